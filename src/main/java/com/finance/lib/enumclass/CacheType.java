package com.finance.lib.enumclass;

/**
 * 用于指定当前异步任务是否使用缓存<br/>
 * 1.ONLY_NETWORK : 仅网络获取数据<br/>
 * 2.ONLY_CACHED : 仅缓存获取数据<br/>
 * 3.CACHED_ELSE_NETWORK : 若有缓存，则返回缓存，否则再去网络<br/>
 * 4.NETWORK_ELSE_CACHED : 先去网络，若网络返回错误或者异常，则获取缓存<br/>
 */
public enum CacheType {

    //仅网络获取数据
    ONLY_NETWORK,

    //仅缓存获取数据
    ONLY_CACHED,

    //若有缓存，则返回缓存，否则再去网络
    CACHED_ELSE_NETWORK,

    //先去网络，若网络返回错误或者异常，则获取缓存
    NETWORK_ELSE_CACHED


}
