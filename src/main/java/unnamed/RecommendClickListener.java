/*
 * Maps a tapped view id to a destination screen and starts it from the fragment; ids it does not
 * know start nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.HotTopicActivity;
import com.example.kulangxiaoyu.activity.SportGuideActivity;
import com.example.kulangxiaoyu.activity.ThemeActivity;
import com.example.kulangxiaoyu.fragment.RecommendFragment;

/**
 * 推荐页的标题和栏目：话题栏打开热门话题，资讯栏打开运动指南，话题标签打开该话题
 */
public class RecommendClickListener implements View.OnClickListener {
	final RecommendFragment fragment;

	public RecommendClickListener(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.title_text_1:
		case R.id.topic_layout:
			// Each title shares its target with its section layout, so either tap opens the same
			// screen.
			intent.setClass(fragment.getActivity(), HotTopicActivity.class);
			break;
		case R.id.title_text_2:
		case R.id.news_layout:
			intent.setClass(fragment.getActivity(), SportGuideActivity.class);
			break;
		case R.id.tag_text_2:
		case R.id.tag_text_4:
			// The tag reads "#topic#"; ThemeActivity drops the '#' itself.
			intent.setClass(fragment.getActivity(), ThemeActivity.class);
			// The tag text is passed unchanged, so these ids must belong to TextViews or the cast
			// fails.
			intent.putExtra("Topic", ((TextView) v).getText().toString());
			break;
		default:
			return;
		}
		fragment.startActivity(intent);
	}
}
