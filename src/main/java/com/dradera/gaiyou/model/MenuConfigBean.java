/*
 * Holds a menu-visibility configuration. The outer class carries one MenuConfig, reached through
 * its getter and setter. MenuConfig keeps one int flag per menu entry. Every flag defaults to 1
 * except helpCenter, which defaults to 0. The flags are public, so callers can set them directly
 * or through the matching setters.
 */
package com.dradera.gaiyou.model;

public class MenuConfigBean {

	/**
	 * 菜单配置，key 对应菜单，值为 0（不显示）或者 1（显示）
	 */
	public MenuConfig menuCofig;

	public MenuConfig getMenuCofig() {
		return menuCofig;
	}

	public void setMenuCofig(MenuConfig menuCofig) {
		this.menuCofig = menuCofig;
	}

	/**
	 * Static nested, so a MenuConfig can be created without an enclosing MenuConfigBean instance.
	 */
	public static class MenuConfig {
		/**
		 "customerService" : 1,
		 "feedback" : 1,
		 "myMall" : 1,
		 "tradeRecord" : 1,
		 "helpCenter" : 0,
		 "contactUs" : 1
		 "repayOrder":1,
		 "myFinance":1
		 */

		public int feedback = 1;
		public int myMall = 1;
		public int tradeRecord = 1;
		/**
		 * The only flag that defaults to 0, so this entry starts hidden unless incoming data sets
		 * it to 1.
		 */
		public int helpCenter = 0;
		public int contactUs = 1;
		public int repayOrder = 1;
		public int myFinance = 1;
		public int customerService = 1;

		public void setCustomerService(int customerService) {
			this.customerService = customerService;
		}

		public void setFeedback(int feedback) {
			this.feedback = feedback;
		}

		public void setMyMall(int myMall) {
			this.myMall = myMall;
		}

		public void setTradeRecord(int tradeRecord) {
			this.tradeRecord = tradeRecord;
		}

		public void setHelpCenter(int helpCenter) {
			this.helpCenter = helpCenter;
		}

		public void setContactUs(int contactUs) {
			this.contactUs = contactUs;
		}

		public void setRepayOrder(int repayOrder) {
			this.repayOrder = repayOrder;
		}

		public void setMyFinance(int myFinance) {
			this.myFinance = myFinance;
		}

	}
}
