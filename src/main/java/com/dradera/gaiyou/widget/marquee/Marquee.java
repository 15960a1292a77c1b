/*
 * Holds one marquee entry, with an image URL, title, subtitle and content text, for the marquee
 * views to display.
 */
package com.dradera.gaiyou.widget.marquee;

public class Marquee {
    private String imageUrl;
    private String title;
    private String subtitle;

    public String getContent() {
        return content;
    }

    /**
     * Content has a getter but no setter in this class.
     */
    private String content;
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
