// Stand-in for an obfuscated sibling of the Getui GS SDK's decompiled files (com/getui/gs/ias).
// e: callback of a request; a() when it fails, a(f) with the response.
package com.getui.gs.ias.d;

public interface e {
    void a();

    void a(f response);
}
