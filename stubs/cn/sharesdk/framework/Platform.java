// Stand-in for the unavailable ShareSDK: a share/login platform. No platform client or service is
// present, so every share or user request reports an error to the listener on the main thread;
// no account is ever authorized.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * removeAccount does nothing here. In the library it clears the stored authorization, but this
 * stub never stores one.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static class ShareParams {

        private final HashMap<String, Object> params = new HashMap<>();

        public ShareParams() {
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }
    }

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void share(ShareParams params) {
        reportUnavailable(ACTION_SHARE);
    }

    public void showUser(String account) {
        reportUnavailable(ACTION_USER_INFOR);
    }

    private void reportUnavailable(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, action, new IllegalStateException(name + " client is not available"));
            }
        });
    }
}
