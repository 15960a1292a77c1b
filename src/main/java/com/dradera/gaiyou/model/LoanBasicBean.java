/*
 * Loan parameters from the server: rates with their type codes, the maximum amount, supported
 * terms and the current bills. getSupportPeriodsText derives display labels from supportPeriods.
 */
package com.dradera.gaiyou.model;

import java.util.ArrayList;
import java.util.List;

public class LoanBasicBean {
    public double assetRate;
    public double assetDailyRate;
    public int maxLoanAmount;//最大可借金额
    public int assetRateType;
    public double assetRateForBT;
    public int assetRateTypeForBT;
    public boolean isNeedPictureVerify;
    public ArrayList<Integer> supportPeriods;//可借期限
    private ArrayList<String> supportPeriodsText;
    public List<BillBean.BillItem> currentBillList;
    public double currentRepayAmount;
    public int currentRepayBillNum;


    /**
     * Rebuilds the list on every call when supportPeriods has entries, so [3, 12] gives ["3个月",
     * "12个月"]. If supportPeriods is null or empty, it returns the previous result, which is null
     * before any build.
     */
    public ArrayList<String> getSupportPeriodsText(){
        if(supportPeriods != null && supportPeriods.size()>0){
            supportPeriodsText = new ArrayList<>();
            for (int i : supportPeriods) {
                if (i == 12) {
                    supportPeriodsText.add(i + "个月");
                } else {
                    supportPeriodsText.add(i + "个月");
                }
            }
        }
        return supportPeriodsText;
    }



}
