/*
 * Holds two nullable Boolean switches; emptyBean returns an instance with both set to false
 * instead of null.
 */
package com.dradera.gaiyou.model;

public class ConfigBean{
	public Boolean checkHook;
	public Boolean openTraceLog;
	
	public static ConfigBean emptyBean(){
		ConfigBean bean = new ConfigBean();
		bean.checkHook = false;
		bean.openTraceLog = false;
		return bean;
	}
}
