/*
 * Builds lookup tables for the standard Base64 alphabet once, in a static initializer, when the
 * class is first loaded. ENCODE_TABLE maps each 6-bit value from 0 to 63 to its character, and
 * DECODE_TABLE maps character codes back to those values. PAD_CHAR holds '='.
 */
package com.dradera.gaiyou.ui.checkout.alipay;

public final class AliBase64 {

    private static char PAD_CHAR = '=';
    private static byte[] DECODE_TABLE;
    private static char[] ENCODE_TABLE;

    static {
        int i;
        int j;

        // Indexed by character code, so only codes below 128 can be looked up; every code outside
        // the alphabet keeps 0xFF.
        DECODE_TABLE = new byte[128];
        for (i = 0; i < 128; i++) {
            DECODE_TABLE[i] = (byte) 0xFF; // Mark impossible values.
        }
        for (i = 'Z'; i >= 'A'; --i) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (i = 'z'; i >= 'a'; --i) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (i = '9'; i >= '0'; --i) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        ENCODE_TABLE = new char[64];
        for (i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (i = 26, j = 0; i <= 51; ++i, ++j) {
            ENCODE_TABLE[i] = (char) ('a' + j);
        }
        for (i = 52, j = 0; i <= 61; ++i, ++j) {
            ENCODE_TABLE[i] = (char) ('0' + j);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
}
