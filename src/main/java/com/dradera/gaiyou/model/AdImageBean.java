/*
 * Plain holder for one advertisement: a link, up to three picture URLs, an int show time, a theme
 * and content.
 */
package com.dradera.gaiyou.model;

public class AdImageBean  {

    public String advertiseLink;
    public String advertisePictureFirstUrl;
    public String advertisePictureSecondUrl;
    public String advertisePictureThirdUrl;
    public int advertiseShowTime;
    public String advertiseTheme;
    public String elementContent;
    public String selectedAdUrl;
}
