/*
 * Implements e with an empty a() and an a(f) that copies the string from the response's a() into
 * s.a_4.
 */
package com.getui.gs.ias.d;

import android.text.TextUtils;

final class t implements e {

    @Override
    public void a() {

    }

    @Override
    public void a(f response) {
        try {
            String appId = response.a();
            // A null or empty value leaves the previous s.a_4 in place. Any Throwable is passed as
            // text to i.a.
            if (!TextUtils.isEmpty(appId)) {
                s.a_4 = appId;
            }
        } catch (Throwable t) {
            i.a(t.toString());
        }
    }
}
