/*
 * Event carrying a result for one id: a success flag and a path, all three set by the constructor.
 */
package com.dradera.gaiyou.event;

/**
 * 下载结果事件
 */
public class DownLoadEvent {
    public boolean success;
    public String path;
    public long id;

    public DownLoadEvent(long downLoadId, boolean success, String path) {
        this.id = downLoadId;
        this.success = success;
        this.path = path;
    }
}
