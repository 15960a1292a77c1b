/*
 * Listener that receives a File result, plus onProgress with bytes written, total size and speed.
 */
package com.dradera.zashield.fnetwork.listener;

import com.dradera.zashield.fnetwork.request.BaseRequest;

import java.io.File;

public abstract class DownloadListener extends BaseListener<File> {
    public abstract void onSuccess(BaseRequest request, File file);
    public abstract void onProgress(long bytesWritten, long totalSize, long speed);
}
