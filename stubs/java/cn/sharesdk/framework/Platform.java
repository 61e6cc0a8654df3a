/*
 * Stand-in for ShareSDK (cn.sharesdk), written from this app's callers (MarketingActivity).
 * No real sharing happens: share() keeps the ShareParams and reports onComplete to the listener
 * on the main thread, or onError when ShareParams is missing.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 1;

    private static final int ACTION_SHARE = 1;

    private PlatformActionListener listener;
    private ShareParams lastShareParams;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(final ShareParams params) {
        lastShareParams = params;
        final PlatformActionListener l = listener;
        // Unlike ShareSDK, which still carries out a share when no listener is set, this stub does
        // nothing beyond keeping the params in that case.
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (params == null) {
                    l.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("ShareParams is null"));
                } else {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }

    public static class ShareParams {
        private int shareType;
        private String title;
        private String text;
        private String imagePath;
        private String url;
        private String titleUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }
    }
}
