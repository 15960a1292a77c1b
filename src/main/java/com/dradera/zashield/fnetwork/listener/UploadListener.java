/*
 * Listener with result type T that also takes onProgress calls with bytes, total and speed.
 */
package com.dradera.zashield.fnetwork.listener;

public abstract class UploadListener<T> extends BaseListener<T> {
    public abstract void onProgress(long bytesWritten, long totalSize, long speed);
}
