package com.example.kulangxiaoyu.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.kulangxiaoyu.R;
import com.lidroid.xutils.util.LogUtils;

import unnamed.FifthPageClickListener;
import unnamed.FirstPageClickListener;
import unnamed.FourthPageClickListener;
import unnamed.SecondPageClickListener;
import unnamed.SixthPageClickListener;
import unnamed.ThirdPageClickListener;

/**
 * 图片适配器
 */

public class RecommendFragment$MyPagerViewAdapter extends PagerAdapter {

	/**
	 * The fragment that supplies the page count and banner data and receives each page's image
	 * view.
	 */
	final RecommendFragment fragment;

	public RecommendFragment$MyPagerViewAdapter(RecommendFragment fragment) {
		super();
		this.fragment = fragment;
		
	}
	
	public static RecommendFragment getFragment(RecommendFragment$MyPagerViewAdapter recommendFragment$MyPagerViewAdapter){
		
		return recommendFragment$MyPagerViewAdapter.fragment;
		
	}

	/**
	 * The page count is read from the fragment on every call instead of being stored here.
	 */
	@Override
	public int getCount() {
		LogUtils.i("==================pagenum1================"
				+ RecommendFragment.getPageCount(fragment));
		return RecommendFragment.getPageCount(fragment);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the page view itself, so identity comparison is enough.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		View view = null;

		// Positions 0 to 5 each get their own click listener. Any other position adds nothing and
		// returns null.
		if (position == 0) {

			view = View.inflate(fragment.getActivity(),
					R.layout.layout_pager_image, null);
			container.addView(view);

			// Each instantiated page overwrites pagerImage, so it points at the last page built,
			// which may differ from the page on screen.
			fragment.pagerImage = (ImageView) view
					.findViewById(R.id.pager_image_view);
			fragment.pagerImage.setOnClickListener(new FirstPageClickListener(this));

			// showPageImage sizes and loads fragment.pagerImage, so the assignment above must come
			// first.
			fragment.showPageImage(position);

		} else if (position == 1) {

			view = View.inflate(fragment.getActivity(),
					R.layout.layout_pager_image, null);
			container.addView(view);

			fragment.pagerImage = (ImageView) view
					.findViewById(R.id.pager_image_view);
			fragment.pagerImage.setOnClickListener(new SecondPageClickListener(this));

			fragment.showPageImage(position);

		} else if (position == 2) {
			view = View.inflate(fragment.getActivity(),
					R.layout.layout_pager_image, null);
			container.addView(view);

			fragment.pagerImage = (ImageView) view
					.findViewById(R.id.pager_image_view);
			fragment.pagerImage.setOnClickListener(new ThirdPageClickListener(this));

			fragment.showPageImage(position);

		} else if (position == 3) {
			view = View.inflate(fragment.getActivity(),
					R.layout.layout_pager_image, null);
			container.addView(view);

			fragment.pagerImage = (ImageView) view
					.findViewById(R.id.pager_image_view);
			fragment.pagerImage.setOnClickListener(new FourthPageClickListener(this));

			fragment.showPageImage(position);

		} else if (position == 4) {
			view = View.inflate(fragment.getActivity(),
					R.layout.layout_pager_image, null);
			container.addView(view);

			fragment.pagerImage = (ImageView) view
					.findViewById(R.id.pager_image_view);
			fragment.pagerImage.setOnClickListener(new FifthPageClickListener(this));

			fragment.showPageImage(position);
		} else if (position == 5) {
			view = View.inflate(fragment.getActivity(),
					R.layout.layout_pager_image, null);
			container.addView(view);

			fragment.pagerImage = (ImageView) view
					.findViewById(R.id.pager_image_view);
			fragment.pagerImage.setOnClickListener(new SixthPageClickListener(this));

			fragment.showPageImage(position);
		}

		return view;

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes exactly the view that instantiateItem returned for this position.
		container.removeView((View) object);
	}

}
