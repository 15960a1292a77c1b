/*
 * Maps each wallet page, agreement, mall page and campaign to a URL for the running environment,
 * and returns one code value the same way. FinanceUtils.getEnv() supplies that environment once,
 * at class load, into CUR_ENV. Every getter reads CUR_ENV on each call and tests it against "prd",
 * "uat" and "test" in that order; any other value falls through to the production entry. Most
 * getters choose among three private static constants declared just above them, while
 * getCreditFaceURL, getMallShopCarUrl and getZhiMaCode keep their three strings as locals. CUR_ENV
 * is the only non-constant state, so the getters can be called in any order.
 */
package com.dradera.gaiyou.control;

import com.dradera.gaiyou.utils.FinanceUtils;

/**
 * CUR_ENV is public and not final, so assigning it anywhere changes what every getter returns from
 * then on. It must never be null, because each getter calls CUR_ENV.equals first and would throw
 * NullPointerException.
 */
public class URLManager {
    //常量定义-------------------------------------
    public static String CUR_ENV = FinanceUtils.getEnv();

    /**
     * 绑卡列表URL:
     */
    private static final String DD_BIND_CARD_TEST = "https://one-test.example/fcp/wallet/#/protocollist";
    /**
     * The test and uat constants sit on separate hosts under /fcp/wallet/, while production uses
     * /sh/wallet/. The route after # is the same in all three, and most wallet constants below
     * follow this layout.
     */
    private static final String DD_BIND_CARD_UAT = "https://one-uat.example/fcp/wallet/#/protocollist";
    private static final String DD_BIND_CARD_PRD = "https://fin-app.example/sh/wallet/#/protocollist";

    /**
     * Because equals is case-sensitive, "uat" matches the second branch and returns the uat list
     * URL. "UAT", "dev" or an empty string match none of the three and return the production URL.
     */
    public static String getBindCardURL(){
        if(CUR_ENV.equals("prd")){
            return DD_BIND_CARD_PRD;
        }else if(CUR_ENV.equals("uat")){
            return DD_BIND_CARD_UAT;
        } else if(CUR_ENV.equals("test")){
            return DD_BIND_CARD_TEST;
        }else{
            // Production is the fallback for every unrecognised environment string, so a typo in
            // the configured environment silently points the app at production pages.
            return DD_BIND_CARD_PRD;
        }
    }

    /**
     * 关于我们
     */
    private static final String ABOUT_US_TEST = "https://one-test.example/fcp/wallet/#/aboutus";
    /**
     * These about-us constants are read by getAboutUsURL further down, not by getAboutDetailUrl,
     * which follows them.
     */
    private static final String ABOUT_US_UAT = "https://one-uat.example/fcp/wallet/#/aboutus";
    private static final String ABOUT_US_PRD = "https://fin-app.example/sh/wallet/#/aboutus";

    /**
     * The DD_ABOUT_DETAIL_* constants it returns are declared after this method. A field read
     * inside a method body is not bound by declaration order, and as constant expressions they
     * already hold their values on any call.
     */
    public static String getAboutDetailUrl() {
        if (CUR_ENV.equals("prd")) {

            return DD_ABOUT_DETAIL_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_ABOUT_DETAIL_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_ABOUT_DETAIL_TEST;
        } else {
            return DD_ABOUT_DETAIL_PRD;
        }
    }

    //关于详情
    private static final String DD_ABOUT_DETAIL_TEST = "https://one-test.example/fcp/wallet/#/aboutdetail";
    private static final String DD_ABOUT_DETAIL_UAT = "https://one-uat.example/fcp/wallet/#/aboutdetail";
    private static final String DD_ABOUT_DETAIL_PRD = "https://fin-app.example/sh/wallet/#/aboutdetail";

    /**
     * The three URLs are locals rebuilt on each call rather than static fields. Their route,
     * #/contract, is also used by getAgreeCreditURL. The two methods agree for test and uat and
     * differ only in production, where this one puts index.html before the fragment.
     */
    public static String getCreditFaceURL() {
        String DD_CREDIT_FACE_TEST = "https://one-test.example/fcp/wallet/#/contract";
        String DD_CREDIT_FACE_UAT = "https://one-uat.example/fcp/wallet/#/contract";
        String DD_CREDIT_FACE_PRD = "https://fin-app.example/sh/wallet/index.html#/contract";
        if (CUR_ENV.equals("prd")) {

            return DD_CREDIT_FACE_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_CREDIT_FACE_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_CREDIT_FACE_TEST;
        } else {
            return DD_CREDIT_FACE_PRD;
        }
    }

    //帮助中心
    private static final String HELP_CENTER_TEST = "https://one-test.example/fcp/wallet/#/helpcenter";
    private static final String HELP_CENTER_UAT = "https://one-uat.example/fcp/wallet/#/helpcenter";
    private static final String HELP_CENTER_PRD = "https://fin-app.example/sh/wallet/#/helpcenter";

    /**
     * Selects the help-center route with the same three-way test. Any unrecognised environment
     * gets HELP_CENTER_PRD.
     */
    public static String getHelpCenterURL() {
        if (CUR_ENV.equals("prd")) {
            return HELP_CENTER_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return HELP_CENTER_UAT;
        } else if (CUR_ENV.equals("test")) {
            return HELP_CENTER_TEST;
        }else{
            return HELP_CENTER_PRD;
        }
    }

    /**
     * Returns the ABOUT_US_* constants declared near the top of the class. For example, "test"
     * skips the first two checks and yields the test host's #/aboutus page.
     */
    public static String getAboutUsURL(){
        if (CUR_ENV.equals("prd")) {
            return ABOUT_US_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return ABOUT_US_UAT;
        } else if (CUR_ENV.equals("test")) {
            return ABOUT_US_TEST;
        }else{
            return ABOUT_US_PRD;
        }
    }

    /**
     * 系统协议
     */
    private static final String DD_MEMBER_AGREE_TEST = "https://one-test.example/fcp/wallet/#/agreement";
    private static final String DD_MEMBER_AGREE_UAT = "https://one-uat.example/fcp/wallet/#/agreement";
    private static final String DD_MEMBER_AGREE_PRD = "https://fin-app.example/sh/wallet/#/agreement";

    /**
     * Returns the #/agreement route for the matched environment, with the production URL for any
     * other value.
     */
    public static String getDdMemberAgreeURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_MEMBER_AGREE_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_MEMBER_AGREE_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_MEMBER_AGREE_TEST;
        } else {
            return DD_MEMBER_AGREE_PRD;
        }
    }

    /**
     * 用户协议
     */
    private static final String USER_AGREE_TEST = "https://one-test.example/fcp/wallet/#/authcontract";
    private static final String USER_AGREE_UAT = "https://one-uat.example/fcp/wallet/#/authcontract";
    private static final String USER_AGREE_PRD = "https://fin-app.example/sh/wallet/#/authcontract";

    /**
     * Its route is #/authcontract, distinct from the #/contract route used by getCreditFaceURL and
     * getAgreeCreditURL. Callers should not treat the two as interchangeable.
     */
    public static String getUserAgreeURL() {
        if (CUR_ENV.equals("prd")) {
            return USER_AGREE_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return USER_AGREE_UAT;
        } else if (CUR_ENV.equals("test")) {
            return USER_AGREE_TEST;
        } else {
            return USER_AGREE_PRD;
        }
    }

    /**
     * 隐私声明
     */
    private static final String DD_DRADERA_STATE_TEST = "https://one-test.example/fcp/wallet/#/privacy";
    private static final String DD_DRADERA_STATE_UAT = "https://one-uat.example/fcp/wallet/#/privacy";
    private static final String DD_DRADERA_STATE_PRD = "https://fin-app.example/sh/wallet/#/privacy";

    /**
     * Points at the in-app #/privacy route. getPrivacyPolicy, further down, instead returns a
     * static privacy.html page on the production host.
     */
    public static String getDraderaStateURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_DRADERA_STATE_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_DRADERA_STATE_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_DRADERA_STATE_TEST;
        } else {
            return DD_DRADERA_STATE_PRD;
        }
    }

    private static final String DD_AGREE_CREDIT_TEST = "https://one-test.example/fcp/wallet/#/contract";
    private static final String DD_AGREE_CREDIT_UAT = "https://one-uat.example/fcp/wallet/#/contract";
    private static final String DD_AGREE_CREDIT_PRD = "https://fin-app.example/sh/wallet/#/contract";

    /**
     * Same #/contract route and hosts as getCreditFaceURL for test and uat. In production it omits
     * index.html, so the two methods' production strings are not equal.
     */
    public static String getAgreeCreditURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_AGREE_CREDIT_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_AGREE_CREDIT_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_AGREE_CREDIT_TEST;
        } else {
            return DD_AGREE_CREDIT_PRD;
        }
    }

    //授信协议 来源详情
    private static final String DD_AUTH_INFO_TEST = "https://one-test.example/fcp/wallet/#/perauthorize";
    private static final String DD_AUTH_INFO_UAT = "https://one-uat.example/fcp/wallet/#/perauthorize";
    private static final String DD_AUTH_INFO_PRD = "https://fin-app.example/sh/wallet/#/perauthorize";

    /**
     * Returns the #/perauthorize route. As in the other wallet getters, only the host and path
     * prefix change between environments.
     */
    public static String getAuthInfoURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_AUTH_INFO_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_AUTH_INFO_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_AUTH_INFO_TEST;
        } else {
            return DD_AUTH_INFO_PRD;
        }
    }

    //授信协议 用户授权说明
    private static final String DD_AUTH_CREDIT_TEST = "https://one-test.example/fcp/wallet/#/percontract";
    private static final String DD_AUTH_CREDIT_UAT = "https://one-uat.example/fcp/wallet/#/percontract";
    private static final String DD_AUTH_CREDIT_PRD = "https://fin-app.example/sh/wallet/#/percontract";

    /**
     * Returns the #/percontract route for the matched environment.
     */
    public static String getAuthCreditURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_AUTH_CREDIT_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_AUTH_CREDIT_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_AUTH_CREDIT_TEST;
        } else {
            return DD_AUTH_CREDIT_PRD;
        }
    }

    //授信协议
    private static final String DD_HUARUI_AGREE_TEST = "https://one-test.example/fcp/wallet/#/persh";
    private static final String DD_HUARUI_AGREE_UAT = "https://one-uat.example/fcp/wallet/#/persh";
    private static final String DD_HUARUI_AGREE_PRD = "https://fin-app.example/sh/wallet/#/persh";

    /**
     * Returns the #/persh route. Its name is unrelated to the route text, so look up the constant
     * rather than guessing the page from the method name.
     */
    public static String getHuaruiAgreeURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_HUARUI_AGREE_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_HUARUI_AGREE_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_HUARUI_AGREE_TEST;
        } else {
            return DD_HUARUI_AGREE_PRD;
        }
    }

    //借款合同
    private static final String DD_CONTRACT_LOAN_TEST = "https://one-test.example/fcp/wallet/#/loancontract";
    private static final String DD_CONTRACT_LOAN_UAT = "https://one-uat.example/fcp/wallet/#/loancontract";
    private static final String DD_CONTRACT_LOAN_PRD = "https://fin-app.example/sh/wallet/#/loancontract";

    /**
     * Returns the #/loancontract route, using the three-way match with production as the fallback.
     */
    public static String getContractLoanURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_CONTRACT_LOAN_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_CONTRACT_LOAN_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_CONTRACT_LOAN_TEST;
        } else {
            return DD_CONTRACT_LOAN_PRD;
        }
    }

    //借款咨询
    private static final String DD_CONTRACT_LOAN_ASK_TEST = "https://one-test.example/fcp/wallet/#/advicecontract";
    private static final String DD_CONTRACT_LOAN_ASK_UAT = "https://one-uat.example/fcp/wallet/#/advicecontract";
    /**
     * The production literal is split across two source lines only for width. The constant is a
     * single string with no line break.
     */
    private static final String DD_CONTRACT_LOAN_ASK_PRD =
        "https://fin-app.example/sh/wallet/#/advicecontract";

    /**
     * Returns the #/advicecontract route. Unknown environments resolve to
     * DD_CONTRACT_LOAN_ASK_PRD.
     */
    public static String getLoanAskURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_CONTRACT_LOAN_ASK_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_CONTRACT_LOAN_ASK_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_CONTRACT_LOAN_ASK_TEST;
        } else {
            return DD_CONTRACT_LOAN_ASK_PRD;
        }
    }

    private static final String DD_LOAN_ROUTE_TEST = "https://one-test.example/fcp/wallet/#/docagree";
    private static final String DD_LOAN_ROUTE_UAT = "https://one-uat.example/fcp/wallet/#/docagree";
    private static final String DD_LOAN_ROUTE_PRD = "https://fin-app.example/sh/wallet/#/docagree";

    /**
     * Despite the name, it returns the #/docagree route. The DD_LOAN_ROUTE_* constants are the
     * only ones it reads.
     */
    public static String getRouteURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_LOAN_ROUTE_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_LOAN_ROUTE_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_LOAN_ROUTE_TEST;
        } else {
            return DD_LOAN_ROUTE_PRD;
        }
    }

    //邀请好友
    private static final String DD_INVITE_TEST = "https://one-test.example/fcp/wallet/#/mgmshare";
    private static final String DD_INVITE_UAT = "https://one-uat.example/fcp/wallet/#/mgmshare";
    private static final String DD_INVITE_PRD = "https://fin-app.example/sh/wallet/#/mgmshare";

    /**
     * Returns the #/mgmshare route inside the wallet app. getInviteFriendURL, below, returns a
     * different page under the event path.
     */
    public static String getInviteURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_INVITE_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_INVITE_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_INVITE_TEST;
        } else {
            return DD_INVITE_PRD;
        }
    }

    //邀请好友
    private static final String DD_INVITE_FRIEND_TEST =
        "https://one-test.example/fcp/event/wallet/#/ddmgm";
    private static final String DD_INVITE_FRIEND_UAT =
        "https://one-uat.example/fcp/event/wallet/#/ddmgm";
    private static final String DD_INVITE_FRIEND_PRD =
        "https://fin-app.example/sh/event/wallet-mark/index.html#/ddmgm";

    /**
     * Test and uat use /fcp/event/wallet/. Production switches to a different application path,
     * /sh/event/wallet-mark/index.html, so for this page more than the host changes between
     * environments.
     */
    public static String getInviteFriendURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_INVITE_FRIEND_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_INVITE_FRIEND_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_INVITE_FRIEND_TEST;
        } else {
            return DD_INVITE_FRIEND_PRD;
        }
    }

    //闪付协议
    private static final String DD_SHANFU_TEST = "https://one-test.example/fcp/wallet/#/scanagreement";
    private static final String DD_SHANFU_UAT = "https://one-uat.example/fcp/wallet/#/scanagreement";
    private static final String DD_SHANFU_PRD = "https://fin-app.example/sh/wallet/#/scanagreement";

    /**
     * Returns the #/scanagreement route for the matched environment.
     */
    public static String getShanFuURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_SHANFU_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_SHANFU_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_SHANFU_TEST;
        } else {
            return DD_SHANFU_PRD;
        }
    }

    //闪付教程
    private static final String DD_SHANFU_COURSE_TEST =
        "https://one-test.example/fcp/wallet-active/#/quickcourse";
    private static final String DD_SHANFU_COURSE_UAT =
        "https://one-uat.example/fcp/wallet-active/#/quickcourse";
    private static final String DD_SHANFU_COURSE_PRD =
        "https://fin-app.example/sh/wallet-active/index.html#/quickcourse";

    /**
     * Served from the wallet-active application rather than wallet. Production again adds
     * index.html before the # route, while test and uat do not.
     */
    public static String getShanFuCourseURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_SHANFU_COURSE_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_SHANFU_COURSE_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_SHANFU_COURSE_TEST;
        } else {
            return DD_SHANFU_COURSE_PRD;
        }
    }

    //商城
    private static final String DD_SHANGCHENG_TEST =
        "http://shop-test.example/newcustomercenter.html";
    private static final String DD_SHANGCHENG_UAT =
        "https://shop-pre.example/newcustomercenter.html";
    private static final String DD_SHANGCHENG_PRD =
        "https://shop.example/newcustomercenter.html";

    /**
     * The mall pages live on their own hosts, separate from the wallet hosts. The test URL uses
     * plain http, while uat and production use https.
     */
    public static String getShangChengURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_SHANGCHENG_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_SHANGCHENG_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_SHANGCHENG_TEST;
        } else {
            return DD_SHANGCHENG_PRD;
        }
    }

    //商城
    private static final String DD_SHANGCHENG_TEST2 =
        "http://shop-test.example/";
    private static final String DD_SHANGCHENG_UAT2 =
        "https://shop-pre.example/";
    private static final String DD_SHANGCHENG_PRD2 =
        "https://shop.example/";

    /**
     * Returns only the mall host root with a trailing slash, so a caller can append a relative
     * path without adding a separator.
     */
    public static String getTabShangChengURL(){
        if (CUR_ENV.equals("prd")) {
            return DD_SHANGCHENG_PRD2;
        } else if (CUR_ENV.equals("uat")) {
            return DD_SHANGCHENG_UAT2;
        } else if (CUR_ENV.equals("test")) {
            return DD_SHANGCHENG_TEST2;
        } else {
            return DD_SHANGCHENG_PRD2;
        }
    }

    //商城查询
    private static final String DD_SHANGCHENG_SEARCH_TEST =
        "http://shop-test.example/searchProduct.htm?keywords=";
    private static final String DD_SHANGCHENG_SEARCH_UAT =
        "https://shop-pre.example/searchProduct.htm?keywords=";
    private static final String DD_SHANGCHENG_SEARCH_PRD =
        "https://shop.example/searchProduct.htm?keywords=";

    /**
     * Each URL ends with an empty keywords= parameter, so text appended by the caller becomes the
     * search value. No encoding or appending happens here.
     */
    public static String getMallSearch() {
        if (CUR_ENV.equals("prd")) {
            return DD_SHANGCHENG_SEARCH_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_SHANGCHENG_SEARCH_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_SHANGCHENG_SEARCH_TEST;
        } else {
            return DD_SHANGCHENG_SEARCH_PRD;
        }
    }

    /**
     * The returned string still contains the literal {token} segment as the dianDianToken value.
     * This method performs no substitution, so any replacement has to happen in the caller.
     */
    public static String getMallShopCarUrl() {
        String DD_SHANGCHENG_SHOP_CAR_TEST =
            "http://shop-test.example/myshoppingmcart.html?dianDianToken={token}";
        String DD_SHANGCHENG_SHOP_CAR_UAT =
            "https://shop-pre.example/myshoppingmcart.html?dianDianToken={token}";
        String DD_SHANGCHENG_SHOP_CAR_PRD =
            "https://shop.example/myshoppingmcart.html?dianDianToken={token}";
        // The locals are declared before the comparison so every branch returns one of them.
        // Unrecognised environments take the production string.
        if (CUR_ENV.equals("prd")) {
            return DD_SHANGCHENG_SHOP_CAR_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_SHANGCHENG_SHOP_CAR_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_SHANGCHENG_SHOP_CAR_TEST;
        } else {
            return DD_SHANGCHENG_SHOP_CAR_PRD;
        }
    }

    //ai 授信管家

    private static final String AI_CREDIT_MANAGER_QUESTION_TEST =
        "https://one-test.example/fcp/wallet-active/#/credithelpcenter";
    private static final String AI_CREDIT_MANAGER_QUESTION_UAT =
        "https://one-uat.example/fcp/wallet-active/#/credithelpcenter";
    private static final String AI_CREDIT_MANAGER_QUESTION_PRD =
        "https://fin-app.example/sh/wallet-active/index.html#/credithelpcenter";

    /**
     * Another wallet-active route, #/credithelpcenter. Only production includes index.html before
     * the fragment.
     */
    public static String getAiCreditManagerQuestionUrl() {
        if (CUR_ENV.equals("prd")) {
            return AI_CREDIT_MANAGER_QUESTION_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return AI_CREDIT_MANAGER_QUESTION_UAT;
        } else if (CUR_ENV.equals("test")) {
            return AI_CREDIT_MANAGER_QUESTION_TEST;
        } else {
            return AI_CREDIT_MANAGER_QUESTION_PRD;
        }
    }





    //芝麻编码
    public static String getZhiMaCode(){
        // Returns a code value instead of a URL but picks it by the same rule. "prd" and any
        // unrecognised environment both yield ZHI_MA_CODE_PRD.
        String ZHI_MA_CODE_PRD = "YOUR_ZHIMA_CODE_PRD";
        String ZHI_MA_CODE_UAT = "YOUR_ZHIMA_CODE_UAT";
        String ZHI_MA_CODE_TEST = "YOUR_ZHIMA_CODE_TEST";
        if(CUR_ENV.equals("prd")){
            return ZHI_MA_CODE_PRD;
        }else if(CUR_ENV.equals("uat")){
            return ZHI_MA_CODE_UAT;
        } else if(CUR_ENV.equals("test")){
            return ZHI_MA_CODE_TEST;
        }else{
            return ZHI_MA_CODE_PRD;
        }
    }
    /**
     * 我的积分
     */
    private static final String DD_USER_POINT_DETAIL_TEST =
        "https://one-test.example/fcp/wallet-checkin/#/siginin?next=currency";
    /**
     * The ?next=currency part comes after #, so it belongs to the URL fragment. That fragment
     * stays in the browser, where the page's own router reads it, rather than being sent to the
     * server.
     */
    private static final String DD_USER_POINT_DETAIL_UAT =
        "https://one-uat.example/fcp/wallet-checkin/#/siginin?next=currency";
    private static final String DD_USER_POINT_DETAIL_PRD =
        "https://fin-app.example/sh/wallet-checkin/#/siginin?next=currency";

    /**
     * The URL is the check-in page from getSignURL with next=currency added in the fragment.
     * Production here omits the index.html that getSignURL's production URL includes.
     */
    public static String getUserPoinntDetail() {
        if (CUR_ENV.equals("prd")) {
            return DD_USER_POINT_DETAIL_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_USER_POINT_DETAIL_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_USER_POINT_DETAIL_TEST;
        } else {
            return DD_USER_POINT_DETAIL_PRD;
        }
    }


    /**
     * All three privacy-policy constants hold the same production-host URL, so the result does not
     * depend on CUR_ENV.
     */
    private static final String DD_PRIVACY_POLICY_TEST =
        "https://fin-app.example/sh/wallet-contract/privacy.html";
    private static final String DD_PRIVACY_POLICY_UAT =
        "https://fin-app.example/sh/wallet-contract/privacy.html";
    private static final String DD_PRIVACY_POLICY_PRD =
        "https://fin-app.example/sh/wallet-contract/privacy.html";

    /**
     * Every branch returns an identical string, so test and uat builds open the same page as
     * production.
     */
    public static String getPrivacyPolicy() {
        if (CUR_ENV.equals("prd")) {
            return DD_PRIVACY_POLICY_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_PRIVACY_POLICY_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_PRIVACY_POLICY_TEST;
        } else {
            return DD_PRIVACY_POLICY_PRD;
        }
    }

    /**
     * 签到
     */
    private static final String DD_SIGIN_TEST = "https://one-test.example/fcp/wallet-checkin/#/siginin";
    /**
     * Test and uat serve the check-in page from /fcp/wallet-checkin/. Production uses
     * /sh/wallet-checkin/index.html.
     */
    private static final String DD_SIGIN_UAT = "https://one-uat.example/fcp/wallet-checkin/#/siginin";
    private static final String DD_SIGIN_PRD = "https://fin-app.example/sh/wallet-checkin/index.html#/siginin";

    /**
     * Returns the check-in route without extra parameters. getUserPoinntDetail reuses this route
     * with next=currency.
     */
    public static String getSignURL() {
        if (CUR_ENV.equals("prd")) {
            return DD_SIGIN_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_SIGIN_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_SIGIN_TEST;
        } else {
            return DD_SIGIN_PRD;
        }
    }

    /**运营商隐私协议 start*/
    private static final String DD_PHONE_OPERATOR_TEST =
            "https://fin-app.example/sh/wallet-contract/privacy-xgd.html";
    /**
     * As with the privacy policy, the three operator-privacy constants are identical, so the
     * branch taken never changes the returned page.
     */
    private static final String DD_PHONE_OPERATOR_UAT =
            "https://fin-app.example/sh/wallet-contract/privacy-xgd.html";
    private static final String DD_PHONE_OPERATOR_PRD =
            "https://fin-app.example/sh/wallet-contract/privacy-xgd.html";

    /**
     * Returns the same static privacy page variant on the production host for every CUR_ENV value,
     * including unrecognised ones.
     */
    public static String getPhoneOperator() {
        if (CUR_ENV.equals("prd")) {
            return DD_PHONE_OPERATOR_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_PHONE_OPERATOR_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_PHONE_OPERATOR_TEST;
        } else {
            return DD_PHONE_OPERATOR_PRD;
        }
    }
    /**运营商隐私协议 end*/

    /**
     * 闪付帮助
     */

    private static final String DD_SF_HELP_TEST =
        "http://one-test.example/fcp/quickpay-sf/#/help";
    private static final String DD_SF_HELP_UAT = "https://one-uat.example/fcp/quickpay-sf/#/help";
    /**
     * The quick-pay pages live under /fcp/quickpay-sf/ in every environment. Production uses the
     * one.example host rather than the fin-app host used by most other production URLs here.
     */
    private static final String DD_SF_HELP_PRD = "https://one.example/fcp/quickpay-sf/#/help";

    /**
     * Only test uses http here, as in getSfUse and getSfShortcutHelp; uat and production use
     * https.
     */
    public static String getSfHelp() {
        if (CUR_ENV.equals("prd")) {
            return DD_SF_HELP_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_SF_HELP_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_SF_HELP_TEST;
        } else {
            return DD_SF_HELP_PRD;
        }
    }

    /**
     * The test URL uses http, while the uat and production URLs below use https.
     */
    private static final String DD_SF_USE_TEST =
        "http://one-test.example/fcp/quickpay-sf/#/use";
    private static final String DD_SF_USE_UAT = "https://one-uat.example/fcp/quickpay-sf/#/use";
    private static final String DD_SF_USE_PRD = "https://one.example/fcp/quickpay-sf/#/use";

    /**
     * Returns the #/use quick-pay page, with DD_SF_USE_PRD for production and unrecognised
     * environments.
     */
    public static String getSfUse() {
        if (CUR_ENV.equals("prd")) {
            return DD_SF_USE_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_SF_USE_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_SF_USE_TEST;
        } else {
            return DD_SF_USE_PRD;
        }
    }

    /**
     * As with the other quick-pay constants, only the test URL uses plain http.
     */
    private static final String DD_SF_SHORTCUT_HELP_TEST =
        "http://one-test.example/fcp/quickpay-sf/#/quick";
    private static final String DD_SF_SHORTCUT_HELP_UAT =
        "https://one-uat.example/fcp/quickpay-sf/#/quick";
    private static final String DD_SF_SHORTCUT_HELP_PRD =
        "https://one.example/fcp/quickpay-sf/#/quick";

    /**
     * Returns the #/quick quick-pay page under the same host rule as getSfHelp.
     */
    public static String getSfShortcutHelp() {
        if (CUR_ENV.equals("prd")) {
            return DD_SF_SHORTCUT_HELP_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_SF_SHORTCUT_HELP_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_SF_SHORTCUT_HELP_TEST;
        } else {
            return DD_SF_SHORTCUT_HELP_PRD;
        }
    }


    /**
     * All three constants are identical production-host URLs. The mod=CreditHome01 parameter sits
     * inside the fragment, where the page reads it, and the server never receives it.
     */
    private static final String DD_ADD_CREDIT_CARD_TEST =
        "https://fin-app.example/sh/event/wallet-mark/index.html#/activetmp?mod=CreditHome01";
    private static final String DD_ADD_CREDIT_CARD_UAT =
        "https://fin-app.example/sh/event/wallet-mark/index.html#/activetmp?mod=CreditHome01";
    private static final String DD_ADD_CREDIT_CARD_PRD =
        "https://fin-app.example/sh/event/wallet-mark/index.html#/activetmp?mod=CreditHome01";

    /**
     * Every branch returns the same string, so this method's result is unaffected by CUR_ENV.
     */
    public static String getAddCreditCard() {
        if (CUR_ENV.equals("prd")) {
            return DD_ADD_CREDIT_CARD_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_ADD_CREDIT_CARD_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_ADD_CREDIT_CARD_TEST;
        } else {
            return DD_ADD_CREDIT_CARD_PRD;
        }
    }

    /**
     * These are the only constants with a real query string before any fragment, so the server
     * receives its parameters. The uat value equals the test value, so uat and test builds report
     * to the same project parameter.
     */
    private static final String THIRD_SENSORS_TEST =
        "https://sensors.example/sa?project=wallet_test&token=YOUR_SENSORS_TEST_TOKEN";
    private static final String THIRD_SENSORS_UAT =
        "https://sensors.example/sa?project=wallet_test&token=YOUR_SENSORS_TEST_TOKEN";
    private static final String THIRD_SENSORS_PRD =
        "https://sensors.example/sa?project=wallet&token=YOUR_SENSORS_TOKEN";

    /**
     * Only "prd" and unrecognised environments select THIRD_SENSORS_PRD. Both "uat" and "test"
     * return the shared test string.
     */
    public static String getSensorsURL() {
        if (CUR_ENV.equals("prd")) {
            return THIRD_SENSORS_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return THIRD_SENSORS_UAT;
        } else if (CUR_ENV.equals("test")) {
            return THIRD_SENSORS_TEST;
        } else {
            return THIRD_SENSORS_PRD;
        }
    }

    /**
     * Test and uat use the /fcp/event/wallet/ path, while production uses
     * /sh/event/wallet-mark/index.html. The mod=Cash01 value inside the fragment is the same for
     * all three.
     */
    private static final String DD_LOAN_CHANCE_TEST =
        "https://one-test.example/fcp/event/wallet/#/activetmp?mod=Cash01";
    private static final String DD_LOAN_CHANCE_UAT =
        "https://one-uat.example/fcp/event/wallet/#/activetmp?mod=Cash01";
    private static final String DD_LOAN_CHANCE_PRD =
        "https://fin-app.example/sh/event/wallet-mark/index.html#/activetmp?mod=Cash01";

    /**
     * Returns the Cash01 campaign page for the matched environment. Production is the fallback, as
     * in every getter of this class.
     */
    public static String getLoanChance() {
        if (CUR_ENV.equals("prd")) {
            return DD_LOAN_CHANCE_PRD;
        } else if (CUR_ENV.equals("uat")) {
            return DD_LOAN_CHANCE_UAT;
        } else if (CUR_ENV.equals("test")) {
            return DD_LOAN_CHANCE_TEST;
        } else {
            return DD_LOAN_CHANCE_PRD;
        }
    }
}
