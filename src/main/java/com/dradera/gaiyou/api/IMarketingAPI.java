/*
 * Retrofit service for marketing: the user's tickets by scene, rewards, inviter, and the marketing
 * account with its flow and withdrawals. Each call is a form-encoded POST to apiAction.do. The
 * methods after mktAcctQuery send the same requests under other names, e.g. getAccountFlow pages
 * exactly as mktAcctFlowQuery does.
 */
package com.dradera.gaiyou.api;

import com.dradera.gaiyou.model.InviterBean;
import com.dradera.gaiyou.model.MarketAcctFlow;
import com.dradera.gaiyou.model.MktAccountBean;
import com.dradera.gaiyou.model.TicketBean;
import com.dradera.gaiyou.model.UserTicketBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMarketingAPI {

    /**
     * ticketScene selects which tickets are returned; the result is read as UserTicketBean.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=marketingAPI.queryUserTicket")
    Call<UserTicketBean> queryUserTicket(@Field("ticketScene") String ticketScene);

    @FormUrlEncoded
    @POST("apiAction.do?id=marketingAPI.queryUserReward")
    Call<TicketBean> queryUserReward(@Field("empty") String empty);

    /**
     * Pages through one account's flow: currentPage and pageSize are sent as decimal strings, e.g.
     * page 2 of size 20 sends "2" and "20"; the other four fields filter and order the entries.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=mktAccountAPI.mktAcctFlowQuery")
    Call<MarketAcctFlow> mktAcctFlowQuery(@Field("acctNo") String acctNo, @Field("directionSign") String directionSign,
                                          @Field("chargeType") String chargeType, @Field("sortType") String sortType,
                                          @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * Withdrawal details travel as map entries, one field each; a null key or value makes Retrofit
     * throw before sending.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=mktAccountAPI.mktAcctWithdrawApply")
    Call<String> mktAcctWithdrawApply(@FieldMap Map<String, Object> param);

    /**
     * Returns the inviter data as InviterBean.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=marketingAPI.queryUserInviter")
    Call<InviterBean> queryUserInviter(@Field("empty") String empty);

    /**
     * Reads the marketing account, which also holds the acctNo that the flow query takes.
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=mktAccountAPI.mktAcctQuery")
    Call<MktAccountBean> mktAcctQuery(@Field("empty") String empty);

    /**
     * 用户卡券; same endpoint as queryUserTicket (MyCouponActivity, KtLoanViewModel)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=marketingAPI.queryUserTicket")
    Call<UserTicketBean> getUserTickets(@Field("ticketScene") String ticketScene);

    /**
     * 奖励列表; same endpoint as queryUserReward (RewardFragment)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=marketingAPI.queryUserReward")
    Call<TicketBean> queryRewardList(@Field("empty") String empty);

    /**
     * 邀请列表; same endpoint as queryUserInviter (InviteFriendFragment)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=marketingAPI.queryUserInviter")
    Call<InviterBean> queryInviteList(@Field("empty") String empty);

    /**
     * 营销账户; same endpoint as mktAcctQuery (MyBalanceActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=mktAccountAPI.mktAcctQuery")
    Call<MktAccountBean> getAccountInfo(@Field("empty") String empty);

    /**
     * 营销账户流水; same endpoint as mktAcctFlowQuery (TradeFragment)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=mktAccountAPI.mktAcctFlowQuery")
    Call<MarketAcctFlow> getAccountFlow(@Field("acctNo") String acctNo, @Field("directionSign") String directionSign, @Field("chargeType") String chargeType, @Field("sortType") String sortType, @Field("currentPage") int currentPage, @Field("pageSize") int pageSize);

    /**
     * 提现; same endpoint as mktAcctWithdrawApply (WithdrawActivity)
     */
    @FormUrlEncoded
    @POST("apiAction.do?id=mktAccountAPI.mktAcctWithdrawApply")
    Call<String> withdraw(@FieldMap Map<String, Object> param);
}
