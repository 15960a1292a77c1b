/*
 * Serializable subset of loan parameters: the maximum amount, rates with their type codes, and the
 * picture-upload flag.
 */
package com.dradera.gaiyou.model;

import java.io.Serializable;

public class LoanInfoBean implements Serializable{

    public int maxLoanAmount;//最大借款金额
    public double assetRate;//月利率
    public int assetRateType;
    public double assetRateForBT;
    public int assetRateTypeForBT;
    public boolean isNeedPictureVerify;//是否需要上传图片

}
