package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureConfig (the real library is not served by any registry
 * here); only the members this app calls.
 */
public final class PictureConfig {

    /** Selection mode: one picture (MineActivity passes the literal 1 for it). */
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}
