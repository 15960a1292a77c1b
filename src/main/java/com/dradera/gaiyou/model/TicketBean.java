/*
 * Models a coupon ticket with validity dates, loan-amount limits, supported installment stages,
 * type, source and status codes, and an optional nested ticket list. Helpers turn the source and
 * type codes into Chinese labels and check whether a period appears in the comma-separated
 * supportStage. Another helper checks whether the current time lies between beginDate and endDate.
 * Parcelable support writes and reads thirteen fields in one fixed order. deliveryType,
 * ticketDtoList, ticketName and ticketURL are not parceled, so they are null after a round trip.
 */
package com.dradera.gaiyou.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dradera.gaiyou.utils.FinanceUtils;

import java.util.List;

public class TicketBean implements Parcelable {

    /**
     * userTicketNo : xx
     * beginDate : 20240501
     * endDate : 20240517
     * coupon : 1000
     * minLoanAmount : 1000
     * maxLoanAmount :
     * supportStage : 10,11,12
     * ticketType : 1000:现金券;1100:积分券;1200:折扣券;（必填）
     * ticketSource : 1000:注册;1100:授信申请;1200:首借;1300:复借;1400:正常借款;1500:推荐;1600:批量导入;1700:其他;
     * productCode :
     * channel :
     * status : 4:未生效   0:未使用,1:已使用,2:已锁定,3:已删除;5：失效
     * ticketScene : 券场景,使用场景：1100、领福币消费;1200、境内购物消费;1300、过期闲置积分;1400、注销未用积分;
     */

    public String userTicketNo   ;
    public String beginDate      ;
    public String endDate        ;
    public int coupon        ;
    public int minLoanAmount ;
    public int maxLoanAmount ;
    public String supportStage   ;
    public String ticketType     ;
    public String ticketSource   ;
    public String productCode    ;
    public String channel        ;
    public String status         ;
    public String ticketScene    ;

    public String deliveryType;//卡券来源字符串

    /**
     * Maps ticketSource codes 1000 through 1700 to labels. The code is compared as
     * "literal".equals(ticketSource), so a null or unknown source reaches the final else instead
     * of throwing.
     */
    public String getDeliveryType(){
        if("1000".equals(ticketSource)){
         return "注册";
        }else if("1100".equals(ticketSource)){
           return "授信申请";
        }else if("1200".equals(ticketSource)){
            return "首借";
        }else if("1300".equals(ticketSource)){
            return "复借 ";
        }else if("1400".equals(ticketSource)){
            return "正常借款";
        }else if("1500".equals(ticketSource)){
            return "推荐";
        }else  if("1600".equals(ticketSource)){
            return "批量导入 ";
        }else  if("1700".equals(ticketSource)){
            return "其他 ";
        }else{
            return "其他";
        }
    }


    public List<TicketBean> ticketDtoList;

    public String ticketName;
    public String ticketURL;

    /**
     * Must read in the same order writeToParcel writes. Fields outside the parceled thirteen are
     * left null.
     */
    protected TicketBean(Parcel in) {
        this.userTicketNo = in.readString();
        this.beginDate = in.readString();
        this.endDate = in.readString();
        this.coupon = in.readInt();
        this.minLoanAmount = in.readInt();
        this.maxLoanAmount = in.readInt();
        this.supportStage = in.readString();
        this.ticketType = in.readString();
        this.ticketSource = in.readString();
        this.productCode = in.readString();
        this.channel = in.readString();
        this.status = in.readString();
        this.ticketScene = in.readString();
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this
     * no-argument one is what allows plain new TicketBean().
     */
    public TicketBean() {

    }

    /**
     * Builds the coupon amount, then 元, then a type label. For example, coupon 1000 with
     * ticketType "1100" gives "1000元积分券", and an unrecognized type leaves just "1000元". The method
     * returns this composed text, not the raw ticketType field.
     */
    public String getTicketType() {
        StringBuffer result = new StringBuffer();
        result.append(coupon);
        result.append("元");
        if ("1000".equals(ticketType)) {
            result.append("现金券");
        } else if ("1100".equals(ticketType)) {
            result.append("积分券");
        } else if ("1200".equals(ticketType)) {
            result.append("折扣券");
        }
        return result.toString();
    }


    /**
     * 卡券是否支持当前的期数
     */
    public boolean supportPeriod(int period){

        // Null or empty supportStage means no period is supported.
        if (TextUtils.isEmpty(supportStage))
        return false;
        String[] ticketStrage = supportStage.split(",");

        if (ticketStrage != null && ticketStrage.length > 0) {

            for (String needNum : ticketStrage) {
                // Each piece must be a plain integer. With "10,11,12" and period 11, the method
                // returns true on the second piece. A piece with a space, such as " 11", makes
                // parseInt throw NumberFormatException.
                int need = Integer.parseInt(needNum);
                if (need == period) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Both dates are parsed with FinanceUtils.parseDateTime and compared against the current time.
     * The result is true only when now is strictly after the begin time and strictly before the
     * end time, so an exact match on either bound counts as outside.
     */
    public boolean suportTime(){
        long beginTime =   FinanceUtils.parseDateTime(beginDate).getTime();
        long endTime =   FinanceUtils.parseDateTime(endDate).getTime();
        long curretTime= System.currentTimeMillis();

if(beginTime<curretTime&&endTime>curretTime)
{
    return true;
}else{
    return false;
}

    }


    /**
     * Returns 0 because no parceled field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is three strings, three ints, then seven strings, and it must match the Parcel
     * constructor field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userTicketNo);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        dest.writeInt(this.coupon);
        dest.writeInt(this.minLoanAmount);
        dest.writeInt(this.maxLoanAmount);
        dest.writeString(this.supportStage);
        dest.writeString(this.ticketType);
        dest.writeString(this.ticketSource);
        dest.writeString(this.productCode);
        dest.writeString(this.channel);
        dest.writeString(this.status);
        dest.writeString(this.ticketScene);
    }

    /**
     * CREATOR rebuilds a ticket through the Parcel constructor. newArray returns an array of null
     * slots.
     */
    public static final Parcelable.Creator<TicketBean> CREATOR = new Parcelable.Creator<TicketBean>() {
        @Override
        public TicketBean createFromParcel(Parcel source) {
            return new TicketBean(source);
        }

        @Override
        public TicketBean[] newArray(int size) {
            return new TicketBean[size];
        }
    };
}
