/*
 * Click listener that finishes the RumenActivity it holds, which closes that page.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.pageactivity.RumenActivity;

/**
 * 入门指南标题栏的按钮：关闭页面。
 */
public class ButtonClickListener implements View.OnClickListener {
	final RumenActivity activity;

	public ButtonClickListener(RumenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
