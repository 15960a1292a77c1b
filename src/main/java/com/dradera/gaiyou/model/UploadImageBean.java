package com.dradera.gaiyou.model;

import java.io.File;
import java.io.Serializable;

/**
 * An image picked for upload (feedback pictures). image is the path or "file://" uri shown in
 * the grid (empty for the "add" placeholder); file is the compressed copy that is uploaded.
 */
public class UploadImageBean implements Serializable {

    private String image;
    private File file;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
