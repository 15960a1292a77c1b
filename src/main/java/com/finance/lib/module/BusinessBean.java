package com.finance.lib.module;

import java.io.Serializable;

/**
 * Base of the data beans bound from the "data" part of an answer. Beans are passed between
 * screens in intents, hence Serializable. The fields are the ones the subclasses' users read.
 */
public class BusinessBean implements Serializable {

    public String title;

    public String desc;

    public String imgUrl;

    public String linkUrl;

    //true:可以还款 false:不可以还款
    public boolean isAllowRepay;
}
