package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's LocalMedia (the real library is not served by any registry
 * here); only the members this app calls. One picked picture, copied to a readable file.
 */
public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The picture's file (no compression is done here: the file is a copy of the picked one). */
    public String getCompressPath() {
        return compressPath;
    }
}
