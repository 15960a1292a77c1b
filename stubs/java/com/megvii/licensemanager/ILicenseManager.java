// Stand-in for the megvii (Face++) card SDK, whose published jar is obfuscated: the member names
// (a, b, c, ...) are the ones the decompiled scan screens call.
package com.megvii.licensemanager;

/** A product licence that Manager takes the online licensing result to. */
public interface ILicenseManager {
    void onLicenseResult(boolean granted);
}
