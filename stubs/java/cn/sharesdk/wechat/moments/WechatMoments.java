/*
 * Stand-in for ShareSDK (cn.sharesdk), written from this app's callers (MarketingActivity):
 * the WeChat moments platform. Nothing is really shared (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";
}
