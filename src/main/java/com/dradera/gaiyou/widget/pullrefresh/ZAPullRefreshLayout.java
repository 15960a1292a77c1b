/*
 * Declares an empty class with no fields or methods.
 */
package com.dradera.gaiyou.widget.pullrefresh;

public class ZAPullRefreshLayout {
}
