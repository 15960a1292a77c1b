/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.dradera.gaiyou.model;

public class DivideBean {

}
