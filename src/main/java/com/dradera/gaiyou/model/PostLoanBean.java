/*
 * Declares a class with no fields or methods of its own, so its instances carry no data.
 */
package com.dradera.gaiyou.model;

public class PostLoanBean {
}
