/*
 * Returns false for every touch on the hot topic page, reading nothing from the event or the
 * stored activity. Click and scroll handling therefore still run for each touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.example.kulangxiaoyu.activity.HotTopicActivity;

/**
 * 热门话题页面的触控事件监听器，不消费触控事件
 */
public class HotTopicTouchListener implements View.OnTouchListener{
	final HotTopicActivity activity;

	/**
	 * 构造函数，源activity和监听器建立关联
	 * @param hotTopicActivity：热门话题activity
	 */
	public HotTopicTouchListener(HotTopicActivity hotTopicActivity) {
		this.activity = hotTopicActivity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
