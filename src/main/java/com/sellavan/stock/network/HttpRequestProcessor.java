/*
 * Builds signed request envelopes and sends them over HTTP with OkHttpUtils. request is the entry
 * point: it checks the method name, may load and DES-decrypt the stored auth token, turns the
 * method name and DataBean into an HTTPRequestParams envelope through getSendDataBean, whose sign
 * field comes from getSign, and posts the result as a string body to SERVER_HOST. downLoadFile and
 * showBitmap are plain GET passthroughs with no envelope or signing.
 */
package com.sellavan.stock.network;

import android.os.Build;
import android.text.TextUtils;

import com.sellavan.stock.application.MyApp;
import com.sellavan.stock.bean.HTTPRequestParams;
import com.sellavan.stock.util.UserSPUtil;
import com.sellavan.stock.util.common.SecurityUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.FileCallBack;

/**
 * 此类负责所有方法的公共部分：打包数据，用okhttp工具发送网络请求。
 */
public class HttpRequestProcessor {
    private final String TAG = getClass().getSimpleName();
    private static final String INTERFACE_VERSION = "1";
    /**
     * 服务器地址，可用系统属性 stock.server.host 改指（TCP 行情同用此地址）
     */
    public static final String SERVER_HOST = System.getProperty("stock.server.host", "203.0.113.10");

    /**
     * 请求单元，对funcName里面的"/"都替换成"|"。
     *
     * @param funcName 请求的函数名称
     * @param bean     请求的传入的数据参数bean
     * @param isLogin  此请求是否需要token
     */
    public static void request(String funcName, HTTPRequestParams.DataBean bean, boolean isLogin, HttpResponseCallBack callBack) throws Exception {
        // An empty or null name returns without sending anything, and the callback is never
        // invoked.
        if (TextUtils.isEmpty(funcName)) {
            return;
        }
        String token = null;
        UserSPUtil mSPUtil = UserSPUtil.getInstance(MyApp.instance);
        if (isLogin) {
            // A call that needs a token stops silently when none is stored, so the caller gets no
            // callback at all.
            if (TextUtils.isEmpty(mSPUtil.getAuthToken())) {
                return;
            }
            //token做DES解密
            token = SecurityUtil.decryptDES(mSPUtil.getAuthToken());
        }
        // Every slash becomes a pipe before signing and sending, e.g. "a/b" becomes "a|b", so the
        // signed name and the sent name are the same string.
        funcName = funcName.replace("/", "|");
        String param = getSendDataBean(funcName, token, bean);
        // The callback passed in receives the response; an HttpResponseCallBack unwraps it from
        // the RootBean envelope.
        OkHttpUtils.postString()
                .url("http://" + SERVER_HOST + ":10001/cpb/api/m/call")
                .content(param)
                .build()
                .execute(callBack);
    }

    public static void downLoadFile(String url, FileCallBack fileCallBack) {
        OkHttpUtils.get().url(url).build().execute(fileCallBack);
    }

    public static void showBitmap(String url, BitmapCallback callback) {
        OkHttpUtils.get().url(url).build().execute(callback);
    }

    public void reSetSocketListener() {
    }

    private static String getSendDataBean(String MethodName, String token, HTTPRequestParams.DataBean bean) throws Exception {
        HTTPRequestParams stParam = new HTTPRequestParams();
        stParam.methodName = MethodName;
        // Seconds, not milliseconds: 1234567 ms gives "1234". The same string is put in the
        // envelope and in the signature.
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        stParam.timeStamp = timeStamp;
        // Without a bean, data is the empty string and is signed as such; without a token, the
        // empty string is both sent and signed, so the signature covers exactly the values that
        // are sent.
        if (bean == null) {
            stParam.data = "";
            //拼接打包数据
            if (token == null) {
                stParam.token = "";
                stParam.sign = getSign(timeStamp, "", MethodName, "");
            } else {
                stParam.token = token;
                stParam.sign = getSign(timeStamp, token, MethodName, "");
            }
        } else {
            String jsonBean = bean.toGsonString();
            stParam.data = jsonBean;
            //拼接打包数据
            if (token == null) {
                stParam.token = "";
                stParam.sign = getSign(timeStamp, "", MethodName, jsonBean);
            } else {
                stParam.token = token;
                stParam.sign = getSign(timeStamp, token, MethodName, jsonBean);
            }
        }
        stParam.version = INTERFACE_VERSION;
        // Keeps only the major version: "8.1.0" gives "Android8", while a release with no dot such
        // as "13" gives "Android13".
        String str = Build.VERSION.RELEASE;
        int dotIndex = str.indexOf(".");
        if (dotIndex >= 0) {
            str = str.substring(0, dotIndex);
        }
        stParam.device = "Android" + str;
        stParam.agentCode = "YOUR_AGENT_CODE";
        return stParam.buildParams();
    }

    /**
     * 根据时间、token、请求名称和数据生成MD5签名
     *
     * @param timeStamp  当前系统时间
     * @param token      保存的用户验证信息
     * @param methodName 请求名称
     * @param jsonBean   请求的数据参数
     */
    private static String getSign(String timeStamp, String token, String methodName, String jsonBean) throws Exception {
        //SIGNKEY + TIMESTAMP + VERSION + TOKEN + METHODNAME + DATA + AgentCode
        String paramStr = "SIGNKEY=YOUR_SIGN_KEY;TIMESTAMP=" + timeStamp + ";VERSION=" + INTERFACE_VERSION + ";TOKEN=" + token
                + ";METHODNAME=" + methodName + ";DATA=" + jsonBean + ";AgentCode=YOUR_AGENT_CODE";
        // Fields are joined as KEY=value pairs separated by semicolons in a fixed order; changing
        // the order, a separator or any value changes the MD5 result.
        return SecurityUtil.encryptMD5(paramStr);
    }

}
