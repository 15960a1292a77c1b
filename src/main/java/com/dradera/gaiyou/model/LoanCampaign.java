package com.dradera.gaiyou.model;

/**
 * 提现活动信息
 */
public class LoanCampaign {
    public static class Campaign {
        public String title; // 活动标题
        public String beginDate; // 开始时间
        public String endDate; // 结束时间
        public String context; // 内容
        /**
         * A primitive long, so an absent id reads as 0.
         */
        public long id; // 活动ID
        public String status; // 活动状态 fid未参加活动  success参活动成功  fail参加活动失败 mixed 参加处理中 none没有活动
    }
    public Campaign data;
}
