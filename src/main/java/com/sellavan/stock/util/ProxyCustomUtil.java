/*
 * Holds the app's static configuration: server and update addresses, hotline numbers, promotion
 * texts and an SMS signature. It also has a private helper that pulls an invite code out of an
 * underscore-separated string. Every value is a constant except SERVER_URL, which is a mutable
 * static.
 */
package com.sellavan.stock.util;

public class ProxyCustomUtil {


    // 网络请求配置 ---------------------------------------------
    // 正式服务器
    public static final String FORMAL_SERVER_URL = "http://203.0.113.10:10001/app/api/m/call";
    // 测试服务器
    public static final String TEST_SERVER_URL = "http://203.0.113.10:10001/app/api/m/call";
    // 之前正式服
    public static final String PREVIOUS_SERVER_URL = "https://preapi.broker.example/";
    // 当前服务器地址
    public static String SERVER_URL = "https://api.broker.example/";
    // 应用更新地址
    public static final String APP_UPDATE_DOCUMENTATION_URL = "http://appcdn.broker.example/app/mobileapp/";

    // 基本信息配置 ---------------------------------------------
    // 热线电话
    public static final String HOT_LINE = "4000-000-000";
    // 非热线时间电话
    public static final String NIGHT_HOT_LINE = "020-00000000";

    // 提成比例
    public static final String COMMISSION_PERCENT = "10%";

    // 分享页面邀请连接
    public static final String INVITE_LINK = "http://xxx.invite.example/?_i=";

    // 推广员等级
    public static final String TUIGUANG_LEVEL = "钻石推广员";

    // 推广规则
    public static final String TUIGUANG_RULE = "下线交易用户数量无限制 下线有效期：一年";

    // 关于我们页面短信签名
    public static final String SMS_SIGN_CODE = "s-xxx";

    // 从apk中获取邀请码
    private static String getInviteCodeFromApk(String ret) {
        String invite_code = "";
        // The input must be non-null. It yields a code only when it splits on underscores into
        // exactly four parts whose third part is "invitecode", so "ch_v1_invitecode_ab12" gives
        // "ab12" and anything else gives an empty string.
        if (ret.indexOf("_") != -1) {
            String[] split = ret.split("_");
            if (split != null && split.length == 4) {
                if (split[2].equals("invitecode")) {
                    invite_code = split[3];
                }
            }
        }
        return invite_code;
    }
}
