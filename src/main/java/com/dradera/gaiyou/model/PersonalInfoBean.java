/*
 * Holds a user's personal summary: unread counts, points, ticket and card counts, two amount
 * strings, an overdue flag, and a map of menu entries keyed by string.
 */
package com.dradera.gaiyou.model;

import java.util.Map;

public class PersonalInfoBean {

	/**
	 "userUnReadNotificationNum" : 份数量,
	 "userPoint" :积分,
	 "userTicketNum" :券的数量，
	 "userCardNum": 卡数量,
	 "userMktAcctAmt" :"111"资金字段,
	 "userCurMonthUnClearedAmt" : "111"先花字段,
	 "userUnReadCampaignNum": "1"消息,
	 "menuConfigMap"
	 */
	public  int                  userUnReadNotificationNum;
	public  int                  userUnReadMsgNum;
	public  int                  userUnReadCampaignNum;
	public  Map<String, MenuDto> menuConfigMap;
	public  int                  userPoint;
	public  int                  userTicketNum;
	public  int                  userCardNum;
	public  String userCurMonthUnClearedAmt;
	public  String userMktAcctAmt;
	public String overdueFlag;//逾期标识



	/**
	 * Adds only notification and campaign counts and leaves userUnReadMsgNum out; for example, 2
	 * notifications and 3 campaigns give 5 whatever userUnReadMsgNum holds.
	 */
	public int getUnReadMsgCount() {
		return userUnReadNotificationNum + userUnReadCampaignNum;
	}


	/**
	 * Static nested, so menu entries in menuConfigMap can be built without a PersonalInfoBean.
	 */
	public static class MenuDto {
		public String menuCode;
		public String menuStatus;
		public String link;
		public String menuName;
		public String elementContent;
	}
}
