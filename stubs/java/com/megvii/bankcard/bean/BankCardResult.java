// Stand-in for the megvii (Face++) card SDK, whose published jar is obfuscated: the member names
// (a, b, c, ...) are the ones the decompiled scan screens call.
// BankCardResult: a = confidence (0..1), b = card number read, c = per-character results.
package com.megvii.bankcard.bean;

public class BankCardResult {
    public float a;
    public String b = "";
    public CharResult[] c = new CharResult[0];

    /** One recognised character: a = the character, b = its confidence. */
    public static class CharResult {
        public char a;
        public float b;
    }
}
