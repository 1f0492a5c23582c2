/*
 * Hosts a three-page pager with three tab labels, six indicator images, and a themed content area
 * and footer. onCreate sets the layout, finds and wires the views, and applies colours by map
 * type. It then attaches the page adapter and a page-change listener. Tab taps go to
 * TabTextClickListener with indexes 0 to 2, and the back button goes to AnzhuangClickListener. The
 * static accessors take the activity as an argument and expose currentPage and the indicators to
 * other classes.
 */
package com.example.kulangxiaoyu.pageactivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.views.LazyViewPager;

import unnamed.AnzhuangClickListener;
import unnamed.AnzhuangPageListener;
import unnamed.StyleUtils;
import unnamed.TabTextClickListener;

public class AnzhuangActivity extends Activity {
	ImageButton backButton;//返回按钮
	Context context = null;//上下文
	public LazyViewPager viewPager = null;//主页面ViewPager
	TabHost tabHost = null;//多标签
	public TextView tabOneText, tabTwoText,tabThreeText;//多标签文本
	private ImageView indicator1, indicator2, indicator3, indicator4,indicator5,indicator6; /* viewpager指示图标 */
	private RelativeLayout contentLayout;
	private LinearLayout footerLayout;
	private int tabIndex = 0;
	/**
	 * Page number stored for other classes through setCurrentPage and getCurrentPage; nothing in
	 * this class writes it after start-up.
	 */
	private int currentPage = 0;

	/**
	 * One listener instance; here it is attached only to the back button.
	 */
	private View.OnClickListener tabClickListener = new AnzhuangClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anzhuang);
		// context must be set before initViews, because applyTheme inside it passes context to
		// StyleUtils.
		context = this;
		initViews();
		initViewPager();
	}

	private void initViews() {
		tabOneText = (TextView)findViewById(R.id.anzhuang_tab_one_textview);
		tabTwoText = (TextView)findViewById(R.id.anzhuang_tab_two_textview);
		tabThreeText = (TextView)findViewById(R.id.anzhuang_tab_three_textview);
		// Indicators are paired by id: 1 and 2 come from the tab_one ids, 3 and 4 from tab_three,
		// and 5 and 6 from tab_five.
		indicator1 = (ImageView) findViewById(R.id.anzhuang_tab_one_indicator_iv);
		indicator3 = (ImageView) findViewById(R.id.anzhuang_tab_three_indicator_iv);
		indicator5 = (ImageView) findViewById(R.id.anzhuang_tab_five_indicator_iv);
		indicator2 = (ImageView) findViewById(R.id.anzhuang_tab_one_indicator_2_iv);
		indicator4 = (ImageView) findViewById(R.id.anzhuang_tab_three_indicator_2_iv);
		indicator6 = (ImageView) findViewById(R.id.anzhuang_tab_five_indicator_2_iv);
		
		backButton = (ImageButton) findViewById(R.id.topic_back_ib);
		backButton.setOnClickListener(tabClickListener);

		// Each label carries its tab index, 0 to 2, matching the three pager positions.
		tabOneText.setOnClickListener(new TabTextClickListener(this,0));
		tabTwoText.setOnClickListener(new TabTextClickListener(this,1));
		tabThreeText.setOnClickListener(new TabTextClickListener(this,2));
		
		contentLayout = (RelativeLayout) findViewById(R.id.topic_content_layout);

		footerLayout = (LinearLayout) findViewById(R.id.anzhuang_footer);
		applyTheme();
	}

	/**
	 * Chooses the content and footer backgrounds by mapType; for any other value, both keep their
	 * layout defaults.
	 */
	private void applyTheme() {
		if (MyApplication.getInstance().mapType.contentEquals("M5")) {
			StyleUtils.setBackgroundColorById(context,
					"activity_topicdetail_m5", contentLayout);
			StyleUtils.setViewBackground(context,
					"bg_fd_m5", footerLayout);
		} else if (MyApplication.getInstance().mapType.contentEquals("M4")) {
			StyleUtils.setBackgroundColorById(context,
					"activity_topicdetail_m4", contentLayout);
			StyleUtils.setViewBackground(context,
					"bg_fd_m4", footerLayout);
		} else if (MyApplication.getInstance().mapType.contentEquals("M1")) {
			StyleUtils.setBackgroundColorById(context,
					"activity_topicdetail_m1", contentLayout);
			StyleUtils.setViewBackground(context,
					"bg_fd_m4", footerLayout);
		}
	}
	
	private void initViewPager() {
		viewPager = (LazyViewPager)findViewById(R.id.anzhuang_viewpager);
		// The adapter is set first, then page 0, then the listener, so the initial selection is
		// made before the listener is registered.
		viewPager.setAdapter(new AnzhuangActivity.MyPagerAdapter(this));
		viewPager.setCurrentItem(0); // 设置首页
		viewPager.setOnPageChangeListener(new AnzhuangPageListener(this));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu has no entries.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// action_settings is consumed with no action; other items go to the default handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * @param currentPage the currentPage to set
	 */
	public static void setCurrentPage(AnzhuangActivity anzhuangActivity,
			int currentPage) {
		anzhuangActivity.currentPage = currentPage;
	}

	/**
	 * @return the currentPage
	 */
	public static int getCurrentPage(AnzhuangActivity anzhuangActivity) {
		return anzhuangActivity.currentPage;
	}

	/**
	 * @return the indicator1
	 */
	public static ImageView getIndicator1(AnzhuangActivity anzhuangActivity) {
		return anzhuangActivity.indicator1;
	}

	/**
	 * @return the indicator3
	 */
	public static ImageView getIndicator3(AnzhuangActivity anzhuangActivity) {
		return anzhuangActivity.indicator3;
	}

	/**
	 * @return the indicator5
	 */
	public static ImageView getIndicator5(AnzhuangActivity anzhuangActivity) {
		return anzhuangActivity.indicator5;
	}

	/**
	 * @return the indicator2
	 */
	public static ImageView getIndicator2(AnzhuangActivity anzhuangActivity) {
		return anzhuangActivity.indicator2;
	}
	/**
	 * @return the indicator4
	 */
	public static ImageView getIndicator4(AnzhuangActivity anzhuangActivity) {
		return anzhuangActivity.indicator4;
	}
	/**
	 * @return the indicator6
	 */
	public static ImageView getIndicator6(AnzhuangActivity anzhuangActivity) {
		return anzhuangActivity.indicator6;
	}

	/**
	 * 三个页面的视图适配器
	 */
	public static class MyPagerAdapter extends PagerAdapter {
		/**
		 * Owning activity; it is used only for its application context when inflating pages.
		 */
		final AnzhuangActivity activity;

		public MyPagerAdapter(AnzhuangActivity activity2) {
			activity = activity2;
		} 

		@Override
		public int getCount() {
			// Fixed at three pages, matching the three layouts in instantiateItem.
			return 3;
		} 

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is the inflated view itself, so an identity comparison is enough.
			return arg0 == arg1;
		} 

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		} 

		/**
		 * Inflates one of three layouts by position and adds it to the container: position 0 gives
		 * item_one, 1 gives item_two and 2 gives item_three, while any other position returns null
		 * and adds nothing.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View contentView = null;
			if (position == 0) {
				contentView = View.inflate(activity.getApplicationContext(),
						R.layout.anzhuang_item_one, null);
				container.addView(contentView);
			} else if (position == 1) {
				contentView = View.inflate(activity.getApplicationContext(),
						R.layout.anzhuang_item_two, null);
				container.addView(contentView);
			} else if (position == 2) {
				contentView = View.inflate(activity.getApplicationContext(),
						R.layout.anzhuang_item_three, null);
				container.addView(contentView);
			}
			return contentView;
		}
	}
}
