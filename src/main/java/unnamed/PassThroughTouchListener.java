/*
 * A touch listener that never consumes events: returning false lets the view and its parents
 * handle every touch as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.adapter.MyPageAdapter;

public class PassThroughTouchListener implements View.OnTouchListener {
    MyPageAdapter adapter;

    public PassThroughTouchListener(MyPageAdapter adapter2) {
        adapter = adapter2;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
