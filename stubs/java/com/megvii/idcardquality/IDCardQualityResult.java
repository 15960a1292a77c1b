// Stand-in for the megvii (Face++) card SDK, whose published jar is obfuscated: the member names
// (a, b, c, ...) are the ones the decompiled scan screens call.
// IDCardQualityResult: a() = the frame passed, b() = the cropped card image, a_4 = the figures
// of the frame, b = why it failed.
package com.megvii.idcardquality;

import android.graphics.Bitmap;

import com.megvii.idcardquality.bean.IDCardAttr;

import java.util.ArrayList;
import java.util.List;

public class IDCardQualityResult {
    public enum IDCardFailedType {
        QUALITY_FAILED_TYPE_NOIDCARD,
        QUALITY_FAILED_TYPE_WRONGSIDE,
        QUALITY_FAILED_TYPE_TILT,
        QUALITY_FAILED_TYPE_BLUR,
        QUALITY_FAILED_TYPE_OUTSIDETHEROI,
        QUALITY_FAILED_TYPE_HIGHLIGHT,
        QUALITY_FAILED_TYPE_SHADOW
    }

    public IDCardAttr a_4;
    public List<IDCardFailedType> b = new ArrayList<>();
    private final Bitmap image;
    private final boolean passed;

    public IDCardQualityResult(IDCardAttr attr, List<IDCardFailedType> failed, Bitmap image) {
        this.a_4 = attr;
        if (failed != null) {
            this.b = failed;
        }
        this.image = image;
        this.passed = failed == null || failed.isEmpty();
    }

    /** True when the frame passed every check. */
    public boolean a() {
        return passed;
    }

    /** The card cropped from the frame, or null. */
    public Bitmap b() {
        return image;
    }
}
