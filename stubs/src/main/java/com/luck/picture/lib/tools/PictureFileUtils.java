package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for PictureSelector's PictureFileUtils (the real library is not served by any registry
 * here); only the members this app calls.
 */
public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** Deletes the copies of picked pictures (the folder PictureSelector writes them to). */
    public static void deleteCacheDirFile(Context context) {
        if (context == null) {
            return;
        }
        File[] files = new File(context.getCacheDir(), "picture_selector").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
