package com.dradera.gaiyou.event;

/**
 * Posted when a local photo is selected or unselected: the image path, whether it is now
 * selected, and how many photos are selected after the change.
 */
public class PhotoSelectChangeEvent {

    public final String path;
    public final boolean selected;
    public final int selectedCount;

    public PhotoSelectChangeEvent(String path, boolean selected, int selectedCount) {
        this.path = path;
        this.selected = selected;
        this.selectedCount = selectedCount;
    }
}
