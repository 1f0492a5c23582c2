/*
 * Closes the help screen's feedback popup when its cancel button is pressed, sending nothing. The
 * popup is looked up from the activity on every click.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.HelpActivity;

/**
 * 反馈子页面上的取消按钮被点击后的监听器
 */
public class HelpDialogCancelListener implements View.OnClickListener {	
	final HelpActivity activity;

	//将源activity和监听器对象建立关联
	public HelpDialogCancelListener(HelpActivity helpActivity) {
		this.activity = helpActivity;
	}
	
	@Override
	public void onClick(View v) {
		//关闭反馈子页面
		HelpActivity.getFeedbackPopup(activity).dismiss();
	}

}
