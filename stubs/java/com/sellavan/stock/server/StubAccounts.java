// Stand-in for the app's backend, which can't be had: accounts, SMS codes, tokens, real-name data, bank cards and money.
package com.sellavan.stock.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * 账户部分。密码、验证码按应用发来的原样保存和比较。
 */
final class StubAccounts {
    // 验证码类型，下标即 CodeType 的值
    private static final String[] CODE_TYPES = {"", "REGISTER", "UPDATE_MOBILE_OLD", "UPDATE_MOBILE_NEW", "CASH_PWD",
            "LOGIN_PWD", "BING_EMAIL", "BIND_MOBILE", "ACTIVITY", "CHANGE_BANK_CARD"};
    private static final int REGISTER = 1, UPDATE_MOBILE_OLD = 2, UPDATE_MOBILE_NEW = 3, CASH_PWD = 4, LOGIN_PWD = 5;

    static final class Account {
        String userId, phone, password, payPassword, nickName, realName, idCard, headName, inviteCode, invitedBy;
        byte[] head;
        /**
         * Starts at 1 on AuthenticationStatusBean's scale (unverified). Only UserAddBankCardAction
         * changes it, and it sets 3 (verified) straight away. So this stub never reports 2 (under
         * review) or 4 (failed), although that bean lists both.
         */
        int checkStatus = 1;
        double balance;
        final List<JSONObject> cards = new ArrayList<>();
    }

    private final StubMarket market;
    private final Map<String, Account> byPhone = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final List<String> outbox = Collections.synchronizedList(new ArrayList<String>());
    private final Random random = new Random();
    private int nextUserId = 10001;

    StubAccounts(StubMarket market) {
        this.market = market;
    }

    List<String> outbox() {
        return outbox;
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    synchronized Account byToken(String token) {
        return byToken.get(token);
    }

    synchronized byte[] head(String name) {
        for (Account a : byPhone.values()) {
            if (a.head != null && name.equals(a.headName)) {
                return a.head;
            }
        }
        return null;
    }

    /** 账户动作；不是账户动作时返回 null。 */
    synchronized String handle(String action, JSONObject d, Account user, String token, String base) throws StubServer.Refusal {
        if ("PhoneVCodeAction".equals(action)) {
            String phone = phone(d.getString("Mobile"));
            int type = d.getIntValue("CodeType");
            boolean known = byPhone.containsKey(phone);
            if ((type == REGISTER || type == UPDATE_MOBILE_NEW) && known) {
                throw new StubServer.Refusal("该手机号码已注册");
            }
            if ((type == UPDATE_MOBILE_OLD || type == CASH_PWD || type == LOGIN_PWD) && !known) {
                throw new StubServer.Refusal("该手机号码尚未注册");
            }
            // Nothing is sent. The code is only stored in codes and lastCodes, printed and
            // appended to outbox, and lastCode hands it back so a test can enter it as a user
            // would.
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone + "#" + type, code);
            lastCodes.put(phone, code);
            String line = phone + " " + (type > 0 && type < CODE_TYPES.length ? CODE_TYPES[type] : String.valueOf(type)) + " " + code;
            outbox.add(line);
            System.out.println("[SMS] " + line);
            return "true";
        }
        if ("CheckSmsVcodeAction".equals(action)) {
            checkCode(d.getString("MobilePhone"), parseInt(d.getString("TimeType")), d.getString("MobileVCode"));
            return "true";
        }
        if ("CheckVcodeAction".equals(action)) {
            if (d.getString("Mobile") != null) {
                checkCode(d.getString("Mobile"), d.getIntValue("CodeType"), d.getString("VCode"));
            } else {
                checkCode(d.getString("MobilePhone"), -1, d.getString("MobileVCode"));
            }
            return "true";
        }
        if ("UserRegAction".equals(action)) {
            String phone = phone(d.getString("MobilePhone"));
            if (byPhone.containsKey(phone)) {
                throw new StubServer.Refusal("该手机号码已注册");
            }
            checkCode(phone, REGISTER, d.getString("MobileVCode"));
            Account a = new Account();
            a.userId = String.valueOf(nextUserId++);
            a.phone = phone;
            a.password = required(d.getString("LoginPassword"), "请输入登录密码");
            a.inviteCode = newInviteCode();
            a.invitedBy = d.getString("InviteCode");
            byPhone.put(phone, a);
            return new JSONObject().fluentPut("Token", issueToken(a)).toJSONString();
        }
        if ("LoginAction".equals(action)) {
            Account a = byPhone.get(d.getString("Account"));
            if (a == null) {
                throw new StubServer.Refusal("该手机号码尚未注册");
            }
            if (!a.password.equals(d.getString("Password"))) {
                throw new StubServer.Refusal("登录密码错误");
            }
            JSONObject bean = new JSONObject(true);
            bean.put("UserId", a.userId);
            bean.put("UserName", a.nickName != null ? a.nickName : a.phone);
            bean.put("RealName", a.realName != null ? a.realName : "");
            bean.put("Mobile", a.phone);
            bean.put("Token", issueToken(a));
            return bean.toJSONString();
        }
        if ("ResetPasswordAction".equals(action)) {
            String phone = d.getString("MobilePhone");
            Account a = byPhone.get(phone);
            if (a == null) {
                throw new StubServer.Refusal("该手机号码尚未注册");
            }
            checkCode(phone, LOGIN_PWD, d.getString("MobileVCode"));
            a.password = required(d.getString("NewPassword"), "请输入新密码");
            return "true";
        }
        if ("UserAddBankCardAction".equals(action)) {
            Account a = byPhone.get(d.getString("MobilePhone"));
            if (a == null) {
                throw new StubServer.Refusal("该手机号码尚未注册");
            }
            String holder = required(d.getString("UserName"), "请输入持卡人姓名");
            String idCard = d.getString("IdCard");
            if (idCard == null || idCard.length() != 18) {
                throw new StubServer.Refusal("请输入正确的身份证号码");
            }
            if (a.checkStatus == 3 && (!holder.equals(a.realName) || !idCard.equals(a.idCard))) {
                throw new StubServer.Refusal("持卡人信息与实名信息不一致");
            }
            JSONObject card = newCard(a, d.getString("BankName"), d.getString("CardNo"));
            a.realName = holder;
            a.idCard = idCard;
            a.checkStatus = 3;
            return card.toJSONString();
        }
        if ("QueryBankListAction".equals(action)) {
            int type = d.getIntValue("BankType");
            JSONArray banks = market.catalogue.getJSONArray("banks");
            JSONArray list = new JSONArray();
            for (int i = 0; i < banks.size(); i++) {
                if (type == 0 || banks.getJSONObject(i).getBooleanValue("QuickPay")) {
                    list.add(new JSONObject().fluentPut("BankName", banks.getJSONObject(i).getString("BankName")));
                }
            }
            return list.toJSONString();
        }
        if (!isAccountAction(action)) {
            return null;
        }
        if (user == null) {
            throw new StubServer.Refusal(StubServer.BAD_TOKEN, "请先登录");
        }
        if ("LoginOutAction".equals(action)) {
            byToken.remove(token);
            return "true";
        }
        if ("QueryRealNameStatusAction".equals(action)) {
            return new JSONObject().fluentPut("CheckStatus", user.checkStatus).toJSONString();
        }
        if ("QueryRealNameInfoAction".equals(action)) {
            if (user.checkStatus != 3) {
                throw new StubServer.Refusal("尚未实名认证");
            }
            return new JSONObject(true).fluentPut("RealName", user.realName).fluentPut("IDCardNo", user.idCard).toJSONString();
        }
        if ("QueryAccountBalanceAction".equals(action)) {
            // 只有现金：积分(2)、现金券(3)为零，全部账户(0)即现金余额
            return String.format("%.2f", d.getIntValue("AccountType") >= 2 ? 0 : user.balance);
        }
        if ("QH_INVITE_USER_ACTION".equals(action)) {
            int invited = 0;
            for (Account a : byPhone.values()) {
                if (user.inviteCode.equals(a.invitedBy)) {
                    invited++;
                }
            }
            // 没有交易，被邀请人尚未产生佣金
            return new JSONObject(true).fluentPut("InviteCode", user.inviteCode).fluentPut("Commission", "0.00")
                    .fluentPut("InviteCount", invited).toJSONString();
        }
        if ("IsPayPasswordAction".equals(action)) {
            return String.valueOf(user.payPassword != null);
        }
        if ("UploadHeadAndName".equals(action)) {
            String nick = d.getString("NickName");
            if (nick != null && nick.trim().length() > 0) {
                user.nickName = nick;
            }
            JSONArray pic = d.getJSONArray("Pic");
            if (pic != null && pic.size() > 0) {
                user.head = new byte[pic.size()];
                for (int i = 0; i < pic.size(); i++) {
                    user.head[i] = (byte) pic.getIntValue(i);
                }
                String ext = d.getString("ExtendName");
                user.headName = "head" + user.userId + (ext != null && ext.startsWith(".") ? ext : ".png");
            }
            JSONObject bean = new JSONObject(true);
            bean.put("UserPhoto", user.headName != null ? base + "/img/" + user.headName : "");
            bean.put("NickName", user.nickName);
            return bean.toJSONString();
        }
        if ("UpdateLoginPasswordAction".equals(action)) {
            if (!user.password.equals(d.getString("OrgLoginPassword"))) {
                throw new StubServer.Refusal("原登录密码错误");
            }
            user.password = required(d.getString("NewLoginPassword"), "请输入新登录密码");
            return "true";
        }
        if ("SetPayPasswordAction".equals(action)) {
            checkCode(user.phone, CASH_PWD, d.getString("MobileVCode"));
            user.payPassword = required(d.getString("PayPwd"), "请输入交易密码");
            return "true";
        }
        if ("UpdateMobilePhoneAction".equals(action)) {
            if (!user.phone.equals(d.getString("OrgMobilePhone"))) {
                throw new StubServer.Refusal("原手机号码不正确");
            }
            checkCode(user.phone, UPDATE_MOBILE_OLD, d.getString("OrgVCode"));
            String phone = phone(d.getString("NewMobilePhone"));
            if (byPhone.containsKey(phone)) {
                throw new StubServer.Refusal("该手机号码已注册");
            }
            checkCode(phone, UPDATE_MOBILE_NEW, d.getString("NewVCode"));
            byPhone.remove(user.phone);
            user.phone = phone;
            byPhone.put(phone, user);
            return "true";
        }
        if ("QueryUserReChargeBankCardListAction".equals(action) || "QueryUserFetchBankCardListAction".equals(action)) {
            return JSONArray.toJSONString(user.cards);
        }
        if ("UserRechargeAction".equals(action)) {
            double cents = -1;
            try {
                cents = Double.parseDouble(d.getString("txn_amt"));
            } catch (Exception e) {
                // 金额不是数字
            }
            JSONObject answer = new JSONObject(true);
            if (!(cents > 0)) {
                return answer.fluentPut("retCode", "1001").fluentPut("retMsg", "充值金额不正确").toJSONString();
            }
            if (card(user, d.getString("BankNo")) == null) {
                try {
                    newCard(user, d.getString("BankName"), d.getString("BankNo"));
                } catch (StubServer.Refusal r) {
                    return answer.fluentPut("retCode", "1002").fluentPut("retMsg", r.getMessage()).toJSONString();
                }
            }
            // The recharge succeeds at once with retCode "0000", which RechargeInfoBean reads as
            // success, and no payment takes place. txn_amt is read as cents, so "1050" adds 10.50
            // to balance.
            user.balance += cents / 100;
            return answer.fluentPut("retCode", "0000").fluentPut("retMsg", "充值成功").toJSONString();
        }
        if ("UserFetchMoneyAction".equals(action)) {
            if (card(user, d.getString("Id")) == null) {
                throw new StubServer.Refusal("提现银行卡不存在");
            }
            double money = d.getDoubleValue("Money");
            if (!(money > 0)) {
                throw new StubServer.Refusal("提现金额不正确");
            }
            if (money > user.balance + 1e-9) {
                throw new StubServer.Refusal("可用余额不足");
            }
            user.balance -= money;
            return "true";
        }
        return null;
    }

    private static boolean isAccountAction(String action) {
        return action.equals("LoginOutAction") || action.equals("QueryRealNameStatusAction")
                || action.equals("QueryRealNameInfoAction") || action.equals("IsPayPasswordAction")
                || action.equals("UploadHeadAndName") || action.equals("UpdateLoginPasswordAction")
                || action.equals("SetPayPasswordAction") || action.equals("UpdateMobilePhoneAction")
                || action.equals("QueryUserReChargeBankCardListAction") || action.equals("QueryUserFetchBankCardListAction")
                || action.equals("UserRechargeAction") || action.equals("UserFetchMoneyAction")
                || action.equals("QueryAccountBalanceAction") || action.equals("QH_INVITE_USER_ACTION");
    }

    private String issueToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, a);
        return token;
    }

    /** 六位大写字母和数字，各账户不同。 */
    private String newInviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(chars.charAt(random.nextInt(chars.length())));
            }
            boolean used = false;
            for (Account a : byPhone.values()) {
                used |= code.toString().equals(a.inviteCode);
            }
            if (!used) {
                return code.toString();
            }
        }
    }

    private static String phone(String phone) throws StubServer.Refusal {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new StubServer.Refusal("请输入正确的手机号码");
        }
        return phone;
    }

    private static String required(String value, String message) throws StubServer.Refusal {
        if (value == null || value.length() == 0) {
            throw new StubServer.Refusal(message);
        }
        return value;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return -1;
        }
    }

    /** 类型为 -1 时比对该手机最新的验证码。 */
    private void checkCode(String phone, int type, String code) throws StubServer.Refusal {
        String expected = type == -1 ? lastCodes.get(phone) : codes.get(phone + "#" + type);
        if (expected == null) {
            throw new StubServer.Refusal("请先获取验证码");
        }
        if (!expected.equals(code)) {
            throw new StubServer.Refusal("验证码错误");
        }
    }

    private static JSONObject card(Account a, String cardNo) {
        for (JSONObject card : a.cards) {
            if (card.getString("CardNo").equals(cardNo)) {
                return card;
            }
        }
        return null;
    }

    private JSONObject newCard(Account a, String bankName, String cardNo) throws StubServer.Refusal {
        boolean known = false;
        JSONArray banks = market.catalogue.getJSONArray("banks");
        for (int i = 0; i < banks.size(); i++) {
            known |= banks.getJSONObject(i).getString("BankName").equals(bankName);
        }
        if (!known) {
            throw new StubServer.Refusal("不支持该银行");
        }
        if (cardNo == null || !cardNo.matches("\\d{15,19}")) {
            throw new StubServer.Refusal("请输入正确的银行卡号");
        }
        if (card(a, cardNo) != null) {
            throw new StubServer.Refusal("该银行卡已绑定");
        }
        JSONObject card = new JSONObject(true).fluentPut("BankName", bankName).fluentPut("CardNo", cardNo);
        a.cards.add(card);
        return card;
    }
}
