// Stand-in for the megvii (Face++) card SDK, whose published jar is obfuscated: the member names
// (a, b, c, ...) are the ones the decompiled scan screens call.
// Manager: a(licence) registers the product licences, c(key) runs the online licensing with the
// app's key. This stand-in has no licence server and REFUSES every request: the registered
// licences are told "not granted" and stay unlicensed.
package com.megvii.licensemanager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Manager {
    private final Context context;
    private final List<ILicenseManager> licences = new ArrayList<>();

    public Manager(Context context) {
        this.context = context;
    }

    public void a(ILicenseManager licence) {
        if (licence != null) {
            licences.add(licence);
        }
    }

    /** Online licensing with key; always refused here. Returns false. */
    public boolean c(String key) {
        for (ILicenseManager licence : licences) {
            licence.onLicenseResult(false);
        }
        return false;
    }
}
