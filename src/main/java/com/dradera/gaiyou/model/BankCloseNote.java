/*
 * Wraps a list of bank notices, each of which decides through shouldShow whether it is visible
 * now.
 */
package com.dradera.gaiyou.model;

import android.text.TextUtils;

import com.dradera.gaiyou.utils.FinanceUtils;

import java.util.List;

public class BankCloseNote {

    public List<BankNote> data;


    public static class BankNote {

        public long id;
        public String title;
        public String status;
        public String context;
        public String beginDate;
        public String endDate;

        /**
         * Returns true only when status is "1100", both dates are non-empty and the current time
         * lies strictly between the parsed begin and end; a notice whose end equals the current
         * time is hidden.
         */
        public boolean shouldShow() {
            if ("1100".equals(status)) {
                if (!TextUtils.isEmpty(beginDate) && !TextUtils.isEmpty(endDate)) {
                    long start = FinanceUtils.parseDateTime(beginDate).getTime();
                    long end = FinanceUtils.parseDateTime(endDate).getTime();
                    long now = System.currentTimeMillis();
                    if (now > start && now < end) return true;
                }
            }
            return false;
        }
    }
}
