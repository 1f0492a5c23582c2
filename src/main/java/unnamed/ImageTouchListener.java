/*
 * Darkens an ImageView while it is pressed, through ImageAdapter.tintImage, and restores it on
 * release, move or cancel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.util.LogUtils;

class ImageTouchListener implements View.OnTouchListener {
    final ImageAdapter adapter;

    ImageTouchListener(ImageAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The view must be an ImageView, or the cast throws ClassCastException.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        {
            // Up and down return false, leaving the event to the view's own handling. Move, cancel
            // and any other action return true and consume the event.
            if (event.getAction()==MotionEvent.ACTION_UP)
            {
                adapter.tintImage((ImageView)v, 0);
                LogUtils.i("2222222");
            }
            else if (event.getAction()==MotionEvent.ACTION_DOWN)
            {
                // -80 lowers red, green and blue by 80 each for a pressed look.
                adapter.tintImage((ImageView)v, -80);
                LogUtils.i("3333333");
            }
            else if (event.getAction()==MotionEvent.ACTION_MOVE)
            {
                LogUtils.i("4444444");
                adapter.tintImage((ImageView)v, 0);
                return true;
            }
            else if (event.getAction()==MotionEvent.ACTION_CANCEL)
            {
                LogUtils.i("555555");
                adapter.tintImage((ImageView)v, 0);
                return true;
            }
            else
            {
                LogUtils.i("21111111");
                return true;
            }
        }
        return false;
    }
}
