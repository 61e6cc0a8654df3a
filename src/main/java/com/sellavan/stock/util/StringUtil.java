/*
 * Collects static string helpers: regex checks for Chinese text, email, nickname, mobile number
 * and password, number-to-text formatting, detection and replacement of four forbidden characters,
 * a font-size span, clipboard copy and one shared Gson. Each regex check compiles its Pattern on
 * every call and passes the input straight to the matcher, so a null argument throws.
 */
package com.sellavan.stock.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    private static Gson gson;

    // 判断汉字
    public static boolean isAllChinese(String str){
        // Matches only when every character lies in U+4E00 to U+9FA5. The empty string fails
        // because + needs at least one character, while the next method's find() succeeds on any
        // single such character.
        Pattern p = Pattern.compile("^[\u4e00-\u9fa5]+$");
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isContainsChinese(String str){
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]+");
        Matcher m = p.matcher(str);
        return m.find();
    }

    // 判断邮箱
    public static boolean isValidateEmailAddress(String str){
        Pattern p = Pattern.compile("^[a-z0-9]+([._\\-]*[a-z0-9])*@([a-z0-9]+[-a-z0-9]*[a-z0-9]+\\.){1,63}[a-z0-9]+$", Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    // 去除字符串中多余的0和小数点
    public static String removeZeroAndDot(String s) {
        // Runs only when a dot appears after the first character: "12.500" becomes "12.5", and
        // "3.00" becomes "3." then "3", while "100" keeps its zeros because it has no dot.
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", ""); // 去掉末尾多余的零
            s = s.replaceAll("[.]$", ""); // 如末尾无有效数字则去掉小数点
        }
        return s;
    }

    // 去除逗号字符串
    public static String removeComma(String str){
        if(str.contains(",")){
            str = str.replace(",", "");
        }
        return str;
    }

    public static String getFormatMoneyExtra(double money) {
        String price;
        if (money >= 10000) {
            // Amounts of 10000 and up are shown in units of 万, truncated to two decimals: 123456
            // becomes 12.3456, is cut to 12.34, and gives "12.34万"; 20000 gives "2万" because 0.##
            // drops trailing zeros.
            price = StringUtil.decimalFormat("0.##", new BigDecimal(money).divide(new BigDecimal(10000), 2, BigDecimal.ROUND_DOWN).doubleValue()) + "万";
        } else {
            price = StringUtil.decimalFormat("0.##", money) + "元";
        }
        return price;
    }

    // 检查昵称输入
    public static boolean checkNickname(String nick_name){
        Pattern p = Pattern.compile("^[a-zA-Z0-9_\u4e00-\u9fa5]+$");
        Matcher m = p.matcher(nick_name);
        return m.matches();
    }

    // 判断手机号
    public static boolean isMobileNumber(String mobiles) {
        // Requires eleven digits with one of the listed prefixes; 15[^4,\D] accepts 150 to 159
        // except 154, since the class excludes 4, comma and non-digits.
        Pattern p = Pattern.compile("^((13[0-9])|(14[57])|(15[^4,\\D])|(17[678])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    // 判断密码格式
    public static boolean isPwd(String pwd) {
        // The lookaheads reject strings made only of non-letters or only of non-digits. So 8 to 16
        // characters with at least one letter and one digit pass: "abcd1234" passes and "abcdefgh"
        // fails.
        Pattern p = Pattern.compile("^(?![^a-zA-Z]+$)(?!\\D+$).{8,16}$");
        Matcher m = p.matcher(pwd);
        return m.matches();
    }

    public static boolean isContainsSpecialSymbol(Context context, String str, String describe) {
        // Checks for slash, backslash, space and plus in that order, and shows a toast only for
        // the first one found; null or empty input returns false.
        boolean isContains = false;
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("/")) {
                ToastUtil.showToast(context, describe + "不能含有正斜杠/");
                isContains = true;
            } else if (str.contains("\\")) {
                ToastUtil.showToast(context, describe + "不能含有反斜杠\\");
                isContains = true;
            } else if (str.contains(" ")) {
                ToastUtil.showToast(context, describe + "不能含有空格");
                isContains = true;
            } else if (str.contains("+")) {
                ToastUtil.showToast(context, describe + "不能含有加号");
                isContains = true;
            }
        }
        return isContains;
    }

    public static boolean isContainsSpecialSymbol(String str) {
        boolean isContains = false;
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("/")) {
                isContains = true;
            } else if (str.contains("\\")) {
                isContains = true;
            } else if (str.contains(" ")) {
                isContains = true;
            } else if (str.contains("+")) {
                isContains = true;
            }
        }
        return isContains;
    }

    // 处理特殊字符串
    public static String dealSpecialSymbol(String str, String symbol) {
        if (!TextUtils.isEmpty(str)) {
            // Empty input comes back as null, not as an empty string.
            str = str.replace("/", symbol).replace("\\", symbol).replace(" ", symbol).replace("+", symbol);
        } else {
            str = null;
        }
        return str;
    }

    // 判断是空字符串
    public static boolean isEmpty(String str) {
        // The literal text "null" also counts as empty.
        return TextUtils.isEmpty(str) || str.equals("null");
    }

    // 格式化金额
    public static String decimalFormat(String pattern, double number) {
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(number);
    }

    //改变某个区域的字体的大小
    public static SpannableString changeTextSize(String content, int size, int begin, int end) {
        SpannableString msp = new SpannableString(content);
        // The size is in dip because of the true flag; begin and end must lie within the content.
        msp.setSpan(new AbsoluteSizeSpan(size, true), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    // 获取两位小数的字符串
    public static String getTwoDotData(double data){
        // Formats with two decimals and then trims: 3.10 gives "3.10" and then "3.1".
        return StringUtil.removeZeroAndDot(String.format("%.2f", data));
    }

    // 获取四位小数的字符串
    public static String getFourDotData(double data){
        return StringUtil.removeZeroAndDot(String.format("%.4f", data));
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void copyText(Activity activity, String text) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager mClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("copy text", text);
            mClipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager mClipboard = (android.text.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            mClipboard.setText(text);
        }
    }

    public static Gson getGson(){
        // Created on the first call and reused afterwards.
        if(gson == null){
            gson = new Gson();
        }
        return gson;
    }
}
