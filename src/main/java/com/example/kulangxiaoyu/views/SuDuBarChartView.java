/*
 * Draws a bar chart of speed records with a fixed 150 dp height and a width that grows with the
 * number of records. setData must run first: it finds the fastest record, works out the total
 * width, the scale spaceY and one PointF per record, and loads the marker image, and onDraw only
 * reads those values. Each bar is an outline plus a filled inner rectangle in the colour given to
 * setData. Records are grouped by their Time string, with a wider gap and a label at each change,
 * and the first bar at the maximum speed gets a marker with its value.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.DetailDataBean;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;

import unnamed.DensityUtil;

public class SuDuBarChartView extends View {
    private static String TAG = SuDuBarChartView.class.getSimpleName();
    private Paint paint;
    /**
     * Height in dp used for the date-label baseline; onMeasure resets it to 150.
     */
    private int totalHeight = 150;       // 默认总高度
    private int totalWidth;    // 运动速度柱状视图 总宽度
    private int marginLeftWidth = 32;       // 运动速度柱状视图左边空余位置->能大于等于单个item的宽度
    private int marginRightWidth = 32;      // 运动速度柱状视图右边空余位置->能大于等于单个item的宽度
    private int marginBottom = 80;          // 运动速度柱状视图底部的偏移
    private int itemWidth = 15;             // 单个item的宽度
    private int spaceWidth = 2;             // 间隔的宽度
    private int textMarginBottom;           // 文字距离底部的边距
    private int currentItem;
    private int totalNum;                   // 数据个数
    private float spaceY;                   // 代表每一个速度所占的像素大小
    private int maxSpeed;                   // 当天最大速度
    /**
     * Colour channels for the filled bars, passed to setARGB, so each is expected in 0 to 255.
     */
    int colorRed;
    int colorGreen;
    int colorBlue;
    /**
     * Integer mean speed of the last list given to findMaxItem; left unchanged for an empty list.
     */
    int averageSpeed = 0;


    private ArrayList<DetailDataBean.Data> dataItems;
    private DetailDataBean.Data maxItem;
    private int columnCount;
    private Bitmap noticeInfoBitmap;        // 最大值的图标


    private ArrayList<PointF> pointFs;
    private int maxItemDrawCount = 0;

    private boolean enableDraw = true;
    private boolean showLabels = true;

    /**
     * Number of Time changes seen so far while setData places bars; each one adds a wider gap.
     */
    private int dateGroupCount; //实现分组的控制变量


    public SuDuBarChartView(Context context) {
        super(context);
    }

    public SuDuBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuDuBarChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     *  取出单个data对象List中的最大值item
     * @param items 单个data对象List
     * @return 最大值对象
     */
    private DetailDataBean.Data findMaxItem(ArrayList<DetailDataBean.Data> items) {
        // Scans once, summing speeds for averageSpeed and keeping the first record with the
        // strictly largest speed, so ties keep the earlier record. Starting from a fresh Data with
        // Speed "0" means that if no speed is above 0 that fresh object is returned. For speeds
        // 10, 30, 20 it returns the second record and sets averageSpeed to 20; a Speed that does
        // not parse as an int throws NumberFormatException.
        DetailDataBean.Data re = new DetailDataBean().new Data();
        if (items.size() == 0) {
            // Returning before the division keeps an empty list from dividing by zero.
            return re;
        }
        re.Speed = "0";
        long temp = 0;
        for (int i = 0; i < items.size(); i++) {
            temp += Integer.parseInt(items.get(i).Speed);
            if (Integer.parseInt(items.get(i).Speed) > Integer.parseInt(re.Speed))
                re = items.get(i);
        }
        averageSpeed = (int) (temp / items.size());
        LogUtils.d("su do MAX:" + re.toString());
        return re;
    }

    public int getmCurrentItem() {
        return currentItem;
    }

    public ArrayList<DetailDataBean.Data> getmDataItems() {
        return dataItems;
    }

    public int getmItemWidth() {
        return itemWidth;
    }

    public int getmMarginBottom() {
        return marginBottom;
    }

    public int getmMarginLeftWidth() {
        return marginLeftWidth;
    }

    public int getmMarginRightWidth() {
        return marginRightWidth;
    }

    public DetailDataBean.Data getmMaxItem() {
        return maxItem;
    }

    public Bitmap getmNoticeInfoBitmap() {
        return noticeInfoBitmap;
    }

    public Paint getmPaint() {
        return paint;
    }

    public ArrayList<PointF> getmPointFs() {
        return pointFs;
    }

    public int getmSpaceWidth() {
        return spaceWidth;
    }

    public float getmSpaceY() {
        return spaceY;
    }

    public int getmTextMarginBottom() {
        return textMarginBottom;
    }

    public int getmTotalHeight() {
        return totalHeight;
    }

    public int getmTotalNum() {
        return totalNum;
    }

    public int getmTotalWidth() {
        return totalWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        // The loop reads pointFs by the same index, so pointFs must come from setData for this
        // same list.
        totalNum = dataItems.size();
        maxItemDrawCount = 0;
        // 数值
        paint.setColor(Color.WHITE);
        paint.setTextSize(DensityUtil.sp2px(getContext(), 8));
        paint.setStrokeWidth(4);

        LogUtils.i("mTotalNum" + totalNum);

        // 得到位置
        for (int i = 0; i < totalNum; i++) {

            PointF pointF = pointFs.get(i);
            // 绘制未画部分空白 --矩形
            paint.setStyle(Paint.Style.STROKE);
            // The outline spans x from 7 dp left of the centre to 8 dp right, since integer
            // division splits itemWidth 15 into 7 and 8. It spans y from 30 + (100 - y) down to
            // the baseline at 130 dp, so a bar with y 100 reaches 30 dp from the top and one with
            // y 40 starts at 90.
            canvas.drawRect(
                    DensityUtil.dip2px(getContext(), pointF.x - itemWidth / 2),
                    DensityUtil.dip2px(getContext(), 30 + (100 - pointF.y)),
                    DensityUtil.dip2px(getContext(), pointF.x + (itemWidth - itemWidth / 2)),
                    DensityUtil.dip2px(getContext(), 130), paint);

            // 绘制数值部分
            paint.setARGB(255, colorRed, colorGreen, colorBlue);
            paint.setStyle(Paint.Style.FILL);
            // The fill is inset by 1 dp on every side so the white outline stays visible around
            // it.
            canvas.drawRect(
                    DensityUtil.dip2px(getContext(), pointF.x - itemWidth / 2 + 1),
                    DensityUtil.dip2px(getContext(), 30 + (100 - pointF.y) + 1),
                    DensityUtil.dip2px(getContext(), pointF.x + (itemWidth - itemWidth / 2) - 1),
                    DensityUtil.dip2px(getContext(), 130 - 1), paint);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);

            //绘制 日期 开始
            if (i + 1 == totalNum) {
                paint.setStyle(Paint.Style.FILL);
                if (dataItems.get(i).Time == null) {
                    LogUtils.w("mDataItems.get(i).startTime IS NULL");
                } else {
                    if (i - 1 > 0) {
                        if (!dataItems.get(i).Time.equals(dataItems.get(i - 1).Time)) {
                            // Labels are the first five characters of Time, drawn 22 dp left of
                            // the bar centre on a baseline at 144 dp; a Time shorter than five
                            // characters throws StringIndexOutOfBoundsException.
                            canvas.drawText("" + dataItems.get(i).Time.substring(0, 5),
                                    DensityUtil.dip2px(getContext(), pointF.x - itemWidth * 3 / 2)
                                    , DensityUtil.dip2px(getContext(), totalHeight - 6), paint);
                        }
                    } else if (i - 1 == 0) {
                        canvas.drawText("" + dataItems.get(i).Time.substring(0, 5),
                                DensityUtil.dip2px(getContext(), pointF.x - itemWidth * 3 / 2)
                                , DensityUtil.dip2px(getContext(), totalHeight - 6), paint);
                    }
                }
            }

                // 绘制按照日期分组的 时间显示: 时间不同且不为初始item
                if (i > 0 && dataItems.get(i).Time != null && !dataItems.get(i).Time.equals(dataItems.get(i - 1).Time)) {
                    // Labels the first bar of each new Time group; the first record never gets a
                    // label from this branch.
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawText("" + dataItems.get(i).Time.substring(0, 5),
                            DensityUtil.dip2px(getContext(), pointF.x - itemWidth * 3 / 2)
                            , DensityUtil.dip2px(getContext(), totalHeight - 6), paint);
                }

                // 绘制 速度 开始
                if ((Integer.parseInt(dataItems.get(i).Speed) == maxSpeed)) {
                    LogUtils.w("DRAW MAX SU_DU");
                    // Only the first bar that matches maxSpeed gets the marker. The counter is
                    // reset at the start of each onDraw.
                    if (maxItemDrawCount == 0) {
                        paint.setStyle(Paint.Style.FILL);
                        paint.setStrokeWidth(4);
                        paint.setTextSize(DensityUtil.sp2px(getContext(), 8));
                        // Both sit above the bar top at 130 - y dp: the image's top edge is its
                        // own height, converted back to dp, above the bar, and the text baseline
                        // is halfway up the image.
                        canvas.drawText("Max:" + Integer.parseInt(dataItems.get(i).Speed),
                                DensityUtil.dip2px(getContext(), pointF.x - itemWidth / 2 + 2)
                                , DensityUtil.dip2px(getContext(), 130 - pointF.y - DensityUtil.px2dip(getContext(), noticeInfoBitmap.getHeight()) / 2), paint);
                        canvas.drawBitmap(noticeInfoBitmap,
                                DensityUtil.dip2px(getContext(), pointF.x - itemWidth / 2),
                                DensityUtil.dip2px(getContext(), 130 - DensityUtil.px2dip(getContext(), noticeInfoBitmap.getHeight()) - pointF.y)
                                , paint);
                        paint.setColor(Color.WHITE);
                        paint.setTextSize(DensityUtil.sp2px(getContext(), 8));
                    }
                    maxItemDrawCount++;
                }
                // 绘制 速度 结束


        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from totalWidth set in setData, and height is fixed at 150 dp whatever the
        // parent's specs; before setData, totalWidth is 0.
        totalHeight = 150;
        setMeasuredDimension(DensityUtil.dip2px(getContext(), totalWidth), DensityUtil.dip2px(getContext(), 150));
    }

    /**
     * Call again whenever the list changes, since bar positions, scale and the marker image are
     * all derived here. The width reserves a 60 dp gap (4 bars) for each column after the first,
     * the same gap the x positions below add at each change of Time.
     */
    public void setData(
            ArrayList<DetailDataBean.Data> dataItems, int columnCount,
            int r, int g, int b) {

        this.columnCount = columnCount;

        this.dataItems = dataItems;
        maxItem = findMaxItem(this.dataItems);
        this.colorRed = r;
        this.colorGreen = g;
        this.colorBlue = b;

        // maxSpeed is taken from the max item, so spaceY scales the tallest bar to 100 dp.

        // 总宽度 = 除右边空余宽度之外的所有柱状图实体的宽度 + 所有间距的宽度 + 所有边空余宽度 + 组间间距
        // 保留左右边距，上下 高度为强制固定
        int itemHorizontalSpace = 4;
        // For 3 records in 2 columns: 2*2 + 3*15 + 32 + 32 + 1*15*4 = 173 dp.
        totalWidth = (this.dataItems.size() - 1) * spaceWidth
                + (this.dataItems.size() * itemWidth) + marginLeftWidth
                + marginRightWidth + (this.columnCount - 1) * itemWidth * itemHorizontalSpace;
        //spaceY 代表每一个速度所占的像素大小  其中100代表时间HItem高度
        // *********** spaceY 计算 ***********
        maxSpeed = maxItem.Speed == null ? 0 : Integer.parseInt(maxItem.Speed);
        if (maxSpeed != 0) {
            // For maxSpeed 250, spaceY is 0.4, so a speed of 100 gives a 40 dp bar.
            spaceY = 100f / maxSpeed;
        } else {
            // With no positive speed, a fixed 4/14 dp per unit is used rather than dividing by
            // zero.
            spaceY = 4 / 14f;
        }

        // 记录起点坐标~~~~~~~~~~~~~

        pointFs = new ArrayList<PointF>();

        int totalNum = this.dataItems.size();
        dateGroupCount = 0;
        for (int i = 0; i < totalNum; i++) {
            // Bar height in dp, the same value onDraw subtracts from the 130 dp baseline.
            float y = Integer.parseInt(this.dataItems.get(i).Speed) * spaceY;
            // x is the bar centre: the left margin minus half a bar, one bar plus one gap per
            // earlier item, and a gap 60 dp wide (4 bars) for each earlier date change.
            // dateGroupCount is reset before this loop, so each setData starts from zero.
            float x = (marginLeftWidth) - itemWidth / 2 + itemWidth * i + spaceWidth * i
                    + dateGroupCount * itemWidth * itemHorizontalSpace;

            LogUtils.i("point x:" + x + "   y:" + y);
            // With the default widths the first bar centre is at 25 dp and the next at 42 dp, or
            // at 102 dp when Time changes between them.
            PointF pointF = new PointF(x, y);
            pointFs.add(pointF);

            // 最后一个与其 前一个时间不同的时候 不加 否则会报错  IndexOutOfBounds
            if (i + 1 != totalNum && !dataItems.get(i).Time.equals(dataItems.get(i + 1).Time)) {
                dateGroupCount++;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the marker at about half its width and height; onDraw positions it by this
        // reduced size.
        options.inSampleSize = 2;
        noticeInfoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.message_other, options);

        // An empty list leaves this at -1.
        currentItem = this.dataItems.size() - 1; // 设置为默认在最后一个--最新一天

    }

    public void setmCurrentItem(int mCurrentItem) {
        this.currentItem = mCurrentItem;
    }

    /**
     * Replacing the list here does not rebuild pointFs, maxSpeed or totalWidth, yet onDraw indexes
     * pointFs by this list's size, so setData is the call that keeps them in step.
     */
    public void setmDataItems(ArrayList<DetailDataBean.Data> mDataItems) {
        this.dataItems = mDataItems;
    }

    public void setmItemWidth(int mItemWidth) {
        this.itemWidth = mItemWidth;
    }

    public void setmMarginBottom(int mMarginBottom) {
        this.marginBottom = mMarginBottom;
    }

    public void setmMarginLeftWidth(int mMarginLeftWidth) {
        this.marginLeftWidth = mMarginLeftWidth;
    }

    public void setmMarginRightWidth(int mMarginRightWidth) {
        this.marginRightWidth = mMarginRightWidth;
    }

    public void setmMaxItem(DetailDataBean.Data mMaxItem) {
        this.maxItem = mMaxItem;
    }

    public void setmNoticeInfoBitmap(Bitmap mNoticeInfoBitmap) {
        this.noticeInfoBitmap = mNoticeInfoBitmap;
    }

    public void setmPaint(Paint mPaint) {
        this.paint = mPaint;
    }

    public void setmPointFs(ArrayList<PointF> mPointFs) {
        this.pointFs = mPointFs;
    }

    public void setmSpaceWidth(int mSpaceWidth) {
        this.spaceWidth = mSpaceWidth;
    }

    public void setmSpaceY(float mSpaceY) {
        this.spaceY = mSpaceY;
    }

    public void setmTextMarginBottom(int mTextMarginBottom) {
        this.textMarginBottom = mTextMarginBottom;
    }

    public void setmTotalHeight(int mTotalHeight) {
        this.totalHeight = mTotalHeight;
    }

    public void setmTotalNum(int mTotalNum) {
        this.totalNum = mTotalNum;
    }

    public void setmTotalWidth(int mTotalWidth) {
        this.totalWidth = mTotalWidth;
    }


}
