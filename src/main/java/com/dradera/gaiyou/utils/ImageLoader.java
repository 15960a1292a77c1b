/*
 * Loads remote images into ZAImageView widgets through Fresco, prefetches decoded bitmaps, and
 * checks the main disk cache. Every loadImage overload ends in the three-argument
 * loadImageInternal, and the context or activity argument is not used. That method clears the view
 * for an empty URL and builds a new controller that reuses the view's old one. GIF URLs play
 * automatically, views with explicit positive layout sizes get a resized request, and other URLs
 * load as given. loadImageWithHierarchy first gives a ZAImageView a circular hierarchy with a 2000
 * ms fade.
 */
package com.dradera.gaiyou.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.dradera.gaiyou.widget.ZAImageView;

import javax.annotation.Nullable;

public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImageInternal(url, imageView);
    }

    public static void loadImage(String url, final ImageView imageView) {
        loadImageInternal(url, imageView);
    }

    public static void loadImage(String url, final ImageView imageView, final ControllerListener listener) {
        loadImageInternal(url, imageView, listener);
    }

    public static void loadImage(Activity activity, String url, final ImageView imageView) {
        loadImageInternal(url, imageView);
    }

    public static void loadImage(FragmentActivity activity, String url, final ImageView imageView) {
        loadImageInternal(url, imageView);
    }

    public static void loadImageWithHierarchy(Activity activity, String url, final ImageView imageView) {
        // An empty URL returns here without clearing the view, unlike loadImageInternal.
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        if (imageView instanceof ZAImageView) {
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(activity.getResources())
                    .setRoundingParams(RoundingParams.asCircle())
                    .setFadeDuration(2000)
                    .build();
            ZAImageView zaImageView = (ZAImageView) imageView;
            zaImageView.setHierarchy(hierarchy
            );
        }
        loadImageInternal(url, imageView);
    }

    private static void loadImageInternal(String url, final ImageView imageView, final ControllerListener listener) {
        if (imageView == null){
            return;
        }
        // Clearing comes before the ZAImageView check, so any ImageView is cleared for an empty
        // URL, but only a ZAImageView ever gets an image loaded.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageURI(null);
            return;
        }
        if (!(imageView instanceof ZAImageView)) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int height = 0;
        int width = 0;
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so resizing applies only when both
        // sizes are explicit pixel values.
        if (layoutParams != null) {
            height = layoutParams.height;
            width = layoutParams.width;
        }
        ZAImageView zaImageView = (ZAImageView) imageView;
        PipelineDraweeControllerBuilder builder = zaImageView.getControllerBuilder();
        // Handing over the old controller lets Fresco reuse it for the view instead of starting
        // from scratch.
        builder.setCallerContext(zaImageView.getContext()).setOldController(zaImageView.getController());
        // Any URL containing ".gif" anywhere takes the animated path, and that path never resizes.
        if (url.indexOf(".gif") >= 0) {
            builder.setAutoPlayAnimations(true)
                    .setUri(url);
        }else if (height > 0 && width > 0) {
            ResizeOptions options = new ResizeOptions(width, height);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(options).build();
            builder.setImageRequest(request);
        } else {
            builder.setUri(url);
        }
        if (listener != null) {
            builder.setControllerListener(listener);
        }
        zaImageView.setController(builder.build());

    }

    private static void loadImageInternal(String url, final ImageView imageView) {
        loadImageInternal(url, imageView, null);
    }

    public static void prefetchImage(String url, int width, int height, BaseBitmapDataSubscriber subscriber) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Resizing happens only when both dimensions are positive; otherwise the image decodes at
        // full size.
        ResizeOptions resizeOptions = (width > 0 && height > 0) ? new ResizeOptions(width, height) : null;
        ImageRequest uri = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setProgressiveRenderingEnabled(false)
            .setResizeOptions(resizeOptions)
            .build();

        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(uri, null);
        // With no subscriber given, a no-op one is attached, so the result or failure is ignored.
        if (subscriber == null) {
            subscriber = new BaseBitmapDataSubscriber() {
                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                }

                @Override
                protected void onNewResultImpl(@Nullable Bitmap bitmap) {

                }
            };
        }
        // CallerThreadExecutor runs the subscriber callbacks on whatever thread delivers the
        // result, not necessarily the main thread.
        dataSource.subscribe(
            subscriber,
            CallerThreadExecutor.getInstance()
        );
    }

    public static boolean isImageCached(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Only the main disk cache is consulted, keyed by the raw URL text, so an image held only
        // in memory reports false.
        SimpleCacheKey cacheKey = new SimpleCacheKey(url);
        boolean isInCache = Fresco.getImagePipelineFactory().getMainFileCache().hasKey(cacheKey);

        return isInCache;
    }

}
