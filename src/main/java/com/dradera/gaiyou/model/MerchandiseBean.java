/*
 * Describes one merchandise field for display: titles, image and link URLs, prices, tags,
 * background, and countdown and time values. It also inherits the tracking fields of TrackerBean.
 * Entries nest recursively, because subFieldList holds further MerchandiseBean objects, so a tree
 * of fields can be walked from any node through getSubFieldList. Most fields have no accessor and
 * are read or written directly.
 */
package com.dradera.gaiyou.model;

import java.util.List;

public class MerchandiseBean extends TrackerBean {

	public String			fieldType;
	public String			fieldTitle;
	public String			fieldImgUrl;
	public String			fieldLinkUrl;

	/**
	 * Same type as the enclosing class, so entries can nest to any depth; it has no initializer
	 * and stays null until assigned.
	 */
	public List<MerchandiseBean>	subFieldList;

	public String fieldSubTitle;
	public String subFieldTitle;
	public String fieldDesc;
	public String originPrice;
	public String salePrice;
	public String label;
	public List<Tags> tagList;
	public String backgroundValue;
	public String backgroundType;
	public String fieldComponentType;

	public String levelSubTitleColor;// 例:#FF9933
	public boolean isCountDown;// 是否需要倒计时:true/false
	public long    countDownTime;// 倒计时时间
	public long serviceTime;// 服务器时间戳
	public long endTime;// 结束时间

	/**
	 * Inner, non-static class, so each Tags instance is tied to an enclosing MerchandiseBean; each
	 * one pairs a tag name with its link.
	 */
	public class Tags {
		public String tagName;
		public String tagLink;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getFieldTitle() {
		return fieldTitle;
	}

	public String getFieldImgUrl() {
		return fieldImgUrl;
	}

	public void setFieldImgUrl(String fieldImgUrl) {
		this.fieldImgUrl = fieldImgUrl;
	}

	public String getFieldLinkUrl() {
		return fieldLinkUrl;
	}

	public void setFieldLinkUrl(String fieldLinkUrl) {
		this.fieldLinkUrl = fieldLinkUrl;
	}

	public List<MerchandiseBean> getSubFieldList() {
		return subFieldList;
	}

}
