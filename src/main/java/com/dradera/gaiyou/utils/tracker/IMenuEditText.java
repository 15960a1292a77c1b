/*
 * Marks an input field that reports context menu selections to a listener.
 */
package com.dradera.gaiyou.utils.tracker;

public interface IMenuEditText {
    void setMenuListener(IMenuListener menuListener);
}
