/*
 * Static helpers for DES encryption with a built-in key, MD5 hex digests and masking part of a
 * string, plus per-run submit limits and an encrypted administrator list.
 */
package com.sellavan.stock.util.common;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class SecurityUtil {

    // 每次运行软件内的提交次数限制（退出软件后重置）
    public static int LOGIN_LIMIT_COUNT = 5;
    /**
     * These counts are static, so they return to 5 only when the process restarts; the first three
     * are not final and can be changed at run time.
     */
    public static int REGISTER_LIMIT_COUNT = 5;
    public static int RECHARGE_LIMIT_COUNT = 5;
    public static final int GET_VERIFY_CODE_LIMIT_COUNT = 5;
    public static final int WITHDRAW_LIMIT_COUNT = 5;

    // 管理员手机号（DES加密后），没有管理员
    public static String[] administrator = new String[0];

    // DES密钥，8个字节
    private static final byte[] DES_KEY = "sv8Stk3q".getBytes();
    private static final String DES = "DES";
    private static final String DES_TRANSFORMATION = "DES/ECB/PKCS5Padding";

    /**
     * DESKeySpec uses the first 8 bytes of the key array.
     */
    private static SecretKey getDESKey() throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance(DES);
        return factory.generateSecret(new DESKeySpec(DES_KEY));
    }

    // DES加密，结果为Base64文本
    public static String encryptDES(String data) throws Exception {
        // ECB with PKCS5 padding makes the output deterministic and a multiple of 8 bytes. An
        // 11-character ASCII string pads to 16 bytes, which Base64 turns into 24 characters;
        // NO_WRAP keeps the result on one line.
        Cipher cipher = Cipher.getInstance(DES_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getDESKey());
        byte[] result = cipher.doFinal(data.getBytes("UTF-8"));
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    // DES解密，参数为encryptDES的结果
    public static String decryptDES(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(DES_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, getDESKey());
        // Input that is not valid Base64, or that does not decrypt with this key, makes the method
        // throw.
        byte[] result = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(result, "UTF-8");
    }

    // MD5，32位小写十六进制
    public static String encryptMD5(String data) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] digest = md5.digest(data.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // & 0xff stops negative bytes from sign-extending, and %02x pads each byte to two
            // digits, giving 32 characters for 16 bytes.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    // 用mask替换[start, end)之间的每个字符
    public static String hideKeyPart(String s, int start, int end, String mask) {
        // Out-of-range or inverted bounds return the input unchanged.
        if (s == null || mask == null || start < 0 || end > s.length() || start > end) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, start));
        for (int i = start; i < end; i++) {
            // The whole mask is appended once per character: ("abcdefgh", 2, 5, "*") gives
            // "ab***fgh", and a two-character mask makes the result longer.
            sb.append(mask);
        }
        sb.append(s.substring(end));
        return sb.toString();
    }
}
