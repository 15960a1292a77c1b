package com.dradera.gaiyou.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES wrapping of the request body of "bank" API calls (see ParameterIntercept).
 * <p>
 * The code names no key, so none is filled in here: the key and IV are settings that are empty by
 * default and must be set with {@link #setKey(String, String)} before use. Without them, or when
 * encryption fails, {@link #encrypt(String)} returns an empty string: ParameterIntercept sends it
 * as the form value as it is (a null there would throw in OkHttp).
 */
public class AesUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String ALGORITHM = "AES";

    private static String key = "";
    private static String iv = "";

    /** Sets the AES key (16, 24 or 32 bytes) and the 16-byte IV used by encrypt. */
    public static void setKey(String aesKey, String aesIv) {
        key = aesKey == null ? "" : aesKey;
        iv = aesIv == null ? "" : aesIv;
    }

    /**
     * Encrypts content (UTF-8) with AES/CBC/PKCS5Padding and returns it Base64-encoded without line
     * breaks. Returns "" when no key/IV is set, the content is null, or encryption fails.
     */
    public static String encrypt(String content) {
        if (content == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return "";
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes("UTF-8")));
            byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
