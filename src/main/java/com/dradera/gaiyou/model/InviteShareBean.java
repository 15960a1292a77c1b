package com.dradera.gaiyou.model;

/**
 * Plain string holder. Every field starts as null until filled.
 */
public class InviteShareBean {

	/**
	 * 分享类型文字/链接
	 */
	public String shareType;
	/**
	 * 微信平台分享文字/H5分享模式 url链接
	 */
	public String url;
	/**
	 * 内容
	 */
	public String content;
	/**
	 * 图片URL
	 */
	public String imageUrl;
	/**
	 * 平台WX微信 H5 html5分享
	 */
	public String platform;
	/**
	 * 分享标题
	 */
	public String title;

	/*微信小程序使用*/
	public String miniAppUrl;

}
