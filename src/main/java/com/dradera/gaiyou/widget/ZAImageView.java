/*
 * A Fresco SimpleDraweeView that switches itself to a hardware layer in every constructor and
 * builds its own controllers so animated images start playing once loaded. setImageUrl parses a
 * string into a Uri and reaches the overridden setImageURI, which builds each new controller from
 * getControllerBuilder.
 */
package com.dradera.gaiyou.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class ZAImageView extends SimpleDraweeView {
    public ZAImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        setLayerType(LAYER_TYPE_HARDWARE,null);
    }

    public ZAImageView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_HARDWARE,null);
    }

    public ZAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_HARDWARE,null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZAImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayerType(LAYER_TYPE_HARDWARE,null);
    }

    public ZAImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayerType(LAYER_TYPE_HARDWARE,null);
    }

    public void setImageUrl(String urls) {
        setImageURI(Uri.parse(urls));
    }

    @Override
    public void setImageURI(Uri uri, @Nullable Object callerContext) {
        // Passing the current controller as the old one lets Fresco reuse it for the new request,
        // and auto-play starts animated images as soon as they are loaded.
        setController(this.getControllerBuilder()
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .setAutoPlayAnimations(true)
                .build());
    }

    @Override
    public PipelineDraweeControllerBuilder getControllerBuilder() {
        // The superclass returns the builder as the abstract type; it is cast when it is the
        // pipeline builder, and otherwise a new one comes from Fresco, so the pipeline-specific
        // return type holds either way.
        AbstractDraweeControllerBuilder builder = super.getControllerBuilder();
        if (builder != null && builder instanceof PipelineDraweeControllerBuilder) {
            return (PipelineDraweeControllerBuilder) builder;
        } else {
            return Fresco.newDraweeControllerBuilder();
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
