/*
 * Retries a request once after a network failure. On the first IOException it sleeps retryNum *
 * retryDelayMillis, which is 2000 ms, then proceeds again. A second failure rethrows that last
 * exception. HTTP error responses come back without a retry.
 */
package com.dradera.zashield.fnetwork.Interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {
    private final int retryDelayMillis = 2000;
    private final int maxRetries = 1;

    public RetryInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        IOException exception = null;
        int retryNum = 0;

        while(true) {
            try {
                response = chain.proceed(request);
                break;
            } catch (IOException e) {
                ++retryNum;
                if (retryNum > maxRetries) {
                    exception = e;
                    break;
                }

                try {
                    // The sleep blocks the calling thread. An interrupt only cuts the delay short,
                    // and the retry still runs.
                    Thread.sleep(retryNum * retryDelayMillis);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                continue;
            }
        }

        if(exception != null) {
            throw exception;
        }

        return response;
    }
}
