/*
 * Receives the image check's outcome string, which the dialog passes as "true" or "false".
 */
package com.minofen.validate.validateimage;

public interface ZaValidateImageCalBack {
     void callBack(String result);
}
