package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.kulangxiaoyu.activity.PostActivity;
import com.example.kulangxiaoyu.activity.RecommentTopWeb;
import com.lidroid.xutils.util.LogUtils;

/**
 * Opens the post screen from the recommended-topic web page, passing the page title and the page's
 * load flag as extras.
 */
public class WebPostClickListener implements View.OnClickListener {
	final RecommentTopWeb web;

	public WebPostClickListener(RecommentTopWeb web) {

		this.web = web;
	}

	@Override
	public void onClick(View arg0) {

		// 跳转到编写先贴界面并标注为推荐话题。

		Intent i = new Intent(web.getApplicationContext(), PostActivity.class);

		LogUtils.i("==================title=============" + web.pageTitle);

		// PostActivity gets the values current at click time: pageTitle as "title" and loadFlag as
		// "isRec".
		i.putExtra("title", web.pageTitle);
		i.putExtra("isRec", web.loadFlag);

		web.startActivity(i);

	}
}
