// Stand-in for an obfuscated sibling of the Getui GS SDK's decompiled files (com/getui/gs/ias).
// f: a response carrying the app id.
package com.getui.gs.ias.d;

public class f {
    private final String appId;

    public f(String appId) {
        this.appId = appId;
    }

    /** The app id of the response. */
    public String a() {
        return appId;
    }
}
