/*
 * Draws a vertical, wrap-around text picker: the entry in the fixed slot selectedIndex is drawn at
 * the centre, largest and most opaque, and its neighbours above and below shrink and fade with
 * distance. Dragging changes offset. Once offset passes half an item step, the list itself is
 * rotated by one, so selectedIndex stays put while the string in that slot changes. On release, a
 * PickerTimerTask is run on the view's Timer every 10 ms. The static accessors let code holding
 * the view read and write offset and the task, and fire the selection callback. Sizes come from
 * the measured height, so nothing is drawn before onMeasure.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.Logger2;
import unnamed.PickerScrollHandler;
import unnamed.PickerTimerTask;
import unnamed.TextChangeListener;

public class PickerView extends View {
    // Member Variables
    private List<String> items;
    /**
     * Index of the slot drawn at the centre. Dragging rotates items instead of changing this
     * value, and setData resets it to the middle of the list.
     */
    private int selectedIndex;

    /**
     * Runs scrollTask. It is cancelled and dropped on detach and recreated on attach, because a
     * cancelled java.util.Timer cannot schedule again.
     */
    private Timer timer;
    private Paint paint;
    private TextChangeListener onSelectListener;
    private float lastTouchY;
    private PickerTimerTask scrollTask;
    private int viewHeight, viewWidth;


        /**
         * Replaced in onMeasure by a sixth of the view height.
         */
        private float maxTextSize = 80;

        /**
         * Replaced in onMeasure by an eighth of the height. It serves as the smallest text size
         * and, times three, as the offset step between neighbouring entries.
         */
        private float itemHeight = 40;

        /**
         * Alpha for an entry at the centre; entries fade linearly toward minAlpha as computeScale
         * drops to 0.
         */
        private float maxAlpha = 255;

        private float minAlpha = 120;

        private int textColor = 0xffffff;

        private int dimColor = 0x408B65;


        /**
         * Current drag offset of the items in pixels; 0 means the selected item is centered.
         */
        private float offset = 0;
        /**
         * Set by onMeasure. Until then onDraw draws nothing, since viewHeight would still be 0.
         */
        private boolean ready = false;

        Handler handler = new PickerScrollHandler(this);

        public PickerView(Context context) {
            super(context);
            initPaint();
        }

        public PickerView(Context context, AttributeSet attrs) {
            super(context, attrs);
            initPaint();
        }

        /**
         * These static accessors give code that holds the view access to offset, the running
         * scroll task and the selection callback.
         */
        public static float getOffset(PickerView view) {
            return view.offset;
        }

        public static void setOffset(PickerView view, float offset) {
            view.offset = offset;
        }

        public static void setScrollTask(PickerView view, PickerTimerTask scrollTask) {
            view.scrollTask = scrollTask;
        }

        public static PickerTimerTask getScrollTask(PickerView view) {
            return view.scrollTask;
        }

        public static void performSelect(PickerView view) {
            view.notifySelected();
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // The null check keeps the timer made in initPaint on the first attach and rebuilds it
            // after a detach has cancelled it.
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

        private void initPaint() {
            // A timer exists from construction, so handleUp can schedule before the first attach.
            // Items stays empty until setData.
            timer = new Timer();
            items = new ArrayList<String>();
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            // The alpha of this color is overwritten by setAlpha before every drawText.
            paint.setColor(textColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            if (ready) {
                drawItems(canvas);
            }

        }


        /**
         * Returns 1 - (y/range)^4, clamped at 0. With range 120 and y 60 this gives 1 - 0.0625 =
         * 0.9375. Any |y| at or beyond range gives 0, and the even power makes the sign of y
         * irrelevant.
         */
        private float computeScale(float range, float y) {
            float scale = (float) (1 - Math.pow((y / range), 4));

            if (scale < 0) {
                scale = 0;
            }
            return scale;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            viewHeight = this.getMeasuredHeight();
            viewWidth = this.getMeasuredWidth();

            // A height of 480 gives centre text size 80 and itemHeight 60, so the smallest text is
            // 60 and neighbours are 180 offset units apart.
            maxTextSize = viewHeight / 6.0f;
            itemHeight = viewHeight / 8.0f;

            ready = true;
            setMeasuredDimension(viewWidth, viewHeight);
            this.invalidate();
        }

        private void drawItems(Canvas canvas) {

            // The centre entry is scaled by offset alone. With height 480 (range 120, sizes 80/60)
            // and offset 60, scale is 0.9375, text size 78.75 and alpha 246.
            float scale = computeScale(viewHeight / 4.0f, offset);
            float size = (maxTextSize - itemHeight) * scale + itemHeight;
            paint.setTextSize(size);
            paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));
            // Selected item text size variation base on the distance of the text to the center of ListView
            // The offset relative to the center of ListView

            // item的中心点
            float x = (float) (viewWidth / 2.0);
            // Only half of offset moves the text. Neighbours are halved the same way, so on screen
            // entries sit 1.5 × itemHeight apart.
            float y = (float) (viewHeight / 2.0 + offset / 2);
            Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
            // y时baseline的值。y -（descent + ascent）div 2 即 y - (fmi.descent / 2 + fmi.ascent /2)
            float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));

            // Needs a non-empty items list with selectedIndex in range. The loops then draw
            // selectedIndex + 2 entries above and items.size() + 1 - selectedIndex below. With 5
            // items and index 2 that is 4 per side, so some strings appear twice.
            canvas.drawText(items.get(selectedIndex), x, baseline, paint);

            for (int i = 1; (selectedIndex - i) >= -2; i++) {
                Logger2.error("PickerView", "绘制上方data i=" + i);
                drawItem(canvas, i, -1);
            }

            for (int i = 1; (selectedIndex + i) < items.size() + 2; i++) {
                Logger2.error("PickerView", "绘制下方data i=" + i);
                drawItem(canvas, i, 1);
            }


        }


        private void drawItem(Canvas canvas, int dataIndex, int direction) {

            // Scaling distance is 3 × itemHeight per step, shortened by offset on the side it
            // moves toward. For the first entry above, with itemHeight 60 and offset 60, it is 180
            // - 60 = 120.
            float yOffset = itemHeight * 3 * dataIndex + direction * offset;

            float scale = computeScale(viewHeight / 4.0f, yOffset);
            float size = (maxTextSize - itemHeight) * scale + itemHeight;
            paint.setTextSize(size);
            paint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));
            // Selected item text size variation base on the distance of the text to the center of ListView
            // The offset relative to the center of ListView

            // item的中心点
            float ytext = (float) ((viewHeight / 2.0) + yOffset * direction / 2.0f);
            Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
            float baseline = (float) (ytext - (fmi.bottom / 2.0 + fmi.top / 2.0));

            // wrap the index around the list
            int dataIdx = selectedIndex + direction * dataIndex;
            // Indices past the end wrap by modulo: with 5 items, 6 becomes 1.
            if (dataIdx > items.size() - 1) {
                dataIdx = dataIdx % items.size();
            } else if (dataIdx < 0) {
                // Negative indices count back from the end, so -2 gives (5 - 2) % 5 = 3. The outer
                // modulo turns an exact multiple such as -5 into 0.
                dataIdx = (items.size() - Math.abs(dataIdx) % items.size()) % items.size();
            }
            canvas.drawText(items.get(dataIdx), (float) (viewWidth / 2.0), baseline, paint);
        }


        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    handleDown(event);
                    break;

                case MotionEvent.ACTION_UP:
                    handleUp(event);

                    break;
                case MotionEvent.ACTION_MOVE:
                    handleMove(event);
                    break;
            }

            // Consumes every event so this view keeps receiving the MOVE and UP that follow a
            // DOWN.
            return true;
        }

        private void handleDown(MotionEvent event) {

            // 按下时取消正在进行的自动滚动
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            lastTouchY = event.getY();

        }

        private void handleMove(MotionEvent event) {

            // Adds the finger's movement since the last event; dragging down makes offset grow.
            offset += (event.getY() - lastTouchY);
            // Crossing half an item spacing makes the neighbour the selection. Shifting
            // offset by one item spacing keeps every string where it was. With itemHeight 60 and
            // offset 100, the last entry moves to the front and offset becomes -80, so the new
            // selection is still drawn 40 px above centre.
            if (offset > itemHeight * 3 / 2.0f) {
                rotateBackward();
                offset -= itemHeight * 3;

            } else if (offset < -3 * itemHeight / 2.0f) {
                rotateForward();
                offset += itemHeight * 3;
            }

            // Updated after every move so each event adds only its own delta.
            lastTouchY = event.getY();
            invalidate();
        }

        private void rotateBackward() {
            // Moves the last entry to the front. The same List object given to setData is
            // reordered, so the caller's list changes too.
            String tmp = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, tmp);
        }

        private void rotateForward() {
            // Moves the first entry to the end, the inverse of rotateBackward.
            String tmp = items.get(0);
            items.remove(0);
            items.add(tmp);
        }

        private void notifySelected() {
            if (onSelectListener != null) {
                // Reports whichever string the rotations have brought into slot selectedIndex.
                onSelectListener.onTextChanged(items.get(selectedIndex));
            }
        }

        private void handleUp(MotionEvent event) {
            // auto scroll the item to selected position
            if (Math.abs(offset) < 0.0001) {
                // 直接修改offset不会回调onDraw.
                offset = 0;
            } else {
                // The earlier task is stopped before the new one is scheduled to start at once and
                // repeat every 10 ms.
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                }
                scrollTask = new PickerTimerTask(this, handler);
                timer.schedule(scrollTask, 0, 10);
            }

        }

        public void setData(List<String> items) {
            this.items = items;
            // The selection slot starts in the middle: 7 items give index 3, and an empty list
            // gives 0. The list is kept by reference and later rotated in place.
            selectedIndex = items.size() / 2;
            invalidate();
        }

        public void setOnSelectListener(TextChangeListener listener) {
            this.onSelectListener = listener;
        }

        public void setSelected(int selected) {
            // Does not invalidate, so the change shows on the next redraw. The value must stay
            // within the bounds of items.
            this.selectedIndex = selected;
        }
    }
