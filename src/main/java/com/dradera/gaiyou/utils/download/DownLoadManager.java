/*
 * Saves an OkHttp response body to a fixed file in the download folder of the app data directory,
 * and reports progress, completion and errors through a DownLoadCallBack. One shared instance
 * holds the callback, a cancel flag, the last reported byte count and a main-thread Handler.
 * setCallBack must be called before download for any callback to fire. download reads the body on
 * the calling thread in 4 KB chunks and posts progress and finish callbacks to the main looper,
 * while I/O errors are reported directly on the calling thread.
 */
package com.dradera.gaiyou.utils.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.finance.lib.controller.Config;
import com.finance.lib.util.LogUtil;
import com.dradera.gaiyou.DianDianApplication;
import com.dradera.gaiyou.control.VersionControl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DownLoadManager {

    private static String apkMimeType = "application/vnd.android.package-archive";
    private static String pngMimeType = "image/png";
    private static String jpgMimeType = "image/jpg";
    /**
     * Static, so a content type that matches none of the cases below keeps the suffix set by the
     * last matching download.
     */
    private static String fileSuffix = "";
    private static DownLoadManager instance;
    private DownLoadCallBack callBack;
    private static Context context = DianDianApplication.getInstance();
    /**
     * Checked before each chunk; once true, the loop stops and the finish callback is skipped.
     */
    private boolean cancleDownLoad = false;
    /**
     * Byte count of the last progress post; the posted runnables read this field when they run,
     * not when they are queued.
     */
    private long lastReportedProgress = 0;
    private Handler handler;

    public void setCallBack(DownLoadCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Lazily creates the single instance; synchronized so concurrent first calls cannot build two.
     */
    public static synchronized DownLoadManager getInstance() {
        if (instance == null) {
            instance = new DownLoadManager();
        }
        return instance;
    }

    /**
     * 将响应体写入下载目录, 并通过回调通知进度、完成或错误
     *
     * @param body 下载的响应体
     */
    public void download(final ResponseBody body) {
        // Recreated on each call; every progress and finish notification goes through it to the
        // main thread.
        handler = new Handler(Looper.getMainLooper());
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // A missing content type becomes an empty string so the equals checks never see null; the
        // whole MediaType string, including any parameters, must match exactly.
        String fileType = body.contentType() == null ? "" : body.contentType().toString();
        if (fileType.equals(apkMimeType)) {
            fileSuffix = ".apk";
        } else if (fileType.equals(pngMimeType)) {
            fileSuffix = ".png";
        } else if (fileType.equals(jpgMimeType) || fileType.equals("image/jpeg")) {
            fileSuffix = ".jpg";
        }
        // Every download of a given type reuses one name, e.g. diandianNew.apk, so it replaces the
        // previous file.
        final String fileName = "diandianNew" + fileSuffix;

        //应用数据目录+download
        String downLoadPath = Config.getAppDataDir() + "download" + File.separator;
        final String dir = downLoadPath;
        try {
            File  downloadDir = new File(dir);
            if (!downloadDir.exists()) {
                //按照指定的路径创建文件夹
              if(!downloadDir.mkdir()){
                  // mkdir creates only the last path level; if it fails and no directory exists,
                  // this only logs, and opening the output stream below then throws an IOException
                  // that reaches onError.
                  if (!downloadDir.isDirectory()){
                      LogUtil.logDebug("创建文件失败");
                  }
              }

            }

            //删除旧文件
            final File file = new File(dir + fileName);
            // The delete result is not checked; FileOutputStream truncates an existing file
            // anyway.
            if (file.exists()) {
                file.delete();
            }
                try {
                    byte[] fileReader = new byte[4096];
                    long total = body.contentLength();
                    long progress = 0;
                    LogUtil.logDebug("file length: " + total);
                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(file);

                    while (!cancleDownLoad) {
                        int read = inputStream.read(fileReader);
                        // read returns -1 at end of stream, which leaves the loop normally and
                        // leads to the finish callback.
                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);

                        progress += read;
                        if (callBack != null) {
                            if (lastReportedProgress != progress) {
                                lastReportedProgress = progress;
                                final long finalTotal = total;
                                handler.post(new Runnable() {
                                             @Override
                                             public void run() {
                                                 VersionControl.getInstance().setDownLoading(true);
                                                 // Reports a whole percentage, not bytes: 2048 of
                                                 // 8192 bytes gives 2048 / 8192.0 * 100 = 25,
                                                 // truncated by the long cast; the second argument is
                                                 // the total length.
                                                 callBack.onProgress((long) (lastReportedProgress / (double) finalTotal*100.0), finalTotal);
                                             }
                                         });
                            }


                        }
                    }
                    // Flushed before completion is announced, so the data is written out by the
                    // time onDownloadFinished receives dir and fileName.
                    outputStream.flush();
                    LogUtil.logDebug("file downloaded: " + progress + " of " + total);
                    if (callBack != null) {
                        if (!cancleDownLoad) {
                            // Posted only when the loop reached end of stream rather than being
                            // cancelled; it clears the downloading flag that the progress posts
                            // set.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    VersionControl.getInstance().setDownLoading(false);
                                    callBack.onDownloadFinished(dir,fileName);
                                }
                            });

                            LogUtil.logDebug("file downloaded: " + progress + " of " + total);
                        }
                    }
                } catch (IOException e) {
                    // Read and write failures are reported here on the calling thread, not through
                    // handler.
                    if (callBack != null) {
                        callBack.onError(e);
                    }

                } finally {
                    // Streams are closed after success or error; an IOException from close is
                    // caught by the outer handler and is also sent to onError.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
        } catch (IOException e) {
            if (callBack != null) {
                callBack.onError(e);
            }
        }
        }
}
