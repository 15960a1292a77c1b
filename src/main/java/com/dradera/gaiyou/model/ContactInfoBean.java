/*
 * Contact holder; n and t default to empty strings, p to null.
 */
package com.dradera.gaiyou.model;

import java.util.List;

public class ContactInfoBean {

    public String n="";
    public String t="";
    public List<String> p;

}
