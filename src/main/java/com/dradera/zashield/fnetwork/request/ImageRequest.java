/*
 * Decodes a successful response body into a Bitmap with BitmapFactory and posts onSuccess then
 * onFinish with it. A body that cannot be decoded is thrown as an exception, which the base class
 * reports as code -2.
 */
package com.dradera.zashield.fnetwork.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dradera.zashield.fnetwork.HttpService;
import com.dradera.zashield.fnetwork.listener.ImageListener;

import java.io.InputStream;

import okhttp3.Response;

public class ImageRequest extends BaseRequest<ImageListener> {


    protected ImageRequest() {
        super(null);
    }

    @Override
    protected void parseResponse(Response response) throws Exception {
        // Decoding runs on OkHttp's callback thread and reads straight from the network stream
        // without buffering the body first.
        InputStream inputStream = response.body().byteStream();
        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        // If decoding yields null, the failure is thrown to the caller instead of posting success.
        if (bitmap != null) {
            HttpService.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(ImageRequest.this, bitmap);
                    listener.onFinish(ImageRequest.this, bitmap);
                }
            });
        } else {
            throw new Exception("Response body could not be decoded as an image");
        }
    }


}
