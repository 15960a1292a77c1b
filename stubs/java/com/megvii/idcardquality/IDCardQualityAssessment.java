// Stand-in for the megvii (Face++) card SDK, whose published jar is obfuscated: the member names
// (a, b, c, ...) are the ones the decompiled scan screens call.
// IDCardQualityAssessment: a(context, model) loads the detector, a(frame, w, h, side, roi) checks
// an NV21 frame, b() releases; c = quality threshold, d = edge ratio. No detection engine is
// available here: every frame is reported as "no ID card", so the screen keeps scanning.
package com.megvii.idcardquality;

import android.content.Context;
import android.graphics.Rect;

import com.megvii.idcardquality.bean.IDCardAttr;

import java.util.ArrayList;
import java.util.List;

public class IDCardQualityAssessment {
    /** Quality threshold a frame's in-bound figure must exceed. */
    public float c;
    /** Edge ratio of the card frame. */
    public float d;

    private float isIdCardThreshold;
    private float inBound;
    private float clear;
    private boolean ignoreHighlight;
    private boolean ignoreShadow;
    private boolean loaded;

    private IDCardQualityAssessment(Builder builder) {
        this.isIdCardThreshold = builder.isIdCard;
        this.inBound = builder.inBound;
        this.clear = builder.clear;
        this.ignoreHighlight = builder.ignoreHighlight;
        this.ignoreShadow = builder.ignoreShadow;
        this.c = builder.inBound;
        this.d = 1.58f; // ID-1 card width / height
    }

    /** Loads the detector model; false when there is none. */
    public boolean a(Context context, byte[] model) {
        loaded = model != null && model.length > 0;
        return loaded;
    }

    public IDCardQualityResult a(byte[] frame, int width, int height, IDCardAttr.IDCardSide side, Rect roi) {
        List<IDCardQualityResult.IDCardFailedType> failed = new ArrayList<>();
        failed.add(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_NOIDCARD);
        return new IDCardQualityResult(new IDCardAttr(), failed, null);
    }

    /** Releases the detector. */
    public void b() {
        loaded = false;
    }

    public static class Builder {
        float isIdCard = 0.5f;
        float inBound = 0.5f;
        float clear = 0.5f;
        boolean ignoreHighlight;
        boolean ignoreShadow;

        /** Threshold for "this is an ID card". */
        public Builder b(float isIdCard) {
            this.isIdCard = isIdCard;
            return this;
        }

        /** Whether shadows are ignored. */
        public Builder b(boolean ignoreShadow) {
            this.ignoreShadow = ignoreShadow;
            return this;
        }

        /** Threshold for the card lying inside the frame. */
        public Builder c(float inBound) {
            this.inBound = inBound;
            return this;
        }

        /** Threshold for sharpness. */
        public Builder a(float clear) {
            this.clear = clear;
            return this;
        }

        /** Whether highlights are ignored. */
        public Builder a(boolean ignoreHighlight) {
            this.ignoreHighlight = ignoreHighlight;
            return this;
        }

        public IDCardQualityAssessment a() {
            return new IDCardQualityAssessment(this);
        }
    }
}
