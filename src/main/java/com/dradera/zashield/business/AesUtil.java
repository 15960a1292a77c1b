/*
 * Encrypts a string with AES in CBC mode and returns the result Base64-encoded. The cipher is
 * created without padding, so encryptWithKey pads the UTF-8 bytes itself with spaces up to a
 * multiple of 16. A null input, a key whose length is not 16 characters, or any cipher error
 * yields null; the last two cases are logged.
 */
package com.dradera.zashield.business;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    public static String encrypt(String sSrc) {
        return encryptWithKey(sSrc, "");
    }

    public static String encryptWithKey(String sSrc, String sKey) {
        if (sSrc == null) {
            return null;
        }
        try {
            // The check counts characters, while the key spec below takes UTF-8 bytes, so the key
            // is expected to be 16 ASCII characters, giving a 128-bit key.
            if (sKey.length() != 16) {
                Log.e("Tag", "AES加密出错:Key长度不是16位");
                return null;
            }
            byte[] raw = sKey.getBytes("UTF-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");//"算法/模式/补码方式"
            IvParameterSpec iv = new IvParameterSpec("1234567812345678".getBytes("UTF-8"));//使用CBC模式，需要一个向量iv
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);


            // 补齐到16字节的整数倍，用空格填充
            byte[] srcB = sSrc.getBytes("UTF-8");
            // Rounds the byte length up to the next multiple of 16. For example, 20 bytes become
            // 32, 16 stay 16, and 0 stays 0, which gives an empty ciphertext.
            int toAddLen = srcB.length;
            while (toAddLen % 16 != 0) {
                toAddLen++;
            }
            byte[] byteData = new byte[toAddLen];

            // Copies the source bytes and fills the tail with space bytes. Whoever decrypts has to
            // trim trailing spaces, which also strips any spaces the original text ended with.
            for (int i = 0; i < byteData.length; i++) {
                if (i < srcB.length)
                    byteData[i] = srcB[i];
                else
                    byteData[i] = (byte) 0x20;
            }

            byte[] encrypted = cipher.doFinal(byteData);


            // Base64.DEFAULT inserts line breaks into long output; cleanOutput is then applied to
            // the encoded text.
            return cleanOutput(new String(Base64.encode(encrypted, Base64.DEFAULT), "UTF-8"));
        } catch (Exception e) {
            Log.e("Tag", e.toString());
        }
        return null;
    }

    private static String cleanOutput(String text) {
        if (text == null) return null;
        text = text.replaceAll("", "");
        return text.replaceAll("", "");
    }
}
