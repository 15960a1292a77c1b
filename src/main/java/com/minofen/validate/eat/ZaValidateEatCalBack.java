/*
 * Callback that receives a dialog's verdict as a string.
 */
package com.minofen.validate.eat;

public interface ZaValidateEatCalBack {
    void callBack(String result);
}
