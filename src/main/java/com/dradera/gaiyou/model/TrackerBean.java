package com.dradera.gaiyou.model;

import com.finance.lib.module.BusinessBean;

/**
 * Tracking fields shared by subclasses such as MerchandiseBean.
 */
public class TrackerBean extends BusinessBean {

	/**
	 * elementPage	模块的页面
	 elementFloor	模块的楼层
	 elementModule	资源位
	 elementId		推荐位
	 elementTargetUrl	点击链接
	 elementContent	统计区域文本，标签
	 */
	public String elementPage;
	public String elementFloor;
	public String elementModule;
	public String elementId;
	public String elementTargetUrl;
	public String elementContent;

}
