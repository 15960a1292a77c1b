/*
 * Turns the mall JSON text into the list of sections to display, keeping only sections that have
 * subfields and adding one intro banner placeholder on the first page.
 */
package com.dradera.gaiyou.model;

import com.dradera.gaiyou.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MallBean {

    public List<MerchandiseBean> mallConfigList;

    public static List<MerchandiseBean> getData(String s, int pageNo){
        List<MerchandiseBean> data = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(s);
            String mallString = object.optString("mallConfigList");
            List<MerchandiseBean> lists = JsonUtil.fromJsonToList(mallString, MerchandiseBean[].class);
            // 首页只在第一个滚动横幅后插入一次介绍横幅
            int introBannerCount = 0;
            for (MerchandiseBean configListBean : lists) {
                if(configListBean.getSubFieldList() != null && configListBean.getSubFieldList().size() > 0){
                    data.add(configListBean);
                }
                // Only on pageNo 0, and only once: [scrollBanner, grid, scrollBanner] becomes
                // [scrollBanner, introBanner, grid, scrollBanner] when each has subfields. The
                // placeholder is added even if that scrollBanner itself was dropped.
                if("scrollBanner".equals(configListBean.getFieldType()) && pageNo == 0 && introBannerCount == 0){
                    MerchandiseBean bean = new MerchandiseBean();
                    bean.setFieldType("introBanner");
                    data.add(bean);
                    introBannerCount++;
                }
            }

        }catch (Exception e){
            // Any parse failure is printed, and the sections built so far are returned.
            e.printStackTrace();
        }

        return data;
    }
}
