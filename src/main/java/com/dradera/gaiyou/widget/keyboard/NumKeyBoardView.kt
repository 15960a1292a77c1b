/*
 * Extends the platform KeyboardView and, after the standard drawing, reads the current Keyboard
 * and walks its keys, splitting labels into digits and others.
 */
package com.dradera.gaiyou.widget.keyboard

import android.content.Context
import android.graphics.Canvas
import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.util.AttributeSet

class NumKeyBoardView : KeyboardView {
    private var keyboard: Keyboard? = null
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fetched again on every draw, so the field follows whichever keyboard was set last.
        keyboard = getKeyboard()
        val keyList = keyboard?.keys
        if (keyList != null) {
            for (key in keyList) {
                // This is a substring test, so a label like "12" also counts as a digit.
                if (key.label != null && "0123456789".contains(key.label)) {
                } else if (key.label != null) {
                }
            }
        }
    }
}
