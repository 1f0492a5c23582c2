/*
 * On send, submits the text in the feedback field when it is non-empty, then dismisses the popup
 * in either case.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.HelpActivity;

/**
 * 反馈子页面上的发送按钮被点击后的监听器
 */
public class HelpFeedbackSendListener implements View.OnClickListener {
	final HelpActivity activity;

	//将源activity和监听器对象建立关联
	public HelpFeedbackSendListener(HelpActivity helpActivity) {
		this.activity = helpActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Only a zero-length text is skipped. Text made only of spaces is not empty and is still
		// submitted.
		if (!HelpActivity.getFeedbackEdit(activity).getText().toString().isEmpty()) {
			HelpActivity.submitFeedback(activity, HelpActivity.getFeedbackEdit(activity).getText().toString());
		}
		
		//关闭反馈子页面
		HelpActivity.getFeedbackPopup(activity).dismiss();
	}

}
