/*
 * Saves a successful response body to fileName under savePath, replacing any file already there,
 * then posts onSuccess and onFinish with that File. While copying in 2 KB chunks it posts
 * onProgress roughly every 200 ms and on the last byte of a known length. Any exception while
 * saving is reported as code -2 through notifyError.
 */
package com.dradera.zashield.fnetwork.request;

import com.dradera.zashield.fnetwork.HttpService;
import com.dradera.zashield.fnetwork.listener.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public class DownloadRequest extends BaseRequest<DownloadListener> {

    private String fileName;
    private String savePath;
    protected DownloadRequest(String url, String savePath, String fileName) {
        super(url);
        this.savePath = savePath;
        this.fileName = fileName;
    }

    @Override
    protected void parseResponse(Response response) {
        try {
            final File file = saveFile(response);
            HttpService.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(DownloadRequest.this, file);
                    listener.onFinish(DownloadRequest.this, file);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Posts onError and then onFinish with a null file, like other body failures (-2).
            notifyError(-2, "读取数据出错");
        }

    }

    private File saveFile(Response response) throws IOException {
        File dir = new File(savePath);
        // The result of mkdirs is not checked. If the directory still does not exist, opening the
        // output stream throws and the request ends with code -2.
        if (!dir.exists())
            dir.mkdirs();

        final File file = new File(dir, fileName);
        if (file.exists()) {
            file.delete();
        }
        InputStream inputStream = null;
        FileOutputStream fos = null;
        byte[] bytes = new byte[2 * 1024];
        try {
            inputStream = response.body().byteStream();
            // contentLength is -1 when the length is unknown. Then current never equals total, and
            // only the 200 ms rule reports progress.
            final long total = response.body().contentLength();

            long preBytes = 0;
            long current = 0;
            // Starting at 0 makes the first chunk's elapsed time the whole clock value. The first
            // report therefore always fires, with a speed that rounds down to 0.
            long lasttime = 0;
            fos = new FileOutputStream(file);
            while (true) {
                int len = inputStream.read(bytes);
                if (len == -1)
                    break;
                current += len;
                fos.write(bytes, 0, len);

                long elapsedMs = System.currentTimeMillis() - lasttime;
                if (elapsedMs >= 200 || current == total) {
                    // The gap is counted in whole seconds, and any gap under 1000 ms becomes 1.
                    // Speed is then simply the bytes since the last report, e.g. 100000 bytes over
                    // 500 ms reports 100000.
                    long elapsedSec = elapsedMs / 1000;
                    if (elapsedSec == 0)
                        elapsedSec += 1;
                    final long speed = (current - preBytes) / elapsedSec;
                    preBytes = current;
                    final long finalCurrent = current;
                    HttpService.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(finalCurrent, total, speed);
                        }
                    });
                    lasttime = System.currentTimeMillis();
                }
            }
            // Both streams are closed in finally even when copying throws; failures while closing
            // are only printed.
            fos.flush();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
}
