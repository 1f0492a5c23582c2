/*
 * Looks up the owning fragment through the pager adapter and opens banner 5, the sixth entry when
 * counting from zero.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.fragment.RecommendFragment;

/**
 * 推荐页轮播图第 6 页的点击：打开该页横幅的活动页面
 */
public class SixthPageClickListener implements View.OnClickListener {
	final RecommendFragment.MyPagerViewAdapter adapter;

	public SixthPageClickListener(RecommendFragment.MyPagerViewAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		RecommendFragment.MyPagerViewAdapter.getFragment(adapter).openBanner(5);
	}
}
