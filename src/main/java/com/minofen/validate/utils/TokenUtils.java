package com.minofen.validate.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the request token of the validation SDK. ZaValidate joins "1:12", the date, the s value,
 * an empty field and 8 random characters with colons; getToken turns that into the token sent as
 * the "token" parameter (Base64, URL-safe, one line).
 */
public class TokenUtils {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getToken(String raw) {
        if (raw == null) {
            return null;
        }
        return Base64.encodeToString(raw.getBytes(Charset.forName("UTF-8")),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** The current local time as yyyyMMddHHmmss. */
    public static String getDate() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** length random letters and digits. */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
