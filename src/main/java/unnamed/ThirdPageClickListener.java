/*
 * Reaches the fragment through the pager adapter and opens banner 2, the third entry when counting
 * from zero.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.fragment.RecommendFragment;

/**
 * 推荐页轮播图第 3 页的点击：打开该页横幅的活动页面
 */
public class ThirdPageClickListener implements View.OnClickListener {
	final RecommendFragment.MyPagerViewAdapter adapter;

	public ThirdPageClickListener(RecommendFragment.MyPagerViewAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		RecommendFragment.MyPagerViewAdapter.getFragment(adapter).openBanner(2);
	}
}
