package com.dradera.gaiyou.model;

import com.finance.lib.module.BusinessBean;

import java.util.List;

/**
 * Nesting: dataList holds RecommendDataList; its levelComponentList holds DataListItem, which
 * holds levelFieldList of RecommendItem and possibly nearbyDiscounts.
 */
public class RecommendBean extends BusinessBean {

	/**
	 * 每批次
	 */
	public List<RecommendDataList> dataList;

	/**
	 * levelComponentList : [{        // 每批次的区域
	 * componentType: 1    // 一级组件分类
	 * componentPattern:1  // 二级组件分类
	 * levelFieldList: [{  // 每个组件的数据
     * elementContent: 原优惠查询
     * fieldDesc: 寄件点击这里可以查询折扣喔~~
     * fieldMonitor: ambs_hb_menu1_mall_popup
     * fieldParamNd: jyj
     * fieldParamRd: byj
     * fieldParamSt: zyj
     * fieldPicUrl: 图片地址
     * fieldUrl: 跳转地址
     * },]
	 * }]
	 */

	public class RecommendDataList {
		/**
		 * 模块名称：必填
		 */
		public String modelName;
		public String fieldSubTitle;
		public String linkUrl;
		public String rightModelName;
		public String rightModelLink;
		/**
		 * 模块子区域：非必填
		 */
		public List<DataListItem> levelComponentList;

	}

	/**
	 * levelComponentList is optional per its note, so it may be null. These inner classes need an
	 * enclosing RecommendBean.
	 */
	public class DataListItem {
		public List<NearbyDiscountBean.NearbyDiscountItem> nearbyDiscounts;
		public List<RecommendItem> levelFieldList;
		public String componentType;
		public String componentPattern;
	}

	public class RecommendItem {



		public String fieldPicUrl;
		public String fieldUrl;
		public String fieldDesc;
		public String elementContent;
		public String fieldParamSt;
		public String fieldParamNd;
		public String fieldParamRd;
		public String fieldMonitor;

	}
}
