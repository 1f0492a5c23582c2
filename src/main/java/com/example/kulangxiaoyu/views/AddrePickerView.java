/*
 * Draws a vertical wheel of strings. The item at selectedIndex sits at the center, neighbours
 * shrink and fade with distance, and indices wrap around the list. Dragging accumulates a pixel
 * offset; past a threshold the list itself rotates one place and the offset is rebased, so
 * selectedIndex stays fixed while items move through it. On release a timer task fires every 10 ms
 * and posts to handler, which walks the offset back to zero and then reports the centered item to
 * the listener. Sizes come from onMeasure, and nothing is drawn before it runs.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * WheelView containing a list of slide string array elements
 */
public class AddrePickerView extends View {

    public AddrePickerView(Context context) {
        super(context);
        init();
    }

    public AddrePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // the largest text size
    private float maxTextSize = 80;
    /**
     * Replaced in onMeasure by viewHeight / 15; it is both the smallest text size and the unit of
     * row spacing.
     */
    private float itemHeight = 40;

    /**
     * Opacity of visible items
     */
    private float maxAlpha = 255;
    private float minAlpha = 120;

    /**
     * Color for every text
     */
    private int textColor = 0xFFFFFF;

    private Paint paint;
    private int viewWidth;
    private int viewHeight;

    /**
     * Additional offset
     */
    private float offset = 0;
    private PickerScrollTask scrollTask;

    /**
     * Set by onMeasure; onDraw draws nothing until sizes exist.
     */
    private boolean ready = false;

    private Timer timer;

    private List<String> items;

    /**
     * Stays fixed while scrolling because the list rotates under it, so the centered item is
     * always items.get(selectedIndex).
     */
    private int selectedIndex;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow cancels and drops the timer, so a reattached view needs a new one
        // before touch-up can schedule on it.
        if (timer == null) {
            timer = new Timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Initialize necessary resources
     */
    private void init() {
        timer = new Timer();
        items = new ArrayList<String>();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    private void notifySelected() {
        if (listener!=null){
            listener.onSelect(items.get(selectedIndex));
        }
    }

    private void drawItems(Canvas canvas) {
        // With viewHeight 600, base is 150 and text sizes run from 40 to 50; offset 0 gives scale
        // 1, so size 50 and alpha 255.
        float scale = computeScale(viewHeight / 4.0f, offset);
        float size = (maxTextSize - itemHeight) * scale + itemHeight;
        paint.setTextSize(size);

        // Alpha runs from 120 at scale 0 to 255 at scale 1 and replaces the alpha of textColor,
        // which has none of its own.
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        // text on center
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offset / 2.0f);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of top and bottom centers the glyphs vertically on y.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        // After the center, the loops draw selectedIndex + 2 rows above and size - selectedIndex +
        // 1 rows below: with 5 items and selectedIndex 2 that is four each way, wrapped through
        // drawItem.
        if (selectedIndex <= items.size() - 1) {
            canvas.drawText(items.get(selectedIndex), x, baseline, paint);
        }
        // above lines
        for (int i = 1; selectedIndex - i >= -2; i++) {
            drawItem(canvas, i, -1);
        }
        // below lines
        for (int i = 1; selectedIndex + i < items.size() + 2; i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * @param type 1 draws below the center, -1 above it
     */
    private void drawItem(Canvas canvas, int position, int type) {
        // Rows are 3 * itemHeight apart in offset units and drawn at half that on screen. With
        // itemHeight 40 and offset 0, row 1 gets scale 1 - 0.8^4 ≈ 0.59, size ≈ 45.9 and sits 60
        // px from the center; row 2 reaches scale 0, the minimum size.
        float baselineOffset = 3 * itemHeight * position + type * offset;
        float scale = computeScale(viewHeight / 4.0f, baselineOffset);
        float size = (maxTextSize - itemHeight) * scale + itemHeight;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float y = (float) (viewHeight / 2.0 + type * baselineOffset / 2.0);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

        // Indices past either end wrap: with 5 items, 5 becomes 0 and -2 becomes 3, while -5 maps
        // to 5 and the bounds check below skips it.
        int index = selectedIndex + type * position;
        if (items.size() != 0) {
            if (index > items.size() - 1) {
                index = index % items.size();
            } else if (index < 0) {
                index = items.size() - Math.abs(index) % items.size();
            }
        }

        if (index >= 0 && index <= items.size() - 1) {
            canvas.drawText(items.get(index), (float) (viewWidth / 2.0), baseline, paint);
        }
    }

    private float computeScale(float base, float offset) {
        // The fourth power keeps the scale near 1 close to the center and drops it fast toward
        // base; any offset beyond base gives 0.
        float x = (float) (1 - Math.pow((offset / base), 4));
        // just for protection
        if (x < 0) {
            x = 0;
        }
        return x;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ready) {
            drawItems(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Text sizes follow the measured height: 600 px gives 50 and 40.
        maxTextSize = viewHeight / 12.0f;
        itemHeight = viewHeight / 15.0f;
        ready = true;
        setMeasuredDimension(viewWidth, viewHeight);
        invalidate();
    }

    private float lastTouchY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        // Consuming every event, including the first DOWN, keeps the following MOVE and UP events
        // coming to this view.
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        if (scrollTask != null) {
            // A new touch stops any running snap, so dragging continues from the current offset.
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onTouchMove(MotionEvent event) {
        offset += (event.getY() - lastTouchY);
        // Crossing half a row (3/2 of the item height) rotates one item and rebases offset by a full
        // row: with itemHeight 40, an offset of 61 becomes -59. The list must not be empty.
        if (offset > 3 * itemHeight / 2) {//move down, the last item goes to the front
            rotateBackward();
            offset -= 3 * itemHeight;
        } else if (offset < -3 * itemHeight / 2) {//move up, the first item goes to the end
            rotateForward();
            offset += 3 * itemHeight;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    /**
     * Put the first data to array end
     */
    private void rotateForward() {//向前旋转，指第一文件元素向队尾元素靠近。对数据数组的综合变化更准确的说是往队列尾插入元素
        String firstItem = items.get(0);
        items.remove(0);
        items.add(firstItem);
    }

    private void rotateBackward() {

        String bottomItem = items.get(items.size() - 1);
        items.remove(items.size() - 1);
        items.add(0, bottomItem);
    }

    private void onTouchUp(MotionEvent event) {
        // A release with the offset already at zero schedules nothing and sends no selection
        // callback.
        if(Math.abs(offset) < 0.0001){
            offset = 0;
        }
        else{

            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            // The task fires immediately and then every 10 ms on the timer thread; it only posts
            // to handler, so offset and drawing change on the handler's thread.
            scrollTask = new PickerScrollTask(handler);
            // run per 10 mil seconds
            timer.schedule(scrollTask, 0, 10);
        }
    }

    /**
     * Handler for showing roll wheel
     */
    Handler handler = new Handler() {//adjust up and down to the middle

        @Override
        public void handleMessage(Message msg) {
            // Each tick moves offset 2 px toward zero: 7 goes to 5, 3 and 1, then below 2 it snaps
            // to 0, the task stops and the listener gets the centered item.
            if (Math.abs(offset) < 2) {
                offset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();//当停止移动后,调用当当前选择项目
                }
            } else {// step the offset back towards zero
                offset = offset - offset / Math.abs(offset) * 2;
            }
            invalidate();
        }

    };

    /**
     * Set data
     */
    public void setData(List<String> items) {
        // Keeps the caller's list itself, so the padding and later rotations change that list; it
        // must accept add and remove.
        this.items = items;

        if (items.size() < 5){
            for (int i=items.size(); i<5; i++)
                this.items.add("---");
        }

        // Centers the middle of the padded list: 5 items give index 2, and 8 give 4.
        int selected = items.size() / 2;
        selectedIndex = selected;
        invalidate();
    }

    public void setSelected(int index) {
        // Does not redraw; an index past the end hides the center item, since drawItems checks it.
        selectedIndex = index;
    }

    class PickerScrollTask extends TimerTask {//滑动滚动屏幕的任务

        Handler handler;

        public PickerScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Sends an empty message and leaves all the work to handleMessage.
            handler.sendMessage(handler.obtainMessage());
        }

    }

    private OnSelectListener listener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(String text);
    }
}
