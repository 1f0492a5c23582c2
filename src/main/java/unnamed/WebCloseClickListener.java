package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.RecommentTopWeb;

/**
 * Finishes the recommended-topic web screen when clicked.
 */
public class WebCloseClickListener implements View.OnClickListener {
	final RecommentTopWeb web;

	public WebCloseClickListener(RecommentTopWeb web) {

		this.web = web;
	}

	@Override
	public void onClick(View arg0) {

		// 关闭此web界面

		web.finish();
	}
}
