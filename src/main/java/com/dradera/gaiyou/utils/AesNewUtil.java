/*
 * Decrypts Base64 text holding AES ciphertext (CBC mode, PKCS5 padding, fixed initialization
 * vector) and returns the plain text as UTF-8. decrypt uses a built-in key and decryptWithKey
 * takes one. Both return "" on any failure.
 */
package com.dradera.gaiyou.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sun.misc.BASE64Decoder;

public class AesNewUtil {
    private static String iv = "1234567812345678";//初始化向量
    private static String transformation = "AES/CBC/PKCS5Padding";
    private static String algorithm = "AES";

    public static String decrypt(String content) {
        try {
            return decryptWithKey(content, "YOUR_16_BYTE_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String decryptWithKey(String content, String key) {
        try {
            // The key bytes come from the platform default charset and must total 16, 24 or 32, or
            // init throws and the result is "".
            byte[] raw = key.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(raw, algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

            byte[] encrypted = new BASE64Decoder().decodeBuffer(content);
            byte[] decrypted = cipher.doFinal(encrypted);

            return new String(decrypted, "utf-8");
        } catch (Exception e) {
            return "";
        }
    }
}
