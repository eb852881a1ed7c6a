package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's ShareSDK (the real library is not served by any registry here); only
 * the members this app calls. No sharing service can be reached: every platform reports that
 * nothing was shared.
 */
public final class ShareSDK {

    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
