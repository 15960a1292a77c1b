/*
 * Sizes an ImageView so that one side follows the measure spec and the other side comes from an
 * aspect ratio. That ratio is the ratio attribute when it is set, or otherwise the drawable's
 * intrinsic proportions. The prefer attribute picks the fixed side: 0 keeps the width, and any
 * other value keeps the height.
 */
package com.minofen.liveness.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.minofen.liveness.R;

/**
 * 自适应图片，根据图片比例调整
 */
public class AutoRatioImageview extends ImageView {
    /**
     * 图片宽高的比率
     */
    private float ratio = -1;
    /**
     * 用户倾向的尺寸
     */
    private int prefer = 0;


    public AutoRatioImageview(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads the ratio and prefer attributes; the other two leave ratio at -1
     * and prefer at 0, so measuring falls back to the drawable's proportions with the width fixed.
     */
    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);

        int[] styleable = {R.styleable.AutoRatioImageView_ratio, R.styleable.AutoRatioImageView_prefer};
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoRatioImageView);
        if (ta != null) {
            ratio = ta.getFloat(styleable[0], -1);
            prefer = ta.getInt(styleable[1], 0);
            ta.recycle();
        }

    }

    public AutoRatioImageview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        // A negative ratio means none was set, so the drawable's intrinsic size is used: a 200x100
        // image given a 400px width measures 400x200.
        if (ratio < 0) {


            if (getDrawable() == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {


                int imgWidth = getDrawable().getIntrinsicWidth();
                int imgHeight = getDrawable().getIntrinsicHeight();

                if (imgWidth <= 0 || imgHeight <= 0) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                } else if (prefer == 0) {
                    // Multiplying before dividing keeps integer precision: width 300 with a
                    // 640x480 image gives 300*480/640 = 225.
                    setMeasuredDimension(width, width * imgHeight / imgWidth);
                } else {
                    setMeasuredDimension(height * imgWidth / imgHeight, height);
                }
            }
        } else {


            if (prefer == 0) {
                // Here ratio is height over width: width 300 with ratio 1.5 gives height 450, and
                // in height mode the width is height / ratio.
                setMeasuredDimension(width, (int) (width * ratio));
            } else {
                setMeasuredDimension((int) (height / ratio), height);
            }

        }

    }
}
