/*
 * Stand-in for ShareSDK (cn.sharesdk), written from this app's callers (MarketingActivity):
 * the Sina Weibo platform. Nothing is really shared (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";
}
