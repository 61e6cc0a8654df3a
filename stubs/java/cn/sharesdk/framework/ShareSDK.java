/*
 * Stand-in for ShareSDK (cn.sharesdk), written from this app's callers (MarketingActivity).
 * The real sharing service can't be had here: this stand-in shares nothing. A platform takes
 * the share and reports onComplete to its listener on the main thread (onError when
 * ShareParams is missing).
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    /**
     * Nothing to connect to in this stand-in.
     */
    public static void initSDK(Context context) {
    }

    /**
     * Drops the platforms, and with them their listeners.
     */
    public static synchronized void stopSDK(Context context) {
        platforms.clear();
    }

    /**
     * The platform of that NAME, or null for an unknown name.
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }
}
