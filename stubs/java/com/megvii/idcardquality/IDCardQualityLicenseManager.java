// Stand-in for the megvii (Face++) card SDK, whose published jar is obfuscated: the member names
// (a, b, c, ...) are the ones the decompiled scan screens call.
// IDCardQualityLicenseManager: a() is the licence's remaining validity (> 0 = licensed). This
// stand-in has no licence server, so it REFUSES: a() stays 0 and the licence check keeps the
// scanner closed.
package com.megvii.idcardquality;

import android.content.Context;

import com.megvii.licensemanager.ILicenseManager;

public class IDCardQualityLicenseManager implements ILicenseManager {
    private final Context context;

    public IDCardQualityLicenseManager(Context context) {
        this.context = context;
    }

    /** Validity of the licence; 0 = not licensed. */
    public long a() {
        return 0L;
    }

    @Override
    public void onLicenseResult(boolean granted) {
        // a licence is never granted by this stand-in
    }
}
