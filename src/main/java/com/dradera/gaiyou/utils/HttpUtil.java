/*
 * Declares the empty HttpUtil class, which has no fields or methods.
 */
package com.dradera.gaiyou.utils;

public class HttpUtil {}
