/*
 * Draws a gauge: a background bitmap, a stroked arc starting at 135 degrees, and a number at its
 * center. setDegree stores a target sweep and a step of one twentieth of the remaining gap. Each
 * onDraw moves currentAngle one step and calls invalidate, so frames repeat until the gap is
 * within one step; then the exact target and displayValue are drawn. Size, stroke width, radius
 * and center all derive from the background bitmap's width, so init must set that bitmap before
 * any measure or draw.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.velvevo.oem.R;
import com.example.kulangxiaoyu.app.MyApplication;

import unnamed.DensityUtil;
import unnamed.StyleUtils;

public class A9ShareProgressBar extends View {

    private TextPaint textPaint;
    private Bitmap pointerBitmap;
    private float textOffset = 0.0f;
    //画背景图
    private Bitmap background;
    //画背景的画笔
    private Paint bitmapPaint;
    /**
     * Static, so all instances share it; each init overwrites it with that view's dimension
     * attribute, or with 25 when the attribute is absent.
     */
    private static float textSize = 25.0f;
    private float strokeWidth = 37;
    //画圆弧的画笔
    private Paint arcPaint;
    float animationDivisor = 20.0f;
    int unit = 0;
    int displayValue;
    boolean reset = false;
    public Point center = null;
    public float radius = 0;
    public float targetAngle = 0.0f;
    /**
     * Sweep drawn in the current frame, in degrees, moving toward targetAngle.
     */
    private float currentAngle;
    /**
     * Per-frame change of currentAngle, fixed by setDegree; it is zero until setDegree runs, which
     * makes onDraw draw targetAngle directly.
     */
    private float step;
    private RectF arcRect;
    boolean useFullScale = false;
    //初始化方法
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        bitmapPaint = new Paint();
        pointerBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.pointer);
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AcProgressbar, 0, 0);
        // Attribute 0 must be a bitmap drawable, because toBitmap casts it.
        background = toBitmap(a.getDrawable(0));
        //获取字体大小
        textSize = a.getDimension(1, 25.0f);
        textOffset = a.getDimension(2, 0.0f);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);

        textPaint = new TextPaint();
        // Any mapType other than "ku" looks up both colors by a name ending in the lower-cased
        // mapType.
        if (!MyApplication.getInstance().mapType.equalsIgnoreCase("ku")) {
            arcPaint.setColor(StyleUtils.getColor2(getContext(), "fg_paint_color_" + MyApplication.getInstance().mapType.toLowerCase()));
            textPaint.setColor(StyleUtils.getColor2(getContext(), "text_paint_" + MyApplication.getInstance().mapType.toLowerCase()));
        } else {
            arcPaint.setColor(Color.parseColor("#8CB4B4"));
            textPaint.setColor(Color.parseColor("#FF6600"));
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        // Integer arithmetic scales the stroke with the bitmap: a 660 px wide background gives 660
        // * 29 / 330 = 58.
        strokeWidth = background.getWidth() * 29 / 330;
        //设置画笔的画笔宽
        arcPaint.setStrokeWidth(strokeWidth);
        // Insetting by half a stroke keeps the arc inside the bitmap: width 660 and stroke 58 give
        // radius 301 and center (330, 330); both center coordinates use the width.
        radius = ((float) background.getWidth() - strokeWidth) / 2;
        center = new Point(background.getWidth() / 2, background.getWidth() / 2);
        // The arc box is that circle, 10 px shorter at the bottom.
        arcRect = makeRect(center.x - radius, center.y - radius, center.x + radius, center.y + radius - 10);
        currentAngle = 0.0f;
    }
    private RectF makeRect(float left, float top, float right, float bottom) {
        return new RectF(left, top, right, bottom);
    }
    //通过getDrawble 获取drawble的bitmap对象将其换成位图
    private Bitmap toBitmap(Drawable drawable) {
        BitmapDrawable bd = (BitmapDrawable) drawable;
        return bd.getBitmap();
    }
    /**
     * With target 270 from 0, step is 13.5; after 19 frames the gap equals the step, and the else
     * branch draws 270 exactly.
     */
    private void drawProgress(Canvas canvas) {
        //旋转特效变化
        if (Math.abs(currentAngle - targetAngle) > step) {
            if (currentAngle > targetAngle) {
                currentAngle -=step;
            } else {
                currentAngle += step;
            }
            // Requests the next frame so the animation keeps running without further calls.
            invalidate();
            canvas.drawArc(arcRect, 135, currentAngle, false, arcPaint);
            if(useFullScale){
                // The cast applies to currentAngle before the integer math, mapping 270 degrees to
                // 360 here and to 300 below: 135.7 becomes 135 * 360 / 270 = 180.
                canvas.drawText(Integer.toString(((int) currentAngle * 360 / 270)), center.x, center.y + DensityUtil.dpToPx(getContext(), 8.0f) + textOffset,textPaint);
            }else {
                canvas.drawText(Integer.toString(((int) currentAngle * 300 / 270)), center.x, center.y + DensityUtil.dpToPx(getContext(), 8.0f) + textOffset,textPaint);
            }
        } else {
            canvas.drawArc(arcRect, 135, targetAngle, false, arcPaint);
            if(useFullScale){
                canvas.drawText(Integer.toString(displayValue), center.x, center.y + DensityUtil.dpToPx(getContext(), 8.0f) + textOffset,textPaint);
            }else {
                // This resting label is not shifted by textOffset.
                canvas.drawText(Integer.toString(displayValue), center.x, center.y + DensityUtil.dpToPx(getContext(), 8.0f), textPaint);
            }
        }
    }
    public A9ShareProgressBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public A9ShareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }
    public A9ShareProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }
    //重写onDraw()方法
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景图片
        canvas.drawBitmap(background, 0.0f ,0.0f,bitmapPaint);
        //画进度
        drawProgress(canvas);
    }
     //重写 onMeasure() 方法
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's constraints and takes the background bitmap's size.
        setMeasuredDimension(background.getWidth(), background.getHeight());
    }

    public void setDegree(double degree, boolean useFullScale, int displayValue) {
        // When reset is set, every new target animates from zero instead of from the current
        // sweep.
        if (reset){
            currentAngle = 0.0f;
        }
        this.displayValue = displayValue;
        this.useFullScale=useFullScale;
        targetAngle = (float) degree;
        // Dividing the gap by 20 keeps the animation to about 20 frames whatever the distance; a
        // zero gap gives step 0.
        step = (Math.abs(targetAngle - currentAngle)) / 20.0f;
        invalidate();
    }
}
