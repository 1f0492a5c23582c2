/*
 * Draws a fixed-size circular progress ring: a background image with a coloured arc on top whose
 * sweep, in degrees, is set through setDegree. All geometry is computed once in init from the
 * image's pixel size, and onMeasure sizes the view to that image.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.example.kulangxiaoyu.R;

import unnamed.DensityUtil;

public class RoundPrograssBar extends View {

    private Bitmap backgroundBitmap;
    private Paint bitmapPaint,arcPaint;
    private TextPaint textPaint;
    private Point center;
    private float radius,strokeWidth,sweepAngle;
    private RectF arcRect;



    public RoundPrograssBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RoundPrograssBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundPrograssBar(Context context) {
        super(context);
        init();
    }

    private RectF createRect(float left,float top,float right,float bottom){
        return new RectF(left,top,right,bottom);
    }
    private void init(){

        bitmapPaint=new Paint();
        backgroundBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.progress_back);

        arcPaint=new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);//圆角小幅度
        arcPaint.setColor(Color.parseColor("#99CC33"));

        textPaint=new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);//文字居中
        textPaint.setTextSize(DensityUtil.sp2px(getContext(), 35));
        textPaint.setAntiAlias(true);//抗锯齿，字体平滑提高

        // The stroke scales with the image, 22 px for a 261 px wide image, and the radius is
        // shrunk by half a stroke on each side so the arc stays inside the image; for 261 px that
        // gives stroke 22, radius 119.5, centre x 130.
        strokeWidth=22*backgroundBitmap.getWidth()/261f;
        arcPaint.setStrokeWidth(strokeWidth);
        radius=(backgroundBitmap.getWidth()-strokeWidth)/2;//实际绘制圆弧的大小
        center=new Point(backgroundBitmap.getWidth()/2,backgroundBitmap.getHeight()/2);
        arcRect=createRect(center.x-radius,center.y-radius,center.x+radius,center.y+radius);

    }



    private void drawProgress(Canvas canvas){
        // Starts at angle 0, the 3 o'clock position, and sweeps clockwise for positive values; the
        // round cap gives the arc rounded ends.
        canvas.drawArc(arcRect,0,sweepAngle,false,arcPaint);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(backgroundBitmap,0,0,bitmapPaint);
        drawProgress(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's constraints and always takes the background image's size.
        setMeasuredDimension(backgroundBitmap.getWidth(),backgroundBitmap.getHeight());
    }

    /**
     * Used as the arc sweep in degrees, so 180 draws half a ring; invalidate schedules the redraw.
     */
    public void setDegree(double degree){

        sweepAngle= (float) degree;
        invalidate();
    }
}
