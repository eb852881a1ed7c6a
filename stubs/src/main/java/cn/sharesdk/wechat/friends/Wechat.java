package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's Wechat platform (the real library is not served by any registry here);
 * only the members this app calls.
 */
public final class Wechat {

    /** The name to pass to ShareSDK.getPlatform. */
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
