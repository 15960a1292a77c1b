/*
 * An empty class with no members.
 */
package com.dradera.gaiyou.ui.mall;

public class MallMerchandiseType {
}
