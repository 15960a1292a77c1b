/*
 * Draws a horizontal row of step circles, each with a label under it, joined by straight lines,
 * and tracks which step is current. setSteps copies the list and sets the current step back to the
 * first one. setCurrentStep clamps the value and redraws. onDraw splits the width into equal slots
 * and paints each circle centred in its slot, with a colour chosen by whether it comes after the
 * current step. It then draws connectors between neighbouring circles. The shared stepColor field
 * carries the colour from onDraw into drawStep and drawConnector, so it must be set before each of
 * those calls.
 */
package com.dradera.gaiyou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dradera.gaiyou.R;

import java.util.ArrayList;
import java.util.List;

public class CreditStepSmallView extends View {

    /**
     * Holds a private copy of the steps; setSteps replaces its contents rather than keeping the
     * caller's list.
     */
    private List<String> steps = new ArrayList<>();
    private int currentStep;
    /**
     * Not read from attributes; onDraw recomputes it before each drawStep and drawConnector call.
     */
    private int stepColor;
    private int currentStepColor;
    private int circleRadius;
    private int circlePadding;
    private int lineWidth;
    private int textMargin;

    private Paint paint = new Paint();

    public CreditStepSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes and the current colour come from the StepView attributes, as in CreditStepView.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StepView, 0, R.style.StepView);
        currentStepColor = array.getColor(4, 0);
        circleRadius = array.getDimensionPixelSize(2, 0);
        circlePadding = array.getDimensionPixelSize(6, 0);
        lineWidth = array.getDimensionPixelSize(3, 0);
        textMargin = array.getDimensionPixelSize(1, 0);
        array.recycle();
    }

    public void setSteps(List<String> steps) {
        this.steps.clear();
        if (steps != null) {
            this.steps.addAll(steps);
        }
        setCurrentStep(1);
    }

    /**
     * Clamps to the range 1 to the step count. With no steps, 1 exceeds size 0, so the stored step
     * becomes 0.
     */
    public void setCurrentStep(int currentStep) {
        if (currentStep < 1) {
            currentStep = 1;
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
        // Only an AT_MOST height is computed: vertical padding, the circle diameter including its
        // padding, the label margin and one text line. EXACTLY and UNSPECIFIED keep the spec size,
        // and the width is always the spec size.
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
        int textYOffset = -(int) (ascent + descent) / 2;

        int contentRadius = circleRadius + circlePadding;
        int currentY = getPaddingTop() + contentRadius;

        // Each step gets an equal slot. For example, width 300 with 3 steps gives slots of 100 and
        // circle centres at 50, 150 and 250; any remainder from the integer division is left
        // unused at the right edge.
        int contentWidth = width / stepCount;
        int currentX;
        for (int i = 1; i <= stepCount; i++) {
            // Steps after the current one take the first colour, and the current and earlier steps
            // take the second. The current step's circle is then filled with currentStepColor
            // instead.
            stepColor = Color.parseColor(currentStep < i ? "#71bdff" : "#ffffff");
            currentX = contentWidth * i - contentWidth / 2;

            drawStep(canvas, i, textYOffset, textHeight, contentRadius, currentX, currentY);
        }

        // Connectors run from the edge of one circle to the edge of the next. With slot 100 and
        // contentRadius 10 the offset is 40, so the first line spans x 60 to 140.
        int connectorStartOffset = contentWidth / 2 - contentRadius;
        int connectorEndOffset = contentWidth / 2 - contentRadius;
        int connectorStartX, connectorEndX;
        for (int i = 1; i < stepCount; i++) {
            connectorStartX = contentWidth * i - connectorStartOffset;
            connectorEndX = contentWidth * i + connectorEndOffset;

            // Connector i links step i to step i+1, so it takes the first colour while the current
            // step is at or before its left end.
            stepColor = Color.parseColor(currentStep <= i ? "#71bdff" : "#ffffff");
            drawConnector(canvas, connectorStartX, connectorEndX, currentY);
        }
    }

    private void drawStep(Canvas canvas, int position, int textYOffset, int textHeight, int contentRadius, int currentX, int currentY) {
        String text = steps.get(position - 1);
        boolean isCurrentStep = (position == currentStep);

        if (isCurrentStep) {
            paint.setColor(currentStepColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(currentX, currentY, contentRadius, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(stepColor);
            canvas.drawCircle(currentX, currentY, contentRadius, paint);
        }

        paint.setFakeBoldText(true);
        paint.setColor(Color.WHITE);
        String numText = String.valueOf(position);
        getCurrentStep();
        paint.setFakeBoldText(false);
        // The label sits below the circle, with its baseline at the circle's bottom plus
        // textMargin plus half the text height, drawn in the step's colour.
        paint.setColor(stepColor);
        canvas.drawText(text, currentX, currentY + contentRadius + textMargin + textHeight / 2, paint);
    }

    private void drawConnector(Canvas canvas, int startX, int endX, int lineY) {
        paint.setColor(stepColor);
        paint.setStrokeWidth(lineWidth);
        canvas.drawLine(startX, lineY, endX, lineY, paint);
    }
}
