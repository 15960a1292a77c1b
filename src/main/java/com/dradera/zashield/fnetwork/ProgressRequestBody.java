/*
 * Wraps another RequestBody, forwarding its type and length, and counts bytes as they are written
 * so a Listener can receive progress reports. writeTo sends output through a new CountingSink each
 * time, which throttles the reports and adds a speed.
 */
package com.dradera.zashield.fnetwork;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    protected RequestBody body;
    protected CountingSink countingSink;
    protected Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ProgressRequestBody(RequestBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        // An IOException is printed and reported as -1, OkHttp's unknown length.
        try {
            return body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        body.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes through CountingSink, which triggers the final
        // report.
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {
        private long bytesWritten = 0;
        private long totalBytes = 0;
        private long lastBytes;
        private long lastTime;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The total is fetched on the first write, and again while it isn't positive, such as
            // -1 for an unknown length.
            if (totalBytes <= 0) {
                totalBytes = ProgressRequestBody.this.contentLength();
            }
            bytesWritten += byteCount;
            long time = System.currentTimeMillis();
            // Reports at most once every 200 ms, plus once when the count reaches the total.
            // lastTime starts at 0, so the first write always reports.
            if (time - lastTime >= 200 || bytesWritten == totalBytes) {
                // Speed is bytes per whole second since the last report, with anything under a
                // second counted as one. For example, 300 ms with 50000 new bytes gives 50000, and
                // 2500 ms divides by 2.
                long time2 = (time - lastTime) / 1000;
                if (time2 == 0) {
                    time2 = time2 + 1;
                }
                long speed = (bytesWritten - lastBytes)
                        / time2;
                if (listener != null) {
                    listener.onProgress(bytesWritten, totalBytes, speed);
                }
                lastTime = System.currentTimeMillis();
                lastBytes = bytesWritten;
            }
        }
    }

    public interface Listener {
        public void onProgress(long bytesWritten, long totalSize, long speed);
    }
}
