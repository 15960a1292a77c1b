/*
 * Groups two CommonBean payloads, one for hot shops and one for a banner.
 */
package com.dradera.gaiyou.model;

public class SfIntroBean {

	public CommonBean hotShops;
	public CommonBean banner;
}
