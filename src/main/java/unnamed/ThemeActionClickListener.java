/*
 * Click listener that asks the ThemeActivity to open its banner web page through openBannerWeb,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.ThemeActivity;

public class ThemeActionClickListener implements View.OnClickListener {
	final ThemeActivity activity;

	public ThemeActionClickListener(ThemeActivity themeActivity) {
		activity = themeActivity;
	}

	@Override
	public void onClick(View v) {
		activity.openBannerWeb();
	}
}
