/*
 * Stand-in for ShareSDK (cn.sharesdk), written from this app's callers (MarketingActivity):
 * the QQ platform. Nothing is really shared (see cn.sharesdk.framework.Platform).
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";
}
