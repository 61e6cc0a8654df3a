/*
 * Builds and sends the app's account, verification, bank card, recharge, withdrawal, message,
 * coupon, points and login requests, with one static method per server action. Each method that
 * sends a body creates a fresh HTTPRequestParams.DataBean and fills only the fields that action
 * reads. It then hands the bean, a fixed action name, a boolean flag and the caller's
 * HttpResponseCallBack to HttpRequestProcessor.request; two methods pass null instead of a bean.
 * The class holds no state between calls, so the methods can run in any order. Nothing is caught
 * here, so every exception from building the bean or from request reaches the caller, and results
 * arrive through the callback.
 */
package com.sellavan.stock.network;

import com.sellavan.stock.bean.HTTPRequestParams;
import com.sellavan.stock.bean.VerifyCode;
import com.sellavan.stock.util.common.CommonUtil;

/**
 * description：用户相关操作请求处理类  包括用户注册 个人信息修改
 */

public class RequestUserInfo {
    /**
     * 测试接口
     *
     * @param params           传递的参数
     * @param httpResponseCallBack 请求回调
     */
    public static void testInterface(HTTPRequestParams.DataBean params, HttpResponseCallBack httpResponseCallBack) throws Exception {
        // The caller's bean goes through unchanged, so, unlike the other methods, the caller
        // decides which fields are set. The false flag is the same one used by registration,
        // login, the code checks and password reset.
        HttpRequestProcessor.request("TestAction", params, false, httpResponseCallBack);
    }

    /**
     * 用户注册
     *
     * @param phoneNo              手机号码
     * @param vCode                验证码
     * @param inviteCode           邀请码
     * @param password             登陆密码
     * @param terminalType         终端渠道设备 0：360终端渠道 1：隐藏式微信渠道 2：微信朋友圈分享渠道 3：其他渠道
     * @param terminalNum          终端号
     * @param httpResponseCallBack 请求回调
     */
    public static void userRegister(String phoneNo, String vCode, String inviteCode, String password, String terminalType, String terminalNum,
                             HttpResponseCallBack httpResponseCallBack) throws Exception {
        // A new bean per call keeps values from one request out of the next. Every method below
        // that sends a body repeats this pattern.
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        params.MobilePhone = phoneNo;
        params.MobileVCode = vCode;
        params.InviteCode = inviteCode;
        params.LoginPassword = password;
        // The caller's terminalType string goes into EnterChannel, not TerminalType, so the
        // channel codes listed for that parameter are what EnterChannel carries.
        params.EnterChannel = terminalType;
        params.TerminalType = 3; //终端类型 0:安卓；1:ios；2:平板;3:其他;
        // getVerifyCode and checkVerifyCode read the terminal number from
        // CommonUtil.getTerminalNum(), but registration takes it from the caller. The caller
        // therefore decides whether it equals the value those code requests sent.
        params.TerminalNumber = terminalNum;
        // Sent with false as the third argument, like testInterface, the code and SMS checks, both
        // userAddBankCard overloads, getPicAction, resetPassword, homeProduct and loginAction. All
        // other methods here pass true.
        HttpRequestProcessor.request("UserRegAction", params, false, httpResponseCallBack);
    }

    /**
     * 发送短信
     *
     * @param phoneNo              手机号
     * @param codeType             验证码类型
     * @param httpResponseCallBack 请求回调
     */
    public static void getVerifyCode(String phoneNo, VerifyCode codeType,
                              HttpResponseCallBack httpResponseCallBack) throws Exception {
        // The phone number goes into Mobile, while registration, the SMS check methods and
        // resetPassword use MobilePhone. Keep each method's field when editing.
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        params.Mobile = phoneNo;
        // getValue() is called while the bean is built, so a null codeType throws
        // NullPointerException here, before any request is made.
        params.CodeType = codeType.getValue();
        // The terminal number is looked up at call time rather than passed in, so each code
        // request carries whatever CommonUtil returns at that moment.
        params.TerminalNumber = CommonUtil.getTerminalNum();
        HttpRequestProcessor.request("PhoneVCodeAction", params, false, httpResponseCallBack);
    }

    /**
     * 检测验证码
     *
     * @param telPhoneNo           电话号码
     * @param codeType             验证码类型
     * @param verifyCode           验证码
     * @param httpResponseCallBack 请求回调
     */
    public static void checkVerifyCode(String telPhoneNo, VerifyCode codeType, String verifyCode,
                                HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        params.Mobile = telPhoneNo;
        // As in getVerifyCode, a null codeType fails here with NullPointerException. The code the
        // user typed goes into VCode, not the MobileVCode field used elsewhere.
        params.CodeType = codeType.getValue();
        params.VCode = verifyCode;
        params.TerminalNumber = CommonUtil.getTerminalNum();
        // Uses the same CheckVcodeAction name as checkVcode, but sends Mobile, CodeType, VCode and
        // TerminalNumber, where checkVcode sends MobilePhone, MobileVCode and TimeType. Each
        // method's field set must be kept as it is.
        HttpRequestProcessor.request("CheckVcodeAction", params, false, httpResponseCallBack);
    }

    /**
     * 绑定银行卡
     *
     * @param userName             用户姓名
     * @param bankName             银行名词
     * @param bankProvID           银行卡编号
     * @param bankCityID           银行卡城市编号
     * @param detailBankName       银行详细名称
     * @param cardNo               卡号
     * @param confirmCardNo        确认卡号
     * @param iDCard               身份证号码
     * @param mobilePhone          手机号码
     * @param httpResponseCallBack 请求回调
     */
    public static void userAddBankCard(String userName, String bankName, String bankProvID, String bankCityID,
                                String detailBankName, String cardNo, String confirmCardNo, String iDCard, String mobilePhone,
                                HttpResponseCallBack httpResponseCallBack) throws Exception {
        // All nine strings are copied one-to-one into the bean. The method does not compare cardNo
        // with confirmCardNo, so both values go out exactly as given.
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        params.UserName = userName;
        params.BankName = bankName;
        params.BankProvID = bankProvID;
        params.BankCityID = bankCityID;
        params.DetailBankName = detailBankName;
        params.CardNo = cardNo;
        params.ConfirmCardNo = confirmCardNo;
        params.IdCard = iDCard;
        params.MobilePhone = mobilePhone;
        // Posts to the same UserAddBankCardAction as the five-argument overload below. The
        // difference lies only in which bean fields are filled.
        HttpRequestProcessor.request("UserAddBankCardAction", params, false, httpResponseCallBack);
    }

    /**
     * 获取服务器图片
     *
     * @param type                 图片类型
     * @param httpResponseCallBack 请求回调
     */
    public static void getPicAction(int type, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // PicType is the only field set. Because the parameter is a primitive int, a value is
        // always present, even 0.
        params.PicType = type;
        HttpRequestProcessor.request("GetPicAction", params, false, httpResponseCallBack);
    }

    /**
     * 绑定银行卡
     *
     * @param userName             用户姓名
     * @param bankName             银行名词
     * @param cardNo               卡号
     * @param iDCard               身份证号码
     * @param mobilePhone          手机号码
     * @param httpResponseCallBack 请求回调
     */
    public static void userAddBankCard(String userName, String bankName, String cardNo, String iDCard, String mobilePhone,
                                HttpResponseCallBack httpResponseCallBack) throws Exception {
        // This shorter overload never assigns BankProvID, BankCityID, DetailBankName or
        // ConfirmCardNo. Those keep whatever a new DataBean starts with, and the request goes to
        // the same action.
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        params.UserName = userName;
        params.BankName = bankName;
        params.CardNo = cardNo;
        params.IdCard = iDCard;
        params.MobilePhone = mobilePhone;
        HttpRequestProcessor.request("UserAddBankCardAction", params, false, httpResponseCallBack);
    }

    /**
     * 查询实名制信息
     *
     * @param httpResponseCallBack 请求回调
     */
    public static void queryRealNameInfo(HttpResponseCallBack httpResponseCallBack) throws Exception {
        // Passes null instead of an empty DataBean, as loginOutAction does, while other
        // parameterless queries such as queryRealNameStatus send an empty bean.
        // HttpRequestProcessor.request is therefore called with both forms.
        HttpRequestProcessor.request("QueryRealNameInfoAction", null, true, httpResponseCallBack);
    }

    /**
     * 获取好友邀请
     *
     * @param httpResponseCallBack 请求回调
     */
    public static void getInviteUser(HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // The bean stays empty, so the action name is the only input that varies. getFetchReward,
        // getPromoteDetail and the other no-argument queries below follow the same shape.
        HttpRequestProcessor.request("QH_INVITE_USER_ACTION", params, true, httpResponseCallBack);
    }

    /***************************************************
     * 查询提现到账情况
     *
     * @param httpResponseCallBack 请求回调
     */
    public static void getFetchReward(HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Like getInviteUser, it sends an empty bean with the true flag; only the action string
        // differs.
        HttpRequestProcessor.request("QhFetchRewardAction", params, true, httpResponseCallBack);
    }

    /**
     * 获取推广详情
     *
     * @param httpResponseCallBack 请求回调
     */
    public static void getPromoteDetail(HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Same empty-bean request as the two methods above, aimed at QhPromoteDetailAction.
        HttpRequestProcessor.request("QhPromoteDetailAction", params, true, httpResponseCallBack);
    }

    /**
     * 完善个人信息
     *
     * @param iDCard               身份证
     * @param realName             真实姓名
     * @param gender               性別 0 女 1男
     * @param picData              照片
     * @param httpResponseCallBack 请求回调
     */
    public static void addUserIDCard(String iDCard, String realName, String gender, byte[] picData, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Writes IDCard, which is a different field from the IdCard that both userAddBankCard
        // overloads fill. The identity number from these two flows lands in separate bean fields.
        params.IDCard = iDCard;
        params.RealName = realName;
        params.Gender = gender;
        // PicBytes receives a reference to the caller's array, not a copy, so the bean and the
        // caller share the same bytes.
        params.PicBytes = picData;
        HttpRequestProcessor.request("AddUserIDCardAction", params, true, httpResponseCallBack);
    }

    /**
     * 快捷支付充值（无卡）
     *
     * @param bankNo               银行卡号
     * @param bankName             银行名称
     * @param biz_type             接入类别 0001:会员接入类型
     * @param id_card              证件号码
     * @param id_holder            持卡人姓名
     * @param mobile               手机号码
     * @param txn_amt              金额
     * @param httpResponseCallBack 请求回调
     */
    public static void userRechargeNoBank(String bankNo, String bankName, String biz_type, String id_card, String id_holder, String mobile, String txn_amt,
                                   HttpResponseCallBack httpResponseCallBack) throws Exception {
        // Mixes capitalised fields (BankNo, BankName) with lowercase ones (biz_type, id_card,
        // id_holder, mobile, txn_amt). txn_amt stays a string, so its format, such as "100.00"
        // versus "100", is whatever the caller passes.
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        params.BankNo = bankNo;
        params.BankName = bankName;
        params.biz_type = biz_type;
        params.id_card = id_card;
        params.id_holder = id_holder;
        params.mobile = mobile;
        params.txn_amt = txn_amt;
        // Differs from userRecharge only in the action name; both fill the same seven fields from
        // the same arguments.
        HttpRequestProcessor.request("UserRechargeNoBankAction", params, true, httpResponseCallBack);
    }


    /**
     * 快捷支付充值(有卡)
     *
     * @param bankNo               银行卡号
     * @param biz_type             接入类别 0001:会员接入类型
     * @param id_card              证件号码
     * @param id_holder            持卡人姓名
     * @param mobile               手机号码
     * @param txn_amt              金额
     * @param httpResponseCallBack 请求回调
     */
    public static void userRecharge(String bankNo, String bankName, String biz_type, String id_card, String id_holder, String mobile, String txn_amt,
                             HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        params.BankNo = bankNo;
        params.BankName = bankName;
        params.biz_type = biz_type;
        params.id_card = id_card;
        params.id_holder = id_holder;
        params.mobile = mobile;
        params.txn_amt = txn_amt;
        // For identical arguments this builds the same bean as userRechargeNoBank. Only
        // UserRechargeAction versus UserRechargeNoBankAction tells the server which flow it is.
        HttpRequestProcessor.request("UserRechargeAction", params, true, httpResponseCallBack);
    }

    /**
     * 修改登陆密码
     *
     * @param orgLoginPassword     原登陆密码
     * @param newLoginPassword     新登陆密码
     * @param httpResponseCallBack 请求回调
     */
    public static void updateLoginPassword(String orgLoginPassword, String newLoginPassword,
                                    HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Both passwords are stored as given. The method neither compares nor transforms them, so
        // an old password equal to the new one still produces a request.
        params.OrgLoginPassword = orgLoginPassword;
        params.NewLoginPassword = newLoginPassword;
        HttpRequestProcessor.request("UpdateLoginPasswordAction", params, true, httpResponseCallBack);
    }

    /**
     * 查询账户余额
     *
     * @param accountType          账户类型  0全部账户，1现金，2积分，3现金券
     * @param httpResponseCallBack 请求回调
     */
    public static void queryAccountBalance(int accountType,
                                    HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // The int goes in unchanged, e.g. 1 asks for the cash account alone. The method does not
        // check that the value lies in the documented 0 to 3 range.
        params.AccountType = accountType;
        HttpRequestProcessor.request("QueryAccountBalanceAction", params, true, httpResponseCallBack);
    }

    /**
     * 查询用户消息
     *
     * @param messageStatus        消息状态,-1全部，0未读，1已读 (可以为null)
     * @param messageType          消息类型 0系统公告，1产品公告，2消息中心,  -1代表全部，（如果messageType为-1，则messageStatus必须等于0）(可以为null)
     * @param clientType           客户端类型，0Android，1IOS
     * @param pageIndex            页码
     * @param pageSize             每页个数
     * @param httpResponseCallBack 请求回调
     */
    public static void queryUserMessage(Integer messageStatus, Integer messageType, Integer clientType,
                                 Integer pageIndex, Integer pageSize, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Boxed Integer parameters let callers pass null for status and type. The pairing rule,
        // type -1 needing status 0, is not checked here, so callers must keep it.
        params.MessageStatus = messageStatus;
        params.MessageType = messageType;
        params.ClientType = clientType;
        params.PageIndex = pageIndex;
        params.PageSize = pageSize;
        // Paging here uses PageIndex, while queryAccountMoneyDetail, queryFetchMoneyLog,
        // queryCashCouponList and queryMyPointsLog use Page. Keep each method's own field when
        // editing.
        HttpRequestProcessor.request("QueryUserMessageAction", params, true, httpResponseCallBack);
    }

    /**
     * 查看未读消息
     *
     * @param id                   消息id
     * @param httpResponseCallBack 请求回调
     */
    public static void userUpdateMessageAction(String id,
                                        HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // The message id travels in the shared Id field, which other methods reuse for a
        // withdrawal card, a bank card, a product, a points pack and a user id.
        params.Id = id;
        HttpRequestProcessor.request("UserUpdateMessageAction", params, true, httpResponseCallBack);
    }


    /**
     * 收益明细查询
     *
     * @param startTime            起始时间
     * @param endTime              结束时间
     * @param tradeType            交易类型
     * @param pageIndex            页码
     * @param pageSize             每页个数
     * @param httpResponseCallBack 请求回调
     */
    public static void queryAccountTradeLog(String startTime, String endTime, Integer tradeType,
                                     Integer pageIndex, Integer pageSize, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Dates stay strings, so their format is entirely up to the caller. tradeType, pageIndex
        // and pageSize are boxed and may be null.
        params.StartTime = startTime;
        params.EndTime = endTime;
        params.TradeType = tradeType;
        params.PageIndex = pageIndex;
        params.PageSize = pageSize;
        HttpRequestProcessor.request("QueryAccountTradeLogAction", params, true, httpResponseCallBack);
    }

    /**
     * 资金明细查询
     *
     * @param startTime            起始时间
     * @param endTime              结束时间
     * @param tradeType            交易类型
     * @param page                 页码
     * @param pageSize             每页个数
     * @param httpResponseCallBack 请求回调
     */
    public static void queryAccountMoneyDetail(String startTime, String endTime, Integer day, Integer tradeType,
                                        Integer page, Integer pageSize, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        params.StartTime = startTime;
        params.EndTime = endTime;
        // The day argument fills Day. queryRechargeLog and queryFetchMoneyLog also fill that
        // field, but with their status argument.
        params.Day = day;
        params.TradeType = tradeType;
        // Paging goes in Page here, not the PageIndex field that queryAccountTradeLog uses.
        params.Page = page;
        params.PageSize = pageSize;
        HttpRequestProcessor.request("QueryAcouuntMoneyDetailAction", params, true, httpResponseCallBack);
    }

    /**
     * 检测短信验证码
     *
     * @param vCodeTag             验证码Tag
     * @param vCode                短信验证码
     * @param timeType             验证码类型
     * @param httpResponseCallBack 请求回调
     */
    public static void checkSmsVcode(String vCodeTag, String vCode, VerifyCode timeType,
                              HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // The tag argument is written to MobilePhone, the same field registration uses for the
        // phone number.
        params.MobilePhone = vCodeTag;
        params.MobileVCode = vCode;
        // TimeType takes the toString() form of the VerifyCode, while getVerifyCode and
        // checkVerifyCode send getValue() in CodeType. A null timeType throws NullPointerException
        // before the request is made.
        params.TimeType = timeType.toString();
        HttpRequestProcessor.request("CheckSmsVcodeAction", params, false, httpResponseCallBack);
    }

    /**
     * 验证短信验证码
     *
     * @param vCodeTag             验证码Tag
     * @param vCode                短信验证码
     * @param timeType             验证码类型
     * @param httpResponseCallBack 请求回调
     */
    public static void checkVcode(String vCodeTag, String vCode, VerifyCode timeType,
                           HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        params.MobilePhone = vCodeTag;
        params.MobileVCode = vCode;
        params.TimeType = timeType.toString();
        // Builds exactly the same bean as checkSmsVcode and differs only in the action string.
        // That string, CheckVcodeAction, is also used by checkVerifyCode with a different field
        // set.
        HttpRequestProcessor.request("CheckVcodeAction", params, false, httpResponseCallBack);
    }

    /**
     * 实名制状态查询
     *
     * @param httpResponseCallBack 请求回调
     */
    public static void queryRealNameStatus(HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Empty bean with the true flag, unlike queryRealNameInfo, which passes null for a related
        // query.
        HttpRequestProcessor.request("QueryRealNameStatusAction", params, true, httpResponseCallBack);
    }

    /**
     * 查询充值记录
     *
     * @param startTime            起始时间
     * @param endTime              结束时间
     * @param status               充值状态0 全部 1 失败 2 成功
     * @param pageIndex            页码
     * @param pageSize             每页个数
     * @param httpResponseCallBack 请求回调
     */
    public static void queryRechargeLog(String startTime, String endTime, Integer status,
                                 Integer pageIndex, Integer pageSize, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        params.StartTime = startTime;
        params.EndTime = endTime;
        // The status argument is written to Day rather than a status field; for example, status 2
        // (success) reaches the bean as Day = 2.
        params.Day = status;
        // Paging here uses PageIndex, while queryFetchMoneyLog below uses Page.
        params.PageIndex = pageIndex;
        params.PageSize = pageSize;
        HttpRequestProcessor.request("QueryRechargeLogAction", params, true, httpResponseCallBack);
    }

    /**
     * 查询提现记录
     *
     * @param startTime            提现开始时间
     * @param endTime              提现结束时间
     * @param status               提现状态 0 全部 1 提现中 2 提现失败 3 提现成功
     * @param page                 第几页
     * @param pageSize             每页显示个数
     * @param httpResponseCallBack 请求回调
     */
    public static void queryFetchMoneyLog(String startTime, String endTime,
                                   Integer status, Integer page, Integer pageSize, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        params.StartTime = startTime;
        params.EndTime = endTime;
        // As in queryRechargeLog, status goes into Day, so status 3 (withdrawal succeeded) is sent
        // as Day = 3.
        params.Day = status;
        params.Page = page;
        params.PageSize = pageSize;
        HttpRequestProcessor.request("QueryFetchmoneyLogAction", params, true, httpResponseCallBack);
    }

    /**
     * 查询已经绑定的银行卡
     *
     * @param httpResponseCallBack 请求回调
     */
    public static void queryUserFetchBankCardList(HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Empty bean; the bound-card list comes back only through the callback.
        HttpRequestProcessor.request("QueryUserFetchBankCardListAction", params, true, httpResponseCallBack);
    }

    /**
     * 密码重置
     *
     * @param vCodeTag             验证码Tag
     * @param vCode                短信验证码
     * @param newPassword          新密码
     * @param httpResponseCallBack 请求回调
     */
    public static void resetPassword(String vCodeTag, String vCode, String newPassword,
                              HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // The tag goes into MobilePhone and the code into MobileVCode. The new password is written
        // to NewPassword, not the NewLoginPassword field that updateLoginPassword fills.
        params.MobilePhone = vCodeTag;
        params.MobileVCode = vCode;
        params.NewPassword = newPassword;
        HttpRequestProcessor.request("ResetPasswordAction", params, false, httpResponseCallBack);
    }

    /**
     * 用户发送提现请求
     *
     * @param cardNo               提现卡ID
     * @param money                提现金额
     * @param httpResponseCallBack 请求回调
     */
    public static void userFetchMoney(String cardNo, double money,
                               HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // The card identifier travels in the shared Id field, even though the parameter is named
        // cardNo.
        params.Id = cardNo;
        // The amount stays a double with no rounding, so 100.1 is stored as the double nearest to
        // 100.1, not as a fixed two-decimal value.
        params.Money = money;
        // TerminalType is fixed at 3, as in userRegister, setPayPassword, updateMobilePhone,
        // validatePayPwd and loginAction.
        params.TerminalType = 3;
        HttpRequestProcessor.request("UserFetchMoneyAction", params, true, httpResponseCallBack);
    }

    /**
     * 设置支付密码
     *
     * @param payPwd               支付密码
     * @param orgPayPassword       原来支付密码
     * @param mobileVCode          手机验证码
     * @param httpResponseCallBack 请求回调
     */
    public static void setPayPassword(String payPwd, String orgPayPassword, String mobileVCode,
                               HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Fills the same three fields and fixed TerminalType as validatePayPwd; only the action
        // string separates setting the password from validating it.
        params.PayPwd = payPwd;
        params.OrgPayPassword = orgPayPassword;
        params.MobileVCode = mobileVCode;
        params.TerminalType = 3;
        HttpRequestProcessor.request("SetPayPasswordAction", params, true, httpResponseCallBack);
    }

    /**
     * 更改手机号码
     *
     * @param newPhoneNo 新手机号码
     * @param oldPhoneNo 原手机号码
     * @param newVCode   新手机验证码
     * @param oldVCode   老手机验证码
     */
    public static void updateMobilePhone(String newPhoneNo, String oldPhoneNo, String newVCode, String oldVCode,
                                  HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Old and new numbers and their codes go into separate Org and New fields within one
        // request, and none of them is checked here.
        params.NewMobilePhone = newPhoneNo;
        params.OrgMobilePhone = oldPhoneNo;
        params.NewVCode = newVCode;
        params.OrgVCode = oldVCode;
        params.TerminalType = 3;
        HttpRequestProcessor.request("UpdateMobilePhoneAction", params, true, httpResponseCallBack);
    }

    /**
     * 上传头像和昵称
     *
     * @param nick                 昵称
     * @param headName             头像名称
     * @param headData             头像
     * @param httpResponseCallBack 请求回调
     */
    public static void uploadHeadAndName(String nick, String headName, byte[] headData,
                                  HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        params.NickName = nick;
        // The image goes into Pic, not the PicBytes field used by addUserIDCard, and headName goes
        // into ExtendName. The action string UploadHeadAndName has no Action suffix, unlike the
        // others.
        params.ExtendName = headName;
        params.Pic = headData;
        HttpRequestProcessor.request("UploadHeadAndName", params, true, httpResponseCallBack);
    }

    /**
     * 用户绑定邮箱
     *
     * @param email                邮箱
     * @param httpResponseCallBack 请求回调
     */
    public static void userBindEmail(String email, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // The address is stored in Mail with no format check.
        params.Mail = email;
        HttpRequestProcessor.request("UserBindEmailAction", params, true, httpResponseCallBack);
    }

    /**
     * 用户删除银行卡
     *
     * @param id                   银行卡编号
     * @param mobileVCode          验证码
     * @param httpResponseCallBack 请求回调
     */
    public static void userDeleteBankCard(String id, String mobileVCode,
                                   HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // The bank card id uses the shared Id field, and the SMS code goes into MobileVCode, as in
        // setPayPassword.
        params.Id = id;
        params.MobileVCode = mobileVCode;
        HttpRequestProcessor.request("UserDeleteBankCardAction", params, true, httpResponseCallBack);
    }

    /*********修改支付密码************/
    /**
     * 验证支付密码
     *
     * @param payPwd               支付密码
     * @param orgPayPassword       原来支付密码
     * @param mobileVCode          手机验证码
     * @param httpResponseCallBack 请求回调
     */
    public static void validatePayPwd(String payPwd, String orgPayPassword, String mobileVCode,
                               HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Sends the same fields as setPayPassword, so any change to one field set likely needs
        // matching care in the other.
        params.PayPwd = payPwd;
        params.OrgPayPassword = orgPayPassword;
        params.MobileVCode = mobileVCode;
        params.TerminalType = 3;
        HttpRequestProcessor.request("ValidatePayPwdAction", params, true, httpResponseCallBack);
    }


    /**
     * 检测是否设置支付密码
     *
     * @param httpResponseCallBack 请求回调
     */
    public static void isPayPassword(HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Parameterless check; the answer arrives through the callback alone.
        HttpRequestProcessor.request("IsPayPasswordAction", params, true, httpResponseCallBack);
    }

    /**************现金券************************/
    /**
     * 口令兑换红包
     *
     * @param commandCash          口令
     * @param httpResponseCallBack 请求回调
     */
    public static void commandCouponExchange(String commandCash,
                                      HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // The command text is stored in CommandCash unchanged, with no trimming or validation.
        params.CommandCash = commandCash;
        HttpRequestProcessor.request("CommandCouponExchangeAction", params, true, httpResponseCallBack);
    }

    /**
     * 现金券兑换积分
     *
     * @param cashId               现金券id
     * @param changeMoney          兑换金额
     * @param count                兑换数量
     * @param id                   商品id
     * @param httpResponseCallBack 请求回调
     */
    public static void payCashCoupon(String cashId, Double changeMoney, Integer count, String id,
                              HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // The coupon id has its own CashId field, while the product id reuses Id. Boxed Double and
        // Integer allow callers to pass null for the amount and count.
        params.CashId = cashId;
        params.ChangeMoney = changeMoney;
        params.Count = count;
        params.Id = id;
        HttpRequestProcessor.request("PayCashCouponAction", params, true, httpResponseCallBack);
    }

    /**
     * 查询最优的现金券
     *
     * @param tradeMoney           交易金额
     * @param httpResponseCallBack 请求回调
     */
    public static void queryBestCashCoupon(Double tradeMoney,
                                    HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // tradeMoney is a boxed Double, so a null amount is placed in the bean rather than
        // rejected here.
        params.TradeMoney = tradeMoney;
        HttpRequestProcessor.request("QueryBestCashCouponAction", params, true, httpResponseCallBack);
    }

    /**
     * 查询用户现金券列表
     *
     * @param couponStatus         现金券状态 0 全部 1 未使用 2 已使用 3 已过期
     * @param commCode             商品编号
     * @param page                 页码
     * @param pageSize             每页显示条数
     * @param httpResponseCallBack 请求回调
     */
    public static void queryCashCouponList(Integer couponStatus, String commCode,
                                    Integer page, Integer pageSize, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // couponStatus, e.g. 1 for unused, and commCode narrow the list; paging uses Page.
        params.CouponStatus = couponStatus;
        params.CommCode = commCode;
        params.Page = page;
        params.PageSize = pageSize;
        HttpRequestProcessor.request("QueryCashCouponListAction", params, true, httpResponseCallBack);
    }

    /**
     * 查询用户现金券分类数量
     *
     * @param httpResponseCallBack 请求回调
     */
    public static void queryCashCouponType(
            HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Empty bean; the counts per coupon state are read from the callback.
        HttpRequestProcessor.request("QueryCashCouponTypeAction", params, true, httpResponseCallBack);
    }


    /******************积分*********************/

    /***************************************************
     * 积分扫码交易
     *
     * @param commpointsPack       商品积分包
     * @param httpResponseCallBack 请求回调
     */
    public static void payPointSreceive(String commpointsPack, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // The points pack string is sent in Id.
        params.Id = commpointsPack;
        HttpRequestProcessor.request("PayPointSreceiveAction", params, true, httpResponseCallBack);
    }

    /***************************************************
     * 现金券领取记录
     *
     * @param userid               用户id
     * @param httpResponseCallBack 请求回调
     */
    public static void queryGetCashCouponLog(String userid, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // The user id is also sent in Id, so this method and payPointSreceive differ only in
        // action name and in what Id means.
        params.Id = userid;
        HttpRequestProcessor.request("QueryGetCashCouponLogAction", params, true, httpResponseCallBack);
    }

    /***************************************************
     * 我的积分明细
     *
     * @param page                 页码
     * @param pageSize             每页显示顺序
     * @param httpResponseCallBack 请求回调
     */
    public static void queryMyPointsLog(int page, int pageSize, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Primitive int paging arguments mean both values are always sent, and 0 passes through
        // unchanged.
        params.Page = page;
        params.PageSize = pageSize;
        HttpRequestProcessor.request("QueryMyPointsLogAction", params, true, httpResponseCallBack);
    }


    /***************************************************
     * 获取活动信息
     *
     * @param httpResponseCallBack 请求回调
     */
    public static void getActivityData(HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Empty bean with the true flag; the only input that varies is the action string.
        HttpRequestProcessor.request("GetActivityDataAction", params, true, httpResponseCallBack);
    }

    /***************************************************
     * 获取公告信息
     *
     * @param httpResponseCallBack 请求回调
     */
    public static void getNotice(HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Same empty-bean request as getActivityData, aimed at GetNoticeAction.
        HttpRequestProcessor.request("GetNoticeAction", params, true, httpResponseCallBack);
    }

    /***************************************************
     * 查询热门产品
     *
     * @param type                 0 近期运行 1 热门运行 2 全部运行
     * @param httpResponseCallBack 请求回调
     */
    public static void homeProduct(int type, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Type carries 0, 1 or 2. queryVersionInfo reuses the same Type field for the client kind,
        // and this is one of the few queries sent with false.
        params.Type = type;
        HttpRequestProcessor.request("HomeProductAction", params, false, httpResponseCallBack);
    }


    /***************************************************
     * 查询银行预留电话
     *
     * @param bankName              银行名称
     * @param province              银行所在省
     * @param city                  银行所在市区
     * @param httpResponseCallBack 请求回调
     */
    public static void queryBankDetailAction(String bankName, String province, String city, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Province and City carry names here, while the nine-argument userAddBankCard sends
        // BankProvID and BankCityID.
        params.BankName = bankName;
        params.Province = province;
        params.City = city;
        HttpRequestProcessor.request("QueryBankDetailAction", params, true, httpResponseCallBack);
    }

    /***************************************************
     * 查询支持银行列表
     *
     * @param bankType              0:全部  1:快捷支付
     * @param httpResponseCallBack 请求回调
     */
    public static void queryBankList(int bankType, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // bankType is a primitive int, so 0 (all banks) is sent when the caller passes 0.
        params.BankType = bankType;
        HttpRequestProcessor.request("QueryBankListAction", params, true, httpResponseCallBack);
    }

    /***************************************************
     * 查询快捷支付能用卡
     *
     * 快捷支付充值(有卡)
     * @param httpResponseCallBack 请求回调
     */
    public static void queryUserReChargeBankCardList(HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Empty bean; the usable card list comes back through the callback, separate from
        // queryUserFetchBankCardList.
        HttpRequestProcessor.request("QueryUserReChargeBankCardListAction", params, true, httpResponseCallBack);
    }

    /***************************************************
     * 任务大厅
     *
     * @param taskType             任务类型
     * @param httpResponseCallBack 请求回调
     */
    public static void taskCenter(int taskType, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // TaskType receives the int as given, and the method does no range check.
        params.TaskType = taskType;
        HttpRequestProcessor.request("TaskCenterAction", params, true, httpResponseCallBack);
    }

    /***************************************************
     * 添加反馈
     *
     * @param httpResponseCallBack 请求回调
     */
    public static void addFeedBack(String feedBackContent, String contactInfo, String appInfo, String deviceInfo, String appType, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // All five feedback strings go in as given. AppType is its own field, separate from
        // TerminalType.
        params.FeedBackContent = feedBackContent;
        params.ContactInfo = contactInfo;
        params.AppInfo = appInfo;
        params.DeviceInfo = deviceInfo;
        params.AppType = appType;
        HttpRequestProcessor.request("AddFeedBackAction", params, true, httpResponseCallBack);
    }

    /***************************************************
     * 朋友圈分享添加记录
     *
     * @param httpResponseCallBack 请求回调
     */
    public static void addWeiXinShareLog(String shareType, String shareTitle, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Both share values are stored unchanged in ShareType and ShareTitle.
        params.ShareType = shareType;
        params.ShareTitle = shareTitle;
        HttpRequestProcessor.request("AddWeiXinShareLogAction", params, true, httpResponseCallBack);
    }

    /***************************************************
     * 查询版本信息
     *
     * @param type                 客户端类型  0： Android   1:IOS
     * @param httpResponseCallBack 请求回调
     */
    public static void queryVersionInfo(Integer type, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Type is boxed here, so null can be sent. homeProduct fills the same Type field with a
        // different meaning.
        params.Type = type;
        HttpRequestProcessor.request("QueryVersionInfoAction", params, true, httpResponseCallBack);
    }

    /***************************************************
     * 金十数据接口
     *
     * @param maxId                资讯ID
     * @param httpResponseCallBack 请求回调
     */
    public static void getJinShiData(Integer maxId, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // The signature allows a null maxId, which is stored in MaxId unchanged.
        params.MaxId = maxId;
        HttpRequestProcessor.request("GetJinShiDataAction", params, true, httpResponseCallBack);
    }


    /**
     * 登录请求
     *
     * @param account              用户帐号
     * @param password             密码
     * @param channelId            个推渠道号
     */
    public static void loginAction(String account, String password, String channelId, HttpResponseCallBack httpResponseCallBack) throws Exception {
        HTTPRequestParams.DataBean params = new HTTPRequestParams.DataBean();
        // Login writes Account and Password, not the MobilePhone and LoginPassword fields that
        // registration fills.
        params.Account = account;
        params.Password = password;
        params.TerminalType = 3;
        // channelId is stored in ChannelId as given, together with the fixed TerminalType of 3.
        params.ChannelId = channelId;
        HttpRequestProcessor.request("LoginAction", params, false, httpResponseCallBack);
    }

    /**
     * 退出登录
     */
    public static void loginOutAction( HttpResponseCallBack httpResponseCallBack) throws Exception {
        // Sends null as the bean and true as the flag, matching queryRealNameInfo. This method
        // clears no local state itself.
        HttpRequestProcessor.request("LoginOutAction", null, true, httpResponseCallBack);
    }

}
