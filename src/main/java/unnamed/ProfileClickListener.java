/*
 * On tap, opens the personal page of the bound theme's author, with the author's ID, name and icon
 * taken from the theme.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.beans.ThemeNewsData;

final class ProfileClickListener implements View.OnClickListener {
	final ThemeNewsAdapter adapter;
	private final ThemeNewsData theme;

	ProfileClickListener(ThemeNewsAdapter adapter, ThemeNewsData theme) {
		this.adapter = adapter;
		this.theme = theme;
	}

	@Override
	public void onClick(View view) {
		this.adapter.openPage("个人主页", this.theme);
	}
}
