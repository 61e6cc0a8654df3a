/*
 * Stores the signed-in user's phone, name, ID number, verification status, login flag, auth token,
 * pay-password flag, nickname and instruments string in the private "userinfo" preferences file,
 * behind a lazily created singleton. Setters write asynchronously with apply(), except
 * setInstruments, which commits synchronously. Unset values read back as null for strings, false
 * for flags, VALUE_NEVER_VERIFY for the status, and an empty string for instruments.
 */
package com.sellavan.stock.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserSPUtil {
    /**
     * These are the verification status codes saved by setAuthenticationVerifyStatus; 1 is also
     * what the getter returns when nothing is stored.
     */
    public static final int VALUE_NEVER_VERIFY = 1;
    public static final int VALUE_VERIFYING = 2;
    public static final int VALUE_VERIFY_PASS = 3;
    public static final int VALUE_VERIFY_FAILED = 4;
    private static final String SP_FILE_NAME = "userinfo";
    private static final String KEY_USER_MOBILE_PHONE = "userMobilePhone";
    private static final String KEY_USER_REAL_NAME = "userRealName";
    private static final String KEY_IDENTIFICATION_NUMBER = "identificationNumber";
    private static final String KEY_AUTHENTICATION_VERIFY_STATUS = "authenticationVerifyStatus";
    private static final String KEY_IS_LOGIN = "isLogin";
    private static final String KEY_AUTHTOKEN = "authToken";
    private static final String KEY_HAS_SET_PAY_PASSWORD = "hasSetPayPassword";
    private static final String INSTRUMENTS = "instruments";

    private static final String KEY_NICK_NAME = "nickName";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UserSPUtil instance = null;

    private SharedPreferences sp;

    private UserSPUtil(Context context) {
        // Only the context from the first getInstance call is used; later calls ignore theirs.
        sp = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static UserSPUtil getInstance(Context context) {
        if (instance == null)
            synchronized (UserSPUtil.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from building two instances.
                if (instance == null)
                    instance = new UserSPUtil(context);
            }
        return instance;
    }

    public void clearAllData() {
        // Removes every key in the file, instruments included, in one write.
        sp.edit().clear().apply();
    }

    public void setUserMobilePhone(String value) {
        sp.edit().putString(KEY_USER_MOBILE_PHONE, value).apply();
    }

    public String getUserMobilePhone() {
        return sp.getString(KEY_USER_MOBILE_PHONE, null);
    }

    public void setUserRealName(String value) {
        sp.edit().putString(KEY_USER_REAL_NAME, value).apply();
    }

    public String getUserRealName() {
        return sp.getString(KEY_USER_REAL_NAME, null);
    }

    public void setIdentificationNumber(String value) {
        sp.edit().putString(KEY_IDENTIFICATION_NUMBER, value).apply();
    }

    public String getIdentificationNumber() {
        return sp.getString(KEY_IDENTIFICATION_NUMBER, null);
    }

    public void setAuthenticationVerifyStatus(int value) {
        sp.edit().putInt(KEY_AUTHENTICATION_VERIFY_STATUS, value).apply();
    }

    public int getAuthenticationVerifyStatus() {
        return sp.getInt(KEY_AUTHENTICATION_VERIFY_STATUS, VALUE_NEVER_VERIFY);
    }

    public void setIsLogin(boolean value) {
        sp.edit().putBoolean(KEY_IS_LOGIN, value).apply();
    }

    public boolean getIsLogin() {
        return sp.getBoolean(KEY_IS_LOGIN, false);
    }

    public void setAuthToken(String value) {
        sp.edit().putString(KEY_AUTHTOKEN, value).apply();
    }

    public String getAuthToken() {
        return sp.getString(KEY_AUTHTOKEN, null);
    }

    public void setHasSetPayPassword(boolean value) {
        sp.edit().putBoolean(KEY_HAS_SET_PAY_PASSWORD, value).apply();
    }

    public boolean getHasSetPayPassword() {
        return sp.getBoolean(KEY_HAS_SET_PAY_PASSWORD, false);
    }

    public void setNickName(String value) {
        sp.edit().putString(KEY_NICK_NAME, value).apply();
    }

    public String getNickName() {
        return sp.getString(KEY_NICK_NAME, null);
    }

    public void setInstruments(String instruments) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(INSTRUMENTS, instruments);
        // commit() blocks until the write is done and returns whether it succeeded, unlike the
        // apply() calls in the other setters.
        editor.commit();
    }

    public String getInstruments() {
        return sp.getString(INSTRUMENTS,"");
    }
}
