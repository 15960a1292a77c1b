/*
 * Row data read by CommonSpinnerAdapter, which treats resource IDs at or below zero as unset.
 */
package com.dradera.gaiyou.widget.headselectview;

public class CommonSpinnerBean {
    public int backgroundRes;
    public int iconRes;
    public int textColorRes;
    public String title;
}
