/*
 * Listener whose success result is an Android Bitmap.
 */
package com.dradera.zashield.fnetwork.listener;

import android.graphics.Bitmap;

import com.dradera.zashield.fnetwork.request.BaseRequest;

public abstract class ImageListener extends BaseListener<Bitmap> {
    public abstract void onSuccess(BaseRequest request, Bitmap bitmap);
}
