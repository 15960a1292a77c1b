/*
 * Lists the states a request task can be in, each with a readable message text that the
 * constructor stores. The converters set SUCCESS or PARSE_ERROR, and a cancelled task gets CANCLE.
 */
package com.finance.lib.enumclass;

/**
 * 枚举类SenderStatus，定义异步任务处理状态
 */
public enum SenderStatus {

    //服务被取消
    CANCLE("-100 服务被取消"),

    // 缓存数据与服务器数据无差异
    CACHE_NODIFF_WITH_SERVER("200 缓存数据与服务器数据无差异"),

    //获取缓存数据成功
    GET_CACHE_SUCCESS("200 获取缓存数据成功"),

    //成功
    SUCCESS("200 服务成功"),

    //重定向
    SC_MOVED_TEMPORARILY("302  URL redirection重定向"),

    //进行中
    ONGOING("100 服务正在进行"),

    //返回数据解析错误
    PARSE_ERROR("-97 返回数据解析错误"),

    //错误请求
    BAD_REQUEST("400 错误请求"),

    //认证失败
    UNAUTHORIZED("401 认证失败"),

    //未找到
    NOT_FOUND("404 未找到"),

    //请求超时
    REQUEST_TIMEOUT("408 请求超时"),

    //服务器内部错误
    INTERNAL_SERVER_ERROR("500服务器内部错误"),

    //无网络
    NO_NETWORK("-99 无网络"),

    //服务错误
    SERVER_ERROR("服务错误"),

    //业务失败
    BUSINESS_ERROR("业务失败"),

    //业务成功
    BUSINESS_SUCCESS("业务成功"),

    //其他HTTP错误
    OTHER_HTTPERROR("-98 其他HTTP错误");

    private String message;

    private SenderStatus(String message) {
        this.setMessage(message);
    }

    /**
     * Public, so a constant's message can be replaced at run time, and every user of that shared
     * constant then sees the new text.
     */
    public void setMessage(String message) {
        this.message = message;
    }

}
