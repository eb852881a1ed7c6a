package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureMimeType (the real library is not served by any registry
 * here); only the members this app calls.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** The kind of media openGallery shows: pictures. */
    public static int ofImage() {
        return 1;
    }
}
