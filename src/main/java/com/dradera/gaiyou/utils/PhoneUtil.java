/*
 * Declares an empty utility class with no fields or methods.
 */
package com.dradera.gaiyou.utils;

public class PhoneUtil {
}
