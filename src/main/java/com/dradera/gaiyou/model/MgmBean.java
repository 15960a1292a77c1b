/*
 * Holds a list of configuration groups. Each group is tagged with configType and carries two
 * lists, subRecommenDTOs and menuDTOs, that share one item type with title, image URL, link URL
 * and subtitle.
 */
package com.dradera.gaiyou.model;

import java.util.List;

public class MgmBean extends CommonBean {

	public List<DataListItem> dataList;

	public class DataListItem {
		public String                    configType;
		public List<SubRecommenItem> subRecommenDTOs;
		public List<SubRecommenItem> menuDTOs;
	}

	public class SubRecommenItem {

		public String detailTitle;
		public String detailImgUrl;

		public String detailLinkUrl;
		public String subTitle;

	}
}
