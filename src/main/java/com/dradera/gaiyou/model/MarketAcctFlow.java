/*
 * Describes a page of account flow records and makes each record Parcelable so it can be passed
 * between Android components. State holds status codes as strings, and Record writes and reads its
 * ten fields as strings in one fixed order.
 */
package com.dradera.gaiyou.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradera.gaiyou.utils.BigDecimalUtil;

import java.math.BigDecimal;
import java.util.List;

public class MarketAcctFlow {

    public static class State {
        public static final String SUCCESS = "110";
        public static final String IN_HAND = "120";
        public static final String FAIL = "130";
    }

    public int pageSize;
    public int currentPage;

    public List<Record> flowList;


    public static class Record implements Parcelable {
        /*
         * 流水号 flowNo string
         * 流水金额 flowAmt decimal
         * 提现流水状态 tradeStatus string
         * 流水业务类型 flowBizType string
         * 提现日期 tradeDate string
         * 提现时间 tradeTime string
         *
         * 实际到账 actualReceiveAmt string List-Item 特殊处理
         * 收款卡信息 chargeCardInfo string
         * 预计到账日期 expectedClosedDate string
         * 手续费金额 handlingChargeAmt string
         */
        public String flowNo;
        public BigDecimal flowAmt;
        public String tradeStatus;
        public String flowBizType;
        public String tradeDate;
        public String tradeTime;

        public String expectedClosedDate;
        public String chargeCardInfo;
        public String handlingChargeAmt;
        public String actualReceiveAmt;

        /**
         * Reads the fields in exactly the order writeToParcel writes them, which differs from the
         * declaration order, so adding or moving a field means changing both methods together.
         */
        protected Record(Parcel in) {
            flowNo = in.readString();
            // The amount arrives as text and is rebuilt through a double, so the written text must
            // parse as a double or NumberFormatException is thrown.
            flowAmt = BigDecimal.valueOf(Double.valueOf(in.readString()));
            flowBizType = in.readString();
            tradeDate = in.readString();
            tradeTime = in.readString();
            expectedClosedDate = in.readString();
            chargeCardInfo = in.readString();
            tradeStatus = in.readString();
            handlingChargeAmt = in.readString();
            actualReceiveAmt = in.readString();
        }

        /**
         * Required by Parcelable: it creates records from a parcel and sizes arrays for typed
         * reads.
         */
        public static final Creator<Record> CREATOR = new Creator<Record>() {
            @Override
            public Record createFromParcel(Parcel in) {
                return new Record(in);
            }

            @Override
            public Record[] newArray(int size) {
                return new Record[size];
            }
        };

        /**
         * Returning 0 declares that no file descriptors or other special objects are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Every field, including the amount, is written as a string, and the flags are not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(flowNo);
            // The amount is written as the text produced by BigDecimalUtil.formatDecimal, which
            // the constructor reads back through Double.valueOf.
            dest.writeString(BigDecimalUtil.formatDecimal(flowAmt));
            dest.writeString(flowBizType);
            dest.writeString(tradeDate);
            dest.writeString(tradeTime);
            dest.writeString(expectedClosedDate);
            dest.writeString(chargeCardInfo);
            dest.writeString(tradeStatus);
            dest.writeString(handlingChargeAmt);
            dest.writeString(actualReceiveAmt);
        }
    }
}
