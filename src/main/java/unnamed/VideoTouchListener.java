/*
 * Watches touches on a VedioActivity view but acts on none of them; returning false for every
 * event leaves it unconsumed, so the view's own touch and click handling still run.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.example.kulangxiaoyu.vedio.VedioActivity;

public class VideoTouchListener implements OnTouchListener {

	public VideoTouchListener(VedioActivity activity) {
		super();
		this.activity = activity;
	}
	
	final VedioActivity activity;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return false;
	}
}
