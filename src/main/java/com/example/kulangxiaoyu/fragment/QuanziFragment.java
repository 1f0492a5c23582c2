/*
 * Shows a two-page pager, trends and attention, under a tab strip, with an add button that opens
 * posting on a tap and image choosing on a long press. onCreateView inflates the root view.
 * onActivityCreated then finds the pager, strip and button in that view, so the view must exist
 * before setup runs. The nested adapter creates each child page on demand and stores it in this
 * fragment's fields. refresh, onResume and the image chooser's result use those fields to reload
 * the trends page. Tab colors depend on the application's map type.
 */
package com.example.kulangxiaoyu.fragment;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.ImageChooseActivity;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.activity.PostActivity;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.views.PagerSlidingTabStrip;
import com.example.kulangxiaoyu.views.QuanZiViewPager;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import unnamed.IRefresh;
import unnamed.PrefUtils;
import unnamed.StyleUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class QuanziFragment extends BaseFragment implements OnPageChangeListener,IRefresh {
	private PagerSlidingTabStrip tabStrip;
	private DisplayMetrics metrics;
	private QuanZiViewPager viewPager;
	/**
	 * Stay null until the adapter's getItem first builds the page, so every caller checks for
	 * null.
	 */
	AttentionFragment attentionFragment;
	TrendsFragment trendsFragment;
	private QuanziFragment.MyPagerAdapter pagerAdapter;
	private ImageView addButton;
	private MyApplication app;
	/**
	 * Lowercased map type set in onActivityCreated; setupTabStrip reads it, so it must be set
	 * before the strip is styled.
	 */
	private String tabType;
	private LinearLayout underlineContainer;
	private View rootView;
	 
	private void setupTabStrip() {
		tabStrip.setShouldExpand(true);
		tabStrip.setDividerColor(0);
		// Converts 4 dp to pixels with the screen metrics; at a density of 2 the indicator is 8 px
		// tall.
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics));
		tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics));
		// 0 dp gives a height of 0, so the strip draws no underline of its own.
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, metrics));
		tabStrip.setTabBackground(0);
		LogUtils.w("========================"+tabType );
		 // The "ku" type uses fixed color resources; any other type builds resource names from the
		 // type string.
		 if (!tabType.equalsIgnoreCase("ku")) {
			 applyThemeColors();
		 }else{
			 tabStrip.setIndicatorColorResource(R.color.colorTab_Ku);
	         tabStrip.setSelectedTextColorResource(R.color.colorText_Ku);
		 }
	}
	// Colors for other themes are looked up by name from the theme type
	private void applyThemeColors() {
		 underlineContainer = (LinearLayout) rootView.findViewById(R.id.underline_container);
		 // For a type x the name looked up is "tabs_underline_color_x", so each type needs
		 // matching color resources.
		 StyleUtils.setBackgroundColorById(app,"tabs_underline_color_"+tabType,underlineContainer);
	     tabStrip.setIndicatorColorResource(StyleUtils.getColorId(app,"tabs_underline_color_"+tabType));
	     tabStrip.setSelectedTextColorResource(StyleUtils.getColorId(app,"theme_title_"+tabType));
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		logMemoryInfo();
		// Page 1 keeps the image memory cache; selecting any other page clears it.
		if (position != 1) {
			ImageLoader.getInstance().clearMemoryCache();
		}
		logMemoryInfo();
	}

	// Queries the current memory state; the result is not used further
	private void logMemoryInfo() {
		MainActivity activity2 = ((MainActivity) getActivity());
		ActivityManager ama = (ActivityManager) activity2.getSystemService("activity");
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ama.getMemoryInfo(mi);
	}

	@Override
	public void refresh() {
		// Shows page 0, the trends page that is refreshed here.
		viewPager.setCurrentItem(0);  
		// Page 0 may not be built yet, in which case only the page switch happens.
		if (trendsFragment != null) {
			trendsFragment.refreshPosts(); 
		} 
	}

	public void openPostActivity() {
		Intent intent = new Intent(getActivity(), PostActivity.class);
		intent.putExtra("title", "");
        startActivity(intent);
	}
	public void openImageChooser() {
		Intent intent = new Intent(getActivity(), ImageChooseActivity.class);
		intent.putExtra("can_add_image_size", 9);
		intent.putExtra("classtype", "QuanziFragment");
		// Request code 101 is the only code onActivityResult acts on.
		startActivityForResult(intent, 101);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MainActivity activity = (MainActivity) getActivity();
		activity.setStatsController(this);
		app =MyApplication.getInstance();
		// mapType must be non-null here, or the call throws.
		tabType = app.mapType.toLowerCase();
		metrics = getResources().getDisplayMetrics();
		viewPager = (QuanZiViewPager) rootView.findViewById(R.id.quanzi_viewpager);
		// Uses the child fragment manager, so the pages are nested inside this fragment.
		pagerAdapter = new QuanziFragment.MyPagerAdapter(this, getChildFragmentManager());
		addButton = (ImageView) rootView.findViewById(R.id.add_img);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabstrip_communtity);
		addButton.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
				openPostActivity();
			}
		});
		addButton.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				openImageChooser();
				// Returning true consumes the long press, so the tap listener does not also open
				// the post screen.
				return true;
			}
		});
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		tabStrip.setViewPager(viewPager);
		setupTabStrip();
		// Saves the session user id under "myselfid" each time the fragment's activity is created.
		PrefUtils.putString(getActivity(), "myselfid", MyApplication.sessionUserId);
	}
	 @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
     	// Refreshes for code 101 whatever the result code, including a cancelled choice.
     	switch (requestCode) {
 		case 101:
 			 refresh();
 			break;
 		default:
 			break;
 		}
     	super.onActivityResult(requestCode, resultCode, data);
     }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the container's layout params are not applied to the root
		// view.
		rootView = inflater.inflate(R.layout.fragment_quanzi, null, false);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("QuanziFragmentScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the trends posts on every resume once that page exists.
		if (trendsFragment != null) {
			trendsFragment.refreshPosts(); 
		} 
		MobclickAgent.onPageStart("QuanziFragmentScreen");
	}
 
	public static class MyPagerAdapter extends FragmentPagerAdapter
	{
		final QuanziFragment fragment;
		private final String[] titles;

		public MyPagerAdapter(QuanziFragment fragment, FragmentManager manager)
		{
			super(manager);
			this.fragment = fragment;
			// Two titles make getCount return 2, so the pager only asks for positions 0 and 1.
			this.titles = new String[] { fragment.getString(R.string.quanzifragmen_text2), fragment.getString(R.string.quanzifragmen_text3) };
		}

		@Override
		public int getCount()
		{
			return this.titles.length;
		}

		@Override
		public Fragment getItem(int position)
		{
			BaseFragment localFragment;
			switch (position)
			{
			case 0:
				// The instance is cached on the outer fragment so refresh and onResume can reach
				// it; a later call returns the same object.
				if (this.fragment.trendsFragment == null)
					this.fragment.trendsFragment = new TrendsFragment();
				localFragment = this.fragment.trendsFragment;
				break;
			case 1:
				if (this.fragment.attentionFragment == null)
					this.fragment.attentionFragment = new AttentionFragment();
				localFragment = this.fragment.attentionFragment;
				break;
			// Not reached while getCount is 2.
			default:
				localFragment = null;
				break;
			}
			return localFragment;
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			// A position outside 0 or 1 throws an index exception.
			return this.titles[position];
		}
	}
}
