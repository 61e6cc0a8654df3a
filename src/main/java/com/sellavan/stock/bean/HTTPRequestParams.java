/*
 * Carries one HTTP request envelope (method name, token, timestamp, sign, version, device and
 * agent code) with the request's own fields in data, and turns it into JSON. Callers usually fill
 * a DataBean, place it in data and call buildParams. The one shared Gson instance writes both
 * levels, using each Java field name as its JSON key.
 */
package com.sellavan.stock.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class HTTPRequestParams {
    public String methodName;
    public String token;
    public String timeStamp;
    public String sign;
    public String version;
    public String device;
    public String agentCode;
    /**
     * Declared as Object, so Gson writes whatever is stored here by its runtime type; a DataBean
     * here becomes a nested JSON object holding the fields that were set.
     */
    public Object data;

    /**
     * Shared with TCPRequestParams. HTML escaping is off, so characters such as <, > and = are
     * written as they are rather than as Unicode escape sequences.
     */
    public static Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Serializes the whole envelope, data included. Gson leaves out fields that are null, so unset
     * envelope fields do not appear in the output.
     */
    public String buildParams() {
        return gson.toJson(this);
    }

    /**
     * 边界bean
     */
    public static class DataBean {

        /**
         * Every field here is a boxed or reference type, so anything not set stays null and Gson
         * omits it; a primitive would always be written, as 0 or false.
         */
        public String biz_type;

        public String mobile;

        public String id_card;

        public String id_holder;

        public String txn_amt;

        /**
         * IDCard, IdCard and id_card are three distinct fields and three JSON keys. With no naming
         * policy set, Gson uses each name exactly, so renaming any of them changes the key that is
         * sent.
         */
        public String IDCard;

        public Integer TradeType; // 委托类型

        public String Contract; // 合约

        public String UserName; // 用户名

        public String Password; // 密码

        public String NewPassword; // 新密码

        public String AppInfo; // 7.app信息 短信类型

        public String TerminalNumber; // 8设备终端号

        public String AppType; // 9.版本

        public String VCode; // 11.手机或邮箱验证码

        public String MobilePhone; // 14.新手机

        public String NewMobilePhone; // 15.新手机num

        public String BeginTime; // 16.开始时间

        public String EndTime; // 17 结束时间

        public Double TradeMoney; // 18 交易金额

        public String OrgPayPassword; // 19 旧支付密码

        public Double ChangeMoney; // 20 支付资金

        public String BankName; // 21 开户支行

        public String Account; // 22 开户银行账户

        public String BankNo; // 23 银行账号

        public String TimeType; // 24 时段

        public String Commodity; // 25 商品名称

        public String CashId; // 26 id

        public String Province; // 27 开户银行省份

        public String City; // 28 开户银行城市

        public String Gender; // 29 性别

        public String IdCard; // 30 身份证

        public String CardNo; // 31银行卡号

        public String CommandCash; // 32 提现金额

        public String Mail; // 33邮箱

        public String MobileVCode; // 34手机验证码

        public String CommCode; // 35短信类型

        public String PayPwd; // 36 支付密码

        public String NickName; // 37 昵称

        public String LoginPassword; // 38//登录密码

        public String RealName; // 39 真实姓名

        public String InviteCode;//推荐人code

        public String Mobile; //client手机 尾号

        public Double Money; //金额

        public String BankProvID; //开户银行省份代码

        public String BankCityID; //开户银行城市代码

        public String ConfirmCardNo; // 确认银行卡号

        public Double Price;

        public String OrderId;

        public String EnterChannel;

        public String InvestUserId;

        public String NewLoginPassword;

        public String OrgLoginPassword;

        public String OrgMobilePhone;

        /**
         * Gson writes a byte array as a JSON array of numbers, one per byte, not as Base64.
         */
        public byte[] Pic;

        public String OrgVCode;

        public Integer ClientType;//客户端类型 1 手机端  2 PC 端

        public String DeviceInfo;//设备信息 IMEI 信息

        public Integer CodeType;//验证码类型  0 手机验证  1 邮件验证

        public Integer IsBuy;//买卖方向 0 买 1 卖

        public Integer SchemeSort;//购买方案   1 随机方案 2 直买方案

        public Integer PageIndex;  //页索引

        public Integer Count; // 页容量

        public Integer Type;

        public Integer MessageType; // 区分信息类型

        public Integer Day; // 买入持有天数

        public Integer MessageStatus; // 区分信息状态

        public String ShareTitle; // 分享标题

        public Integer Page; // 当前页

        public Integer MaxId; // 最大id

        public Integer PageSize;

        public String ShareType; // 分享类型

        public String ExtendName;//推广名称

        public Integer TerminalType;//终端类型

        public Integer CommodityType;

        public byte[] PicBytes;

        public Integer PicType;

        public Integer TaskType;

        public Integer LossType;

        public Double StopLoss;

        public Double StopProfit;

        public Double Volume;

        public String ChannelId;

        public Double FloatLossPrice;

        public Double FloatUnit;

        public Integer CouponStatus;

        public String FeedBackContent;

        public Integer AccountType;

        public Integer BankType;

        public String ContactInfo;

        public String DetailBankName;

        public String Id;

        public String NewVCode;

        public String StartTime;

        /**
         * Produces only the payload JSON, without the envelope, through the outer class's shared
         * gson.
         */
        public String toGsonString() {
            return gson.toJson(this);
        }
    }
}
