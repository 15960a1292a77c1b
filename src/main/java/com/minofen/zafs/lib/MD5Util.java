package com.minofen.zafs.lib;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 helpers of the zafs library's demo screen: the raw 16-byte digest (used as an AES-128 key)
 * and its lower-case hex form (used as a signature). Text is taken as UTF-8.
 */
public class MD5Util {

    public static byte[] md5Bytes(String source) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        return md.digest(source.getBytes(Charset.forName("UTF-8")));
    }

    public static String md5(String source) throws Exception {
        byte[] bytes = md5Bytes(source);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
