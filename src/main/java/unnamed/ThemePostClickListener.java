/*
 * Opens PostActivity to write a post under the current theme, passing the theme's topic as the
 * "title" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.kulangxiaoyu.activity.PostActivity;
import com.example.kulangxiaoyu.activity.ThemeActivity;

public class ThemePostClickListener implements View.OnClickListener {

	final ThemeActivity activity;

	public ThemePostClickListener(ThemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent2post = new Intent(activity
				.getApplicationContext(), PostActivity.class);
		intent2post.putExtra("title", ThemeActivity.getTopic(activity));
		// The result returns to ThemeActivity under request code 101.
		activity.startActivityForResult(intent2post, 101);
	}

}
