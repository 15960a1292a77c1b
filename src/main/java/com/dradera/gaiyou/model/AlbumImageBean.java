package com.dradera.gaiyou.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One image of a local photo album: its file path and the time it was added (MediaStore
 * DATE_ADDED, seconds, as text). Two beans are equal when their paths are equal, and sorting puts
 * the most recently added image first.
 */
public class AlbumImageBean implements Serializable, Comparable<AlbumImageBean> {

    private String path;
    private String time;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private long timeValue() {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Newest first; images without a time go last. */
    @Override
    public int compareTo(AlbumImageBean other) {
        long mine = timeValue();
        long theirs = other == null ? 0 : other.timeValue();
        return mine == theirs ? 0 : (mine > theirs ? -1 : 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AlbumImageBean)) {
            return false;
        }
        return TextUtils.equals(path, ((AlbumImageBean) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
