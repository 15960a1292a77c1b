/*
 * Holds one call record: number, type code, contact name and long date value.
 */
package com.dradera.gaiyou.model;

public class CallInfo{
	public String number;
	public int type;
	public String name;
	public long date;
}
