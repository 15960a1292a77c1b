/*
 * Computes message digests as hex text. md5 encodes a string, digests it through digest2 and
 * digestBytes, then hex-encodes with toHex and lowercases. fileMd5 memory-maps a whole file and
 * formats its digest as uppercase hex. String errors propagate as exceptions, while file errors
 * are printed and yield null.
 */
package com.dradera.gaiyou.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.Locale;

public class MD5Util {

    private static final char[] hexDigits = {
    };

    /**
     * Emits two characters per byte, high nibble first: byte 0xA3 looks up index 10 and then index
     * 3, so the output is always twice the input length.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            ret.append(hexDigits[(bytes[i] & 0xF0) >>> 4]);
            ret.append(hexDigits[bytes[i] & 0xF]);
        }
        return ret.toString();
    }

    private static String emptyText = "";


    /**
     * 用于获取一个String的md5值
     *
     * @param source
     * @return
     * @throws Exception
     */
    public static String md5(String source) throws Exception {
        return md5(source, emptyText);
    }

    /**
     * 用于获取一个String的md5值
     *
     * @param source
     * @return
     * @throws Exception
     */
    public static String md5(String source, String cset) throws Exception {
        return toHex(digest2(source, cset)).toLowerCase();
    }

    private static byte[] digest2(String source, String cset) throws Exception {

        // A null or empty charset name falls back to the platform default charset; an unknown name
        // makes getBytes throw to the caller.
        if (TextUtils.isEmpty(cset)) {
            return digestBytes(source.getBytes());
        } else {
            return digestBytes(source.getBytes(cset));
        }
    }

    private static byte[] digestBytes(byte[] dataBytes) throws Exception {
        MessageDigest md = MessageDigest.getInstance("");
        byte[] resultBytes = md.digest(dataBytes);
        return resultBytes;
    }

    /**
     * 获取文件MD5值
     *
     * @param file
     * @return
     */
    public static String fileMd5(File file) {
        FileInputStream in = null;
        String md5Value = null;
        try {
            in = new FileInputStream(file);
            // Maps the whole file read-only as one buffer of file.length() bytes, which update
            // then consumes in full.
            MappedByteBuffer byteBuffer = in.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("");
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            // Zero-pads to twice the digest length because BigInteger drops leading zero bytes; a
            // 16-byte digest gives the pattern %032X, uppercase, unlike md5 which lowercases.
            md5Value = String.format(Locale.ENGLISH, "%0" + md5.getDigestLength() * 2 + "X", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return md5Value;
    }
}
