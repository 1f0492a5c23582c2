/*
 * Click listener that closes the theme screen by calling finish on its ThemeActivity, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.ThemeActivity;

/*
 * 关闭
 */
public class ThemeCloseClickListener implements View.OnClickListener {
	final ThemeActivity activity;

	public ThemeCloseClickListener(ThemeActivity themeActivity) {
		activity = themeActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
