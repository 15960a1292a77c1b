package com.dradera.gaiyou.model;

import com.finance.lib.module.BusinessBean;

import java.util.List;

public class NearbyDiscountBean extends BusinessBean {

	public List<NearbyDiscountItem> storeList;

	/**
	 * Also used by RecommendBean.DataListItem.nearbyDiscounts, so a field change here affects both
	 * payloads.
	 */
	public class NearbyDiscountItem {
		/**
		 * storeId  : 门店ID号
		 * storeName : 门店名称
		 * distance  : 距离
		 * img: 图片地址
		 * activityName : 活动名称
		 * activityId  : 活动号
		 * storeAddress  : 门店地址
		 * activityLink : 链接
		 */
		public String storeId;
		public String storeName;
		/**
		 * distance arrives as text.
		 */
		public String distance;
		public String activityName;
		public String activityId;
		public String storeAddress;
		public String activityLink;
		public String img;
	}
}
