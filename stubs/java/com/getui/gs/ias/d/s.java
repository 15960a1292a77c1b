// Stand-in for an obfuscated sibling of the Getui GS SDK's decompiled files (com/getui/gs/ias).
// s: shared settings; a_4 is the app id a response set (see t).
package com.getui.gs.ias.d;

public class s {
    public static String a_4;
}
