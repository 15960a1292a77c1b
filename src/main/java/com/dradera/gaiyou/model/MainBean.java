/*
 * Holds the home-page response and flattens it into the ordered list of sections the page renders.
 * getData filters the configured sections and places one shared CommonBean first, merging the
 * message notifications, the banner and the second-floor banners into it. It then reports to an
 * optional scroll listener whether a banner exists, and can append an ad placeholder at the end.
 */
package com.dradera.gaiyou.model;

import com.dradera.gaiyou.listener.OnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class MainBean {

    public UserInfoBean userInfo;
    public Sphere levitatedSphereInfo;
    public List<CommonBean> homePageConfigInfoList; //首页信息
    public List<CommonBean> secondFloorBanner; //二楼的b列表Banner

    public class Sphere {

        public String sphereTheme;
        public String elementContent;
        public String sphereImgUrl;
        public String sphereLinkUrl;

    }
    /**
     * 把首页需要展示的数据提取出来
     * @param mainBean
     */
    public static List<CommonBean> getData(MainBean mainBean, boolean showAdBanner, OnScrollListener onScrollListener) {
        // This one bean collects the notification list and the banner data across the loop, so
        // they appear as a single section; a later messageNotification or banner entry overwrites
        // what an earlier one set.
        CommonBean commonBeanBanner = new CommonBean();

        List<CommonBean> data = new ArrayList<>();
        try {
            boolean haveBanner = false;
            // A null homePageConfigInfoList throws inside the try, so the method returns an empty
            // list and never calls the listener. As an example, [credit, banner, X with subfields]
            // ends up as [banner bean, credit, X].
            for (CommonBean commonBean : mainBean.homePageConfigInfoList) {
               if(commonBean.getSubFieldList() != null && commonBean.getSubFieldList().size()>0 &&

                               !"messageNotification".equals(commonBean.getFieldType())&&
                               !"banner".equals(commonBean.getFieldType())&&
                               !"bankNotification".equals(commonBean.getFieldType())&&
                               !"credit".equals(commonBean.getFieldType())) {
                   data.add(commonBean);

                }  if ("messageNotification".equals(commonBean.getFieldType())) {
                    commonBeanBanner.msgList = commonBean.getSubFieldList();

                }
                if(commonBean.getSubFieldList() !=null && commonBean.getSubFieldList().size()>0&&"banner".equals(commonBean.getFieldType())){
                    haveBanner = true;
                    commonBeanBanner.floorFieldList = mainBean.secondFloorBanner;
                    commonBeanBanner.subFieldList = commonBean.getSubFieldList();
                    commonBeanBanner.fieldType=commonBean.getFieldType();
                    // Inserted at the front, ahead of the sections added earlier in the loop.
                    data.add(0, commonBeanBanner);
                 }
                // credit sections are added even when their subfield list is empty, unlike the
                // generic case above.
                if("credit".equals(commonBean.getFieldType())){
                    commonBean.fieldType = commonBean.getFieldType();
                    data.add(commonBean);
                }
            }
            if (null != onScrollListener) {
                onScrollListener.onScrollChanged(null,haveBanner);
            }
            // The placeholder has only its fieldType set. It is appended last, and only when the
            // config list is non-empty and showAdBanner is true.
            if (null != mainBean.homePageConfigInfoList && !mainBean.homePageConfigInfoList.isEmpty() &&
                    showAdBanner) {
                CommonBean adCommonBean = new CommonBean();
                adCommonBean.setFieldType("adBanner");
                data.add(adCommonBean);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return data;
    }
}
