/*
 * Credit-limit response extending BusinessBean, with a usability flag and resultData holding
 * amounts, credit status, a redirect target and flow steps. The inner classes are non-static, so
 * each instance is tied to an enclosing HuaDianBean.
 */
package com.dradera.gaiyou.model;

import com.finance.lib.module.BusinessBean;

import java.math.BigDecimal;
import java.util.List;

public class HuaDianBean extends BusinessBean{

	public boolean canUser;

	public HuaDianData resultData;

	public class HuaDianData{
		public BigDecimal maxUserAmount;//最大可申请额度
		public BigDecimal availableAmount;//最小可申请额度
		public int minDays;
		public String redirectUrl;//跳转地址
		public BigDecimal totalAmount;//案件总额度
		public String creditStatus;//授信状态

		public List<FlowSteps> flowSteps;
	}

	public class FlowSteps{
		public String flowStep;
		public String flowStatus;
		public String flowName;
	}

}
