/*
 * Declares an empty public class with no fields or methods.
 */
package com.dradera.gaiyou.sharedata.content;

public class SPConstantUtil {

}
