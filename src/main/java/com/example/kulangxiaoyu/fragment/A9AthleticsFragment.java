/*
 * Fragment that shows four athletics tabs over a ViewPager backed by AthleticsAdapterNew and keeps
 * the two in step. A tab tap moves the pager, and a swipe moves the indicator; both paths set the
 * "indicate" marker on the current tab through the tabViews list. onCreateView must run first to
 * build the views, and onActivityCreated then creates the adapter that onShareClick needs. Sharing
 * uses the adapter's popup on page 0 and opens AthleticsShare on the other pages.
 */
package com.example.kulangxiaoyu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvevo.oem.R;
import com.example.kulangxiaoyu.activity.AthleticsShare;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.adapter.AthleticsAdapterNew;
import com.lidroid.xutils.util.LogUtils;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FloatScrollBar;
import unnamed.Refreshable;
import unnamed.ScrollBarParams;
import unnamed.ScrollIndicatorCallbacks;

public class A9AthleticsFragment extends BaseFragment implements
		ViewPager.OnPageChangeListener, Refreshable {
	/**
	 * Set in onCreateView and set again in onActivityCreated from the same host activity.
	 */
	private Context context;

	private ViewPager viewPager;
	private ScrollIndicatorView indicatorView;
	private LayoutInflater inflater;
	/**
	 * Last position passed to onPageSelected.
	 */
	private int currentPosition = 0;
	private int currentPagerIndex = 0; // adapter当前页码
	private int currentItem = 0; // 总共四页的位置

	/**
	 * Indexed by tab position, so the order here decides each tab's label; tabCount must not
	 * exceed its length.
	 */
	private int[] tabTitles = { R.string.fragment_athletics_tv_number1,
			R.string.fragment_athletics_tv_number,
			R.string.fragment_athletics_tv_calori,
			R.string.fragment_athletics_tv_time };
	private int tabCount = 4;
	/**
	 * Every view returned by getView is appended in call order, and the selection loops treat the
	 * list index as the tab position, which holds when the tabs are built once from 0 upward.
	 */
	private List<View> tabViews = new ArrayList<View>();

	private AthleticsAdapterNew adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.fragment_athletics_new,
				null);
		indicatorView = (ScrollIndicatorView) view
				.findViewById(R.id.moretab_indicator);
		viewPager = (ViewPager) view.findViewById(R.id.moretab_viewPager);
		context = getActivity();
		this.inflater = LayoutInflater.from(context);

		// Floating scroll bar drawn at the bottom of the indicator in the popubg_m4 colour.
		indicatorView
				.setScrollBar(new FloatScrollBar(
						context,
						getResources().getColor(R.color.popubg_m4),
						1,
						0,
						ScrollBarParams.ScrollBarPosition.BOTTOM_FLOAT));
		indicatorView
				.setAdapter(new ScrollIndicatorCallbacks.IndicatorAdapter() {
					@Override
					public int getCount() {
						return tabCount;
					}

					@Override
					public View getView(int position, View reuseIndicatorView,
							ViewGroup container) {
						// Inflates only when the indicator offers no recycled view; the label is
						// set in either case.
						if (reuseIndicatorView == null) {
							reuseIndicatorView = A9AthleticsFragment.this.inflater.inflate(
									R.layout.tab_top, container, false);
						}
						TextView textView = (TextView) reuseIndicatorView
								.findViewById(R.id.tv);
						textView.setText(tabTitles[position]);
						textView.setPadding(60, 0, 60, 0);

						// Only the first tab starts with its marker shown, matching the pager's
						// initial page 0.
						if (position == 0) {
							reuseIndicatorView.findViewById(R.id.indicate)
									.setVisibility(View.VISIBLE);
						}
						tabViews.add(reuseIndicatorView);
						return reuseIndicatorView;
					}
				});
		indicatorView
				.setOnItemSelectListener(new ScrollIndicatorCallbacks.OnItemSelectListener() {
					@Override
					public void onItemSelected(View selectItemView, int select,
							int preSelect) {
						// Shows the marker on the chosen tab and hides it on every other recorded
						// tab, then scrolls the pager, which calls onPageSelected again if the
						// page changes.
						selectItemView.findViewById(R.id.indicate)
								.setVisibility(View.VISIBLE);
						for (int i = 0; i < tabViews.size(); i++) {
							if (i == select) {
								continue;
							}
							tabViews.get(i).findViewById(R.id.indicate)
									.setVisibility(View.GONE);
						}
						viewPager.setCurrentItem(select, true);
					}
				});

		return view;
	}

	/**
	 * The adapter is created here, after onCreateView has found viewPager; getAdapterCurrentItem
	 * and onShareClick rely on it being set.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = (MainActivity) getActivity();

		adapter = new AthleticsAdapterNew(getActivity());
		viewPager.setAdapter(adapter);
		// Registering this fragment routes swipes to onPageSelected, which moves the indicator to
		// match.
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(0, true);
	}

	/**
	 * getAdapterCurrentItem:获取(PagerView的) adapter当前页码.
	 */
	private int getAdapterCurrentItem() {
		return adapter.getCurrentPage();
	}

	/**
	 * Page 0 shares through the adapter's popup, while pages 1 to 3 open AthleticsShare. For
	 * example, on page 2 (calories), currentFrag is 1, currentPager is the adapter's inner page,
	 * and myInfo comes from getCaloriMyBean().
	 */
	public void onShareClick() {
		currentItem = viewPager.getCurrentItem();
		if (currentItem == 0) {
			adapter.showSharePopup();
		} else {
			Intent intent = new Intent(getActivity(), AthleticsShare.class);
			intent.putExtra("currentFrag", currentItem - 1); // ViewPager索引位置
			currentPagerIndex = getAdapterCurrentItem();
			intent.putExtra("currentPager", currentPagerIndex); // ViewPager子页索引位置
			Bundle bundle = new Bundle();
			// Any other index leaves the bundle empty, so no myInfo extra is sent.
			if (currentItem == 1) {
				bundle.putSerializable("myInfo", adapter.getNumberMyBean());
			} else if (currentItem == 2) {
				bundle.putSerializable("myInfo", adapter.getCaloriMyBean());
			} else if (currentItem == 3) {
				bundle.putSerializable("myInfo", adapter.getTimeMyBean());
			}
			intent.putExtras(bundle);

			startActivity(intent);
		}
	}

	public int getCurrentItem() {
		return viewPager.getCurrentItem();
	}

	/**
	 * Does nothing until onActivityCreated has created the adapter.
	 */
	public void refreshAdapter() {
		if (adapter != null) {
			adapter.refreshJoinButton();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(final int position) {
		currentPosition = position;
		LogUtils.w("==========" + position);
		// Moves the indicator to follow a swipe; the marker loop below mirrors the one in
		// onItemSelected.
		indicatorView.setCurrentItem(position, true);
		// Assumes a tab view was recorded for every index up to position.
		tabViews.get(position).findViewById(R.id.indicate)
				.setVisibility(View.VISIBLE);
		for (int i = 0; i < tabViews.size(); i++) {
			if (i == position) {
				continue;
			}
			tabViews.get(i).findViewById(R.id.indicate)
					.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
