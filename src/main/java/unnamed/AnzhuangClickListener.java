/*
 * Click listener that finishes the AnzhuangActivity it holds, which closes that page.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.pageactivity.AnzhuangActivity;

/**
 * 装板指南的返回按钮：关闭页面。
 */
public class AnzhuangClickListener implements View.OnClickListener {
	final AnzhuangActivity activity;

	public AnzhuangClickListener(AnzhuangActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
