/*
 * Dispatches clicks on the help screen by view id. The back arrow finishes the activity and then
 * runs its destroy helper. The quick start entry opens WebActivity with a fixed "url" extra, and
 * the feedback entry shows the feedback popup. Any other id is ignored.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.HelpActivity;
import com.example.kulangxiaoyu.activity.WebActivity;

/**
 * 页面点击事件的监听器
 */
public class HelpClickListener implements View.OnClickListener {	
	final HelpActivity activity;
	
	//将源activity和监听器对象建立关联
	public HelpClickListener(HelpActivity helpActivity) {
		this.activity = helpActivity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backArrow:
			// 退出
			activity.finish();
			
			HelpActivity.destroy(activity);
			break;
		case R.id.quick_start:
			// 联系客服，打开官网页面
			Intent intent = new Intent(activity, WebActivity.class);
			intent.putExtra("url", "http://www.vendor.example");
			activity.startActivity(intent);
			break;
		case R.id.feedback:
			// 意见反馈
			HelpActivity.showFeedbackPopup(activity);			
			break;
		default:
			break;
		}
	}
}
