// Stand-in for the megvii (Face++) card SDK, whose published jar is obfuscated: the member names
// (a, b, c, ...) are the ones the decompiled scan screens call.
// BankCardRecognition: a(model) loads the recognition model, a(frame, w, h, roi) reads the card
// number in roi of an NV21 frame, a() releases. No recognition engine is available here: every
// frame gives a result with confidence 0 and no number, so the scan screen keeps scanning.
package com.megvii.bankcard;

import android.content.Context;
import android.graphics.Rect;

import com.megvii.bankcard.bean.BankCardResult;

public class BankCardRecognition {
    private final Context context;
    private boolean loaded;

    public BankCardRecognition(Context context) {
        this.context = context;
    }

    /** Loads the model; false when there is none. */
    public boolean a(byte[] model) {
        loaded = model != null && model.length > 0;
        return loaded;
    }

    public BankCardResult a(byte[] frame, int width, int height, Rect roi) {
        return new BankCardResult();
    }

    public void a() {
        loaded = false;
    }
}
