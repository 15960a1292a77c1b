/*
 * Receives the id of a selected menu item, such as paste.
 */
package com.dradera.gaiyou.utils.tracker;

public interface IMenuListener {

    void onMenuItemSelected(int itemId);

}
