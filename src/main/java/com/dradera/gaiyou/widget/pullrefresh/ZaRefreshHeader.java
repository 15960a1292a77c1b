/*
 * Declares an empty interface; implementing it adds no members.
 */
package com.dradera.gaiyou.widget.pullrefresh;

public interface ZaRefreshHeader {
}
