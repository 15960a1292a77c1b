/*
 * Models loan-opportunity content in three nested levels: a list of batches, each batch a list of
 * components, and each component a list of fields. Components carry a type and a pattern as
 * strings. Fields carry a description, icon URL, link URL, three parameter strings and a monitor
 * tag.
 */
package com.dradera.gaiyou.model;

import java.util.List;

public class MoreLoanChanceBean {


	/**
	 * 每一个批次
	 */
	public                  List<ItemChance> dataList;

	/**
	 * 每一个批次的单元
	 */
	public class ItemChance {
		public List<LevelComponent> levelComponentList;
	}

	/**
	 * 申请机会区域样式
	 */
	public class LevelComponent {

		public String           componentType;
		public String           componentPattern;
		public List<LevelField> levelFieldList;
	}

	/**
	 * 申请机会
	 */
	public class LevelField {

		/**
		 * 优惠提示：名称
		 */
		public String fieldDesc;
		/**
		 * 优惠提示：图标
		 */
		public String fieldPicUrl;
		/**
		 * 优惠提示：跳转链接
		 */
		public String fieldUrl;
		public String fieldParamSt;
		public String fieldParamNd;
		public String fieldParamRd;

		/**
		 * 游标监控点： ambs_hb_menu1_mall_popup
		 */
		public String fieldMonitor;
	}
}
