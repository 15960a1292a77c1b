/*
 * Holds a single flag that tells whether the user is registered.
 */
package com.dradera.gaiyou.model;

public class CheckRegData {
    public boolean isRegister;
}
