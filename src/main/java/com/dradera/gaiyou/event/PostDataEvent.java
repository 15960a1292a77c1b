/*
 * Generic event that pairs a string tag with a data value of any type.
 */
package com.dradera.gaiyou.event;

/**
 * 数据传递事件
 */
public class PostDataEvent<T> {
    public String tag;
    public T data;

    public PostDataEvent(String tag, T data){
        this.tag = tag;
        this.data = data;
    }
}
