/*
 * Generic configuration node that nests instances of its own type, so one response can describe a
 * tree of fields. A node carries a type, a title, images, a link and layer display fields. Its
 * children may sit in subFieldList, floorFieldList, msgList or homePageConfigInfoList, or in a
 * single data node. The getters and setters only read and write these public fields.
 */
package com.dradera.gaiyou.model;

import com.finance.lib.module.BusinessBean;

import java.util.List;

public class CommonBean extends BusinessBean {

    public String fieldType;
    public String fieldTitle;
    public String fieldImgUrl;
    public String fieldImgUrlTwo;
    public String fieldLinkUrl;
    public List<CommonBean> subFieldList;
    public List<CommonBean> floorFieldList;
    public List<CommonBean> msgList;
    public List<CommonBean> homePageConfigInfoList;
    public String fieldDesc;
    /**
     * Single nested node; getData returns it as is, so it may be null.
     */
    public CommonBean data;
    //层属性
    public String fieldComponentType;
    //层中icon
    public String fieldSubTitle;
    //层中角标
    public String cornerMark;
    //层中协议文字
    public String label;
    //层内容
    public String elementContent;
    //层中时间
    public String time;

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getFieldTitle() {
        return fieldTitle;
    }

    public String getFieldImgUrl() {
        return fieldImgUrl;
    }

    public void setFieldImgUrl(String fieldImgUrl) {
        this.fieldImgUrl = fieldImgUrl;
    }

    public String getFieldLinkUrl() {
        return fieldLinkUrl;
    }

    public void setFieldLinkUrl(String fieldLinkUrl) {
        this.fieldLinkUrl = fieldLinkUrl;
    }

    public List<CommonBean> getSubFieldList() {
        return subFieldList;
    }

    public CommonBean getData() {
        return data;
    }

    public void setData(CommonBean data) {
        this.data = data;
    }

}
