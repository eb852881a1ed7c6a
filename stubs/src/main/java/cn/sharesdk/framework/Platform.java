package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (the real library is not served by any registry here); only the
 * members this app calls. No sharing service can be reached here, so share() never shares: it
 * reports the reason to the listener's onError.
 */
public class Platform {

    /** Share type: a web page link. */
    public static final int SHARE_WEBPAGE = 4;
    /** The action code passed to the listener for share(). */
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        // Here onError runs at once on the caller's thread, while ShareSDK reports results later
        // from its own thread; with no listener nothing happens.
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new Throwable("分享服务不可用：" + name + " 未接入"));
        }
    }

    /** What to share; kept only, as nothing is sent. */
    public static class ShareParams {

        private final HashMap<String, Object> values = new HashMap<>();

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
