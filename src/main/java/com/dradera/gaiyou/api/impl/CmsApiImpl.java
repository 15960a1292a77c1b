/*
 * Declares an empty class with no fields or methods.
 */
package com.dradera.gaiyou.api.impl;

public class CmsApiImpl {
}
