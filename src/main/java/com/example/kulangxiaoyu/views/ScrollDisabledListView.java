/*
 * Keeps a ListView from scrolling by swallowing every move event, while still letting a tap reach
 * a row when the press starts and ends on the same row.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ScrollDisabledListView extends ListView {

    private int pressedPosition;

    public ScrollDisabledListView(Context context) {
        super(context);
    }

    public ScrollDisabledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollDisabledListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events are consumed without dispatch, so neither the list nor its rows ever see a
        // drag.
        if (((ev.getActionMasked()) & 0xff) == MotionEvent.ACTION_MOVE) {
            return true;
        }

        boolean ret = true;

        switch (((ev.getActionMasked()) & 0xff)) {
            case MotionEvent.ACTION_DOWN:
                pressedPosition = this.pointToPosition((int)ev.getX(), (int)ev.getY());
                return super.dispatchTouchEvent(ev);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting over a different row, or off all rows where pointToPosition gives -1
                // while the press began on a row, clears the pressed state and consumes the event
                // without dispatch, so no click fires.
                if (this.pointToPosition((int) ev.getX(), (int) ev.getY()) != pressedPosition) {
                    this.setPressed(false);
                    invalidate();
                    return ret;
                }
                super.dispatchTouchEvent(ev);
                // 继续执行 default，事件再分发一次
            default:
                ret = super.dispatchTouchEvent(ev);
                return ret;
        }
	}
}
