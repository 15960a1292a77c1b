package com.dradera.gaiyou.utils.download;

/**
 * Progress and finish arrive on the main thread; errors arrive on the downloading thread.
 */
public interface DownLoadCallBack {

    /**
     * 进度回调
     *
     * @param progress       进度
     * @param contentLength  长度
     */
    void onProgress(long progress, long contentLength);

    /**
     * 完成回调
     *
     * @param dir      文件目录
     * @param fileName 文件名
     */
    void onDownloadFinished(String dir, String fileName);

    /**
     * 错误回调
     *
     * @param throwable 错误信息
     */
    void onError(Throwable throwable);
}
