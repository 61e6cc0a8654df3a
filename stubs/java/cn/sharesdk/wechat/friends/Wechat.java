/*
 * Stand-in for ShareSDK (cn.sharesdk), written from this app's callers (MarketingActivity):
 * the WeChat friends platform. Nothing is really shared (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";
}
