/*
 * Shows an animated loading indicator that draws itself through an Indicator object. init reads
 * the type and color style attributes and sets up a fill paint. createIndicator then builds a
 * BallPulseIndicator bound to this view, and onDraw hands it the canvas and paint. The animation
 * starts on the first layout, ends or restarts with visibility changes, and is marked cancelled on
 * detach. Without tighter constraints the view asks for 45 dp each way.
 */
package com.example.kulangxiaoyu.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velvevo.oem.R;

import unnamed.BallPulseIndicator;
import unnamed.Indicator;

public class AVLoadingIndicatorView extends View {
    int indicatorType;
    int indicatorColor;
    Paint paint;
    Indicator indicator;

    public int getmIndicatorColor() {
        return this.indicatorColor;
    }

    public void setmIndicatorColor(int mIndicatorColor) {
        this.indicatorColor = mIndicatorColor;
        invalidate();
    }

    /**
     * Truncates the density to an int before multiplying: at density 2.75, 45 becomes 45 * 2 = 90
     * px.
     */
    private int scaleDp(int i) {
        return i * (int) getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * i is the desired size and i2 the spec. EXACTLY returns the spec size, AT_MOST the smaller of
     * the two (desired 90 with limit 60 gives 60), and UNSPECIFIED the desired size.
     */
    private int measureSize(int i, int i2) {
        int mode = MeasureSpec.getMode(i2);
        int size = MeasureSpec.getSize(i2);
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }
        return mode == MeasureSpec.AT_MOST ? Math.min(i, size) : i;
    }

    private void init(AttributeSet attributeSet, int i) {
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.AVLoadingIndicatorView);
        this.indicatorType = obtainStyledAttributes.getInt(0, 0);
        // Defaults to -1, which as an ARGB int is opaque white.
        this.indicatorColor = obtainStyledAttributes.getColor(1, -1);
        // Both values are copied into fields before recycle hands the TypedArray back.
        obtainStyledAttributes.recycle();
        this.paint = new Paint();
        this.paint.setColor(this.indicatorColor);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
        createIndicator();
    }

    private void createIndicator() {
        // Type 22, and any other type, creates a BallPulseIndicator, so indicator is never null
        // when setTarget below and every later indicator call run.
        switch (this.indicatorType) {
            case 22:
            default:
                this.indicator = new BallPulseIndicator();
                break;
        }
        // Binds the indicator to this view before any draw or start call uses it.
        this.indicator.setTarget(this);
    }

    void startAnimation() {
        this.indicator.start();
    }

    void drawIndicator(Canvas canvas) {
        this.indicator.draw(canvas, this.paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Marks the animation cancelled once the view leaves the window.
        this.indicator.setAnimationStatus(Indicator.AnimStatus.CANCEL);
    }

    public AVLoadingIndicatorView(Context context) {
        super(context);
        init(null, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(attributeSet, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(attributeSet, i);
    }

    @TargetApi(21)
    public AVLoadingIndicatorView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        // i2, the default style resource, reaches only the View superclass; init reads attributes
        // without it.
        init(attributeSet, i);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    private boolean laidOut = false;

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // start the animation on the first layout only
        if (!laidOut) {
            // onLayout runs on every layout pass; the flag limits start to once per view instance.
            laidOut = true;
            startAnimation();
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        // Asks for a 45 dp square, scaled by scaleDp and bounded by each spec through measureSize.
        setMeasuredDimension(measureSize(scaleDp(45), i), measureSize(scaleDp(45), i2));
    }

    @Override
    public void setVisibility(int i) {
        // Acts only on a real change, so repeated calls neither end nor start the animation again;
        // GONE and INVISIBLE end it, VISIBLE starts it.
        if (getVisibility() != i) {
            super.setVisibility(i);
            if (i == View.GONE || i == View.INVISIBLE) {
                this.indicator.setAnimationStatus(Indicator.AnimStatus.END);
            } else {
                this.indicator.setAnimationStatus(Indicator.AnimStatus.START);
            }
        }
    }
}
