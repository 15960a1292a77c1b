package com.dradera.gaiyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dradera.gaiyou.R;
import com.dradera.gaiyou.control.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws a numbered step indicator: a circle per step, a check icon on steps before the current
 * one, the step number on the current and later steps, a label under each circle, and lines
 * between circles. Colours and the icon come from one of two styles, chosen by UserManager's isXGD
 * flag. They are set first in the constructor from style attributes, then again in setSteps from
 * fixed literals that replace the completed and current colours. setSteps copies the list and
 * reapplies the current step so it stays within the new size. onDraw lays out equal slots and
 * calls drawStep, then drawConnector.
 */
public class CreditStepView extends View {
    private final List<String> steps = new ArrayList<String>();
    /**
     * Starts at 1 and is kept across setSteps, which only re-clamps it.
     */
    private int currentStep = 1;
    /**
     * Drawn centred in the circle of each step before the current one, or in every circle when
     * currentStep is 0.
     */
    Bitmap okIcon;
    private int completedColor;
    private int completedTextColor;
    private int currentColor;
    private int currentTextColor;
    private int circleRadius;
    private int circlePadding;
    private int lineWidth;
    private int textMargin;
    private Paint paint;

    public CreditStepView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array;
        if (UserManager.getInstance().isXGD()) {
            array = context.obtainStyledAttributes(attrs, R.styleable.StepView, 0, R.style.XGDStepView);
            okIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_xgd_ok_step);
        } else {
            array = context.obtainStyledAttributes(attrs, R.styleable.StepView, 0, R.style.StepView);
            okIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ok_step);
        }
        // attribute indices within R.styleable.StepView
        completedColor = array.getColor(0, 0);
        completedTextColor = array.getColor(7, 0);
        currentColor = array.getColor(4, 0);
        currentTextColor = array.getColor(5, 0);
        circleRadius = array.getDimensionPixelSize(2, 0);
        circlePadding = array.getDimensionPixelSize(6, 0);
        lineWidth = array.getDimensionPixelSize(3, 0);
        textMargin = array.getDimensionPixelSize(1, 0);
        // Applied to the paint below, so the text metrics in onMeasure and onDraw depend on it.
        final int textSize = array.getDimensionPixelSize(8, 0);
        array.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setTextSize(textSize);
        // Centre alignment makes drawText centre numbers and labels on each circle's x position.
        paint.setTextAlign(Paint.Align.CENTER);

        // The layout editor shows a three-step sample so the view has something to draw.
        if (isInEditMode()) {
            setSteps(Arrays.asList("Step 1", "Step 2", "Step 3"));
        }
    }

    public void setSteps(List<String> steps) {
        // These literals overwrite completedColor, completedTextColor and currentColor read from
        // the attributes; currentTextColor keeps its attribute value.
        if (UserManager.getInstance().isXGD()) {
            okIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_xgd_ok_step);
            completedColor = Color.parseColor("#FFA68A");
            completedTextColor = Color.parseColor("#F27042");
            currentColor = Color.parseColor("#ffffff");
        } else {
            okIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ok_step);
            completedColor = Color.parseColor("#ffc200");
            completedTextColor = Color.parseColor("#CF7600");
            currentColor = Color.parseColor("#ffffff");
        }
        this.steps.clear();
        if (steps != null) {
            this.steps.addAll(steps);
        }
        // Reapplies the kept step so it is clamped to the new list size and triggers a redraw. For
        // example, step 4 becomes 2 when two steps are set.
        setCurrentStep(currentStep);
    }

    /**
     * Values below 1 become 0, which drawStep treats as every step done; values above the count
     * become the count.
     */
    public void setCurrentStep(int currentStep) {
        if (currentStep < 1) {
            currentStep = 0;
        } else if (currentStep > steps.size()) {
            currentStep = steps.size();
        }
        this.currentStep = currentStep;
        invalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public int getStepCount() {
        return steps.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Height is derived only for AT_MOST: one circle diameter, the label margin, one text line
        // and vertical padding.
        if (heightMode == MeasureSpec.AT_MOST) {
            int contentHeight = (int) Math.ceil(paint.descent() - paint.ascent());
            height = getPaddingTop() + getPaddingBottom() + 2 * (circleRadius + circlePadding) + textMargin + contentHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int stepCount = steps.size();
        if (stepCount == 0) {
            return;
        }

        int width = getWidth();

        // text metrics
        float ascent = paint.ascent();
        float descent = paint.descent();
        int textHeight = (int) Math.ceil(descent - ascent);
        // Moves the baseline so digits are vertically centred on currentY. For example, ascent -30
        // and descent 8 give -(-22)/2 = 11 pixels below the centre.
        int textYOffset = -(int) (ascent + descent) / 2;

        int contentRadius = circleRadius + circlePadding;
        int currentY = getPaddingTop() + contentRadius;

        // Each step gets an equal slot with its circle centred in it; 4 steps over 400 px put the
        // centres at 50, 150, 250 and 350.
        int contentWidth = width / stepCount;
        int currentX;
        for (int i = 1; i <= stepCount; i++) {
            currentX = contentWidth * i - contentWidth / 2;

            drawStep(canvas, i, textYOffset, textHeight, contentRadius, currentX, currentY);
        }

        // Each connector fills the gap between two circles' edges and is centred on the slot
        // boundary contentWidth * i.
        int connectorStartOffset = contentWidth / 2 - contentRadius;
        int connectorEndOffset = contentWidth / 2 - contentRadius;
        int connectorStartX, connectorEndX;
        for (int i = 1; i < stepCount; i++) {
            connectorStartX = contentWidth * i - connectorStartOffset;
            connectorEndX = contentWidth * i + connectorEndOffset;

            drawConnector(canvas, connectorStartX, connectorEndX, currentY);
        }
    }

    private void drawStep(Canvas canvas, int position, int textYOffset, int textHeight, int contentRadius, int currentX, int currentY) {
        String text = steps.get(position - 1);
        boolean isCurrentStep = (position == currentStep);

        // Only the current step's circle gets currentColor; both earlier and later steps use
        // completedColor.
        if (isCurrentStep) {
            paint.setColor(currentColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(currentX, currentY, contentRadius, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(completedColor);
            canvas.drawCircle(currentX, currentY, contentRadius, paint);
        }

        paint.setFakeBoldText(true);
        paint.setColor(isCurrentStep ? currentTextColor : completedTextColor);
        String numText = String.valueOf(position);
        // Steps at or after the current one show their number, and earlier ones show okIcon. When
        // currentStep is 0 the second test fails, so every step shows the icon.
        if (position >= getCurrentStep() && currentStep != 0) {
            canvas.drawText(numText, currentX, currentY + textYOffset, paint);
        } else {
            canvas.drawBitmap(okIcon, currentX - okIcon.getWidth() / 2, currentY - okIcon.getWidth() / 2, paint);
        }
        // Labels below the circles use completedColor whatever the step state, and empty labels
        // are skipped.
        paint.setFakeBoldText(false);
        paint.setColor(completedColor);
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, currentX, currentY + contentRadius + textMargin + textHeight / 2, paint);
        }
    }

    private void drawConnector(Canvas canvas, int startX, int endX, int lineY) {
        // Every connector uses completedColor, whatever the current step is.
        paint.setColor(completedColor);
        paint.setStrokeWidth(lineWidth);
        canvas.drawLine(startX, lineY, endX, lineY, paint);
    }
}
