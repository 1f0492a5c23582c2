/*
 * Serves prebuilt views: each is added to the container when paged in and removed when paged out,
 * and the view itself is the page key.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 回拍界面的页面适配器：每页是一个事先填好的视图
 */
public class HuiPaiPagerAdapter extends PagerAdapter {

	private List<View> pages;

	public HuiPaiPagerAdapter(List<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// addView throws if the view still has a parent, so each view may sit in only one
		// container at a time.
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
