/*
 * A ListView that declines its own touch handling and programmatic clicks.
 */
package com.example.kulangxiaoyu.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class SportTypeListView extends ListView {
    public SportTypeListView(Context context) {
        super(context);
    }

    public SportTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportTypeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SportTypeListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean callOnClick() {
        return false;
    }
}
