/*
 * Builds a setup guide whose pages and wording depend on the device model string in MyApplication.
 * onCreate inflates the layout, binds the tab row, themes the screen by model, then installs a
 * lazily paging adapter. Whenever the pager needs a page, the adapter inflates it, stores its
 * views into fields on this activity, sets pageType and calls updateTips, which fills those views
 * for the current model. So pageType and the matching views must be set before each updateTips
 * call. M4 gets four pages with the status page left out, and every other model gets five.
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

import unnamed.StyleUtils;
import unnamed.ButtonClickListener;
import unnamed.TabClickListener;
import unnamed.RumenPageListener;

/**
 * Guide screen with a tab row and a lazily paged set of setup pages whose count, text and theme
 * depend on the device model in MyApplication.getInstance().mapType.
 */
public class RumenActivity extends Activity {
	/**
	 * Set to this activity in onCreate before initViews runs, because applyTheme at the end of
	 * initViews passes it to the style helpers; it is null until then.
	 */
	Context context = null;

	public LazyViewPager viewPager = null;

	private RelativeLayout rootLayout;

	private LinearLayout bottomLayout;

	TabHost tabHost = null;

	TextView guideTitle;

	public TextView tabTitle1;

	public TextView tabTitle2;

	public TextView tabTitle3;

	public TextView tabTitle4;

	public TextView tabTitle5;

	private ImageView tabIcon1;

	private ImageView tabIcon2;

	private ImageView tabIcon3;

	private ImageView tabIcon4;

	private ImageView tabIcon5;

	private ImageView tabSelectedIcon1;

	private ImageView tabSelectedIcon2;

	private ImageView tabSelectedIcon3;

	private ImageView tabSelectedIcon4;

	private ImageView tabSelectedIcon5;

	ImageButton settingsButton;

	/**
	 * Private index of the shown page, reachable from outside this class only through the static
	 * accessors below.
	 */
	private int currentPage = 0;

	/**
	 * Built with this activity at field initialisation and attached to the settings button in
	 * initViews.
	 */
	private View.OnClickListener buttonListener = new ButtonClickListener(this);

	// Which guide page is being filled: 0 power on, 1 pairing, 2 status, 3 motion, 4 power off
	int pageType;
	
	/**
	 * Views of the page being built; each inflation overwrites them, so once several pages exist
	 * they refer to the most recently built page of each kind.
	 */
	TextView kaijiTip1, kaijiTip2, kaijiTip3;
	TextView pairTip1, pairTip2;
	TextView motionTip;
	TextView statusTip1, statusTip2, statusTip3, statusTip4, statusTip5;
	TextView shutdownTip1, shutdownTip2, shutdownTip3, shutdownTip4;
	
	ImageView kaijiImage, guanjiImage;
	
	/**
	 * Static accessors give code that holds an activity reference access to the private page index
	 * and tab icons.
	 */
	public static int getCurrentPage(RumenActivity activity) {
		return activity.currentPage;
	}

	public static void setCurrentPage(RumenActivity activity, int page) {
		activity.currentPage = page;
	}

	/**
	 * Each tab has a plain icon and a selected icon, held as separate views and returned
	 * separately.
	 */
	public static ImageView getTabIcon1(RumenActivity activity) {
		return activity.tabIcon1;
	}
	
	public static ImageView getTabIcon2(RumenActivity activity) {
		return activity.tabIcon2;
	}
	
	public static ImageView getTabIcon3(RumenActivity activity) {
		return activity.tabIcon3;
	}
	
	public static ImageView getTabIcon4(RumenActivity activity) {
		return activity.tabIcon4;
	}
	
	public static ImageView getTabIcon5(RumenActivity activity) {
		return activity.tabIcon5;
	}

	public static ImageView getTabSelectedIcon1(RumenActivity activity) {
		return activity.tabSelectedIcon1;
	}

	public static ImageView getTabSelectedIcon2(RumenActivity activity) {
		return activity.tabSelectedIcon2;
	}

	public static ImageView getTabSelectedIcon3(RumenActivity activity) {
		return activity.tabSelectedIcon3;
	}

	public static ImageView getTabSelectedIcon4(RumenActivity activity) {
		return activity.tabSelectedIcon4;
	}
	
	public static ImageView getTabSelectedIcon5(RumenActivity activity) {
		return activity.tabSelectedIcon5;
	}
	
	/**
	 * Must run after setContentView, since every lookup searches the inflated layout, and after
	 * context is set, since applyTheme uses it. Each tab label gets a TabClickListener carrying
	 * its zero-based index, 0 to 4.
	 */
	private void initViews() {
		tabTitle1 = (TextView) findViewById(R.id.rumen_tab_1);
		tabTitle2 = (TextView) findViewById(R.id.rumen_tab_2);
		tabTitle3 = (TextView) findViewById(R.id.rumen_tab_3);
		tabTitle4 = (TextView)findViewById(R.id.rumen_tab_4);
		tabTitle5 = (TextView)findViewById(R.id.rumen_tab_5);
		guideTitle = (TextView)findViewById(R.id.guide_title);
		tabIcon1 = (ImageView) findViewById(R.id.rumen_tab_icon_1);
		tabIcon2 = (ImageView) findViewById(R.id.rumen_tab_icon_2);
		tabIcon3 = (ImageView) findViewById(R.id.rumen_tab_icon_3);
		tabIcon4 = (ImageView)findViewById(R.id.rumen_tab_icon_4);
		tabIcon5 = (ImageView)findViewById(R.id.rumen_tab_icon_5);

		tabSelectedIcon1 = (ImageView) findViewById(R.id.rumen_tab_icon_1_selected);
		tabSelectedIcon2 = (ImageView) findViewById(R.id.rumen_tab_icon_2_selected);
		tabSelectedIcon3 = (ImageView) findViewById(R.id.rumen_tab_icon_3_selected);
		tabSelectedIcon4 = (ImageView)findViewById(R.id.rumen_tab_icon_4_selected);
		tabSelectedIcon5 = (ImageView)findViewById(R.id.rumen_tab_icon_5_selected);

		settingsButton = (ImageButton) findViewById(R.id.actionsetting);
		settingsButton.setOnClickListener(buttonListener);
		rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		bottomLayout = (LinearLayout) findViewById(R.id.botton_layout);
		
		tabTitle1.setOnClickListener(new TabClickListener(this, 0));
		tabTitle2.setOnClickListener(new TabClickListener(this, 1));
		tabTitle3.setOnClickListener(new TabClickListener(this, 2));
		tabTitle4.setOnClickListener(new TabClickListener(this, 3));
		tabTitle5.setOnClickListener(new TabClickListener(this, 4));
		
		applyTheme();
	}
	
	/**
	 * Fills the views of the page named by pageType with model-specific text. Only M5 and M4 are
	 * handled, and any other model leaves the views as inflated. For M5 with pageType 0, the three
	 * power-on lines get an intro and two numbered start methods, and kaijiImage gets the drawable
	 * named "kaiji_" plus "m5", giving kaiji_m5.
	 */
	public void updateTips() {
		String model = MyApplication.getInstance().mapType;
		// mapType must be non-null here, since contentEquals is called on it directly.
		if (model.contentEquals("M5")) {
			switch (pageType) {
			case 0:				
				kaijiTip1.setText("第一次使用智能羽球传感器时，需按电源键启动，之后可通过以下两种方式开启传感器：");
				kaijiTip2.setText("①  按一下传感器的电源键");
				kaijiTip3.setText("②  连续摇晃装有传感器的球拍");
				StyleUtils.setImageDrawable(getApplicationContext(), "kaiji_"
						+ MyApplication.getInstance().mapType.toLowerCase(), kaijiImage);
				break;
			case 1:
				pairTip1.setText("确保手机蓝牙已开启，打开智能羽球传感器并靠近手机，登录智能羽球App后自动进入设备搜索;");
				pairTip2.setText("也可下拉主页面进行搜索，搜索到智能羽球传感器后，点击设备名称即可连接。");
				break;
			case 2:
				statusTip1.setText("智能羽球传感器的状态可通过硬件的指示灯识别：");
				statusTip2.setText("①  工作状态：传感器的指示灯会一直闪烁");
				statusTip3.setText("②  关机状态：传感器的指示灯熄灭");
				statusTip4.setText("③  充电状态：传感器指示灯左右闪烁");
				statusTip5.setText("④  电量充满：传感器指示灯处于常亮状态");
				break;
			case 3:
				motionTip.setText("每次运动之后，将智能羽球传感器与App进行连接，即可自动同步数据。运动中请确保传感器处于开机状态，关机状态下的传感器不会记录数据。");
				break;
			case 4:
				shutdownTip1.setText("通过以下三种方式都可将智能羽球硬件设备关闭：");
				shutdownTip2.setText("①  通过App中的“关闭设备”选项可关闭硬件");
				shutdownTip3.setText("②  长按电源键3s即可关闭（关闭后指示灯将不再闪烁）");
				shutdownTip4.setText("③  20分钟未使用传感器，硬件将自动关闭");
				StyleUtils.setImageDrawable(getApplicationContext(), "guanji_" + MyApplication.getInstance().mapType.toLowerCase(), guanjiImage);
				break;
			}
		} else if (model.contentEquals("M4")) {
			// No case 2 is needed, because for M4 the adapter never sets pageType to 2.
			switch (pageType) {
			case 0:
				// M4 has no status page, so its tab is hidden
				tabSelectedIcon3.setVisibility(View.GONE);
				tabIcon3.setVisibility(View.GONE);
				tabTitle3.setVisibility(View.GONE);
				guideTitle.setVisibility(View.GONE);
				
				kaijiTip1.setText("连续摇晃装有传感器的球拍5次以上即可开机：");
				// M4 has a single power-on method, so the two numbered lines under the intro are
				// hidden instead of filled.
				kaijiTip2.setVisibility(View.GONE);
				kaijiTip3.setVisibility(View.GONE);
				StyleUtils.setImageDrawable(getApplicationContext(), "kaiji_"
						+ MyApplication.getInstance().mapType.toLowerCase(), kaijiImage);
				break;
			case 1:
				pairTip1.setText("确保手机蓝牙已开启，打开智能羽球传感器并靠近手机，登录智能羽球App后自动进入设备搜索;");
				pairTip2.setText("也可下拉主页面进行搜索，搜索到智能羽球传感器后，点击设备名称即可连接。");
				break;
			case 3:
				motionTip.setText("每次运动之后，将智能羽球传感器与App进行连接，即可自动同步数据。运动中请确保传感器处于开机状态，关机状态下的传感器不会记录数据。");
				break;
			case 4:
				shutdownTip1.setText("通过以下两种方式都可将智能羽球硬件设备关闭：");
				// Only two shutdown methods apply, so the third line is hidden and the second
				// method is written into the fourth view, numbered ②.
				shutdownTip3.setVisibility(View.GONE);
				shutdownTip2.setText("①  通过App中的“关闭设备”选项可关闭硬件");
				shutdownTip4.setText("② 20分钟未使用传感器，硬件将自动关闭 ");
				StyleUtils.setImageDrawable(getApplicationContext(), "guanji_" + MyApplication.getInstance().mapType.toLowerCase(), guanjiImage);
				break;
			}
		}
	}

	/**
	 * Chooses colour and background resources by name from the model string; a model other than
	 * M5, M4 or M1 leaves both layouts with their inflated look.
	 */
	private void applyTheme() {
		if (MyApplication.getInstance().mapType.contentEquals("M5")) {
			StyleUtils.setBackgroundColorById(context,
					"activity_topicdetail_m5", rootLayout);
					StyleUtils.setViewBackground(context, "bg_fd_m5",
							bottomLayout);
		} else if (MyApplication.getInstance().mapType.contentEquals("M4")) {
			StyleUtils.setBackgroundColorById(context,
					"activity_topicdetail_m4", rootLayout);
					StyleUtils.setViewBackground(
							context, "bg_fd_m4", bottomLayout);
		} else if (MyApplication.getInstance().mapType.contentEquals("M1")) {
			StyleUtils.setBackgroundColorById(context,
					"activity_topicdetail_m1", rootLayout);
					StyleUtils.setViewBackground(
							context, "bg_fd_m4", bottomLayout);
		}
	}

	/**
	 * The adapter and the page listener both get this activity so they can read and write its
	 * fields; paging starts on position 0, the power-on page.
	 */
	private void initViewPager() {
		viewPager = (LazyViewPager) findViewById(R.id.rumen_viewPager);
		viewPager.setAdapter(new RumenActivity.MyPagerAdapter(this));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new RumenPageListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rumen);
		context = this;
		initViews();
		initViewPager();
	}

	/**
	 * Returns true without inflating a menu resource, so the options menu has no items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed without any action; every other item goes to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Static nested adapter that keeps an explicit activity reference and writes the activity's
	 * page fields directly, mapping each position to a pageType by model.
	 */
	public static class MyPagerAdapter extends PagerAdapter {
		final RumenActivity activity;

		public MyPagerAdapter(final RumenActivity activity) {
			super();
			this.activity = activity;
		}

		/**
		 * Removes the view that instantiateItem returned for this position; the activity fields
		 * that still point into it are left as they are.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		/**
		 * Four pages for M4, which has no status page, and five for every other model.
		 */
		@Override
		public int getCount() {
			byte count;
			if(MyApplication.getInstance().mapType.contentEquals("M4")) {
				count = 4;
			} else {
				count = 5;
			}

			return count;
		}

		/**
		 * Positions 0 and 1 are always power-on and pairing. For M4, position 2 is motion
		 * (pageType 3) and position 3 is power-off (pageType 4). Other models use 2 for status, 3
		 * for motion and 4 for power-off. For example, M4 at position 3 binds the four shutdown
		 * tips and the image, sets pageType 4 and calls updateTips, which fills them with the
		 * two-method text.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object view = null;
			if(position == 0) {
				// pageType is set first and the lookups follow, so the updateTips call below
				// writes into this page's freshly bound views.
				this.activity.pageType = 0;
				view = View.inflate(this.activity.getApplicationContext(), 2130903211, (ViewGroup)null);
				this.activity.kaijiTip1 = (TextView)((View)view).findViewById(R.id.tv1_kj);
				this.activity.kaijiTip2 = (TextView)((View)view).findViewById(R.id.tv2_kj);
				this.activity.kaijiTip3 = (TextView)((View)view).findViewById(R.id.tv3_kj);
				this.activity.kaijiImage = (ImageView)((View)view).findViewById(R.id.img_kj);
				this.activity.updateTips();
				// The view is both added to the container and returned as the page key, which
				// isViewFromObject relies on.
				container.addView((View)view);
			} else if(position == 1) {
				this.activity.pageType = 1;
				view = View.inflate(this.activity.getApplicationContext(), 2130903222, (ViewGroup)null);
				this.activity.pairTip1 = (TextView)((View)view).findViewById(R.id.tv1_lj);
				this.activity.pairTip2 = (TextView)((View)view).findViewById(R.id.tv2_lj);
				this.activity.updateTips();
				container.addView((View)view);
			} else if(position == 2) {
				if(MyApplication.getInstance().mapType.contentEquals("M4")) {
					this.activity.pageType = 3;
					view = View.inflate(this.activity.getApplicationContext(), 2130903330, (ViewGroup)null);
					this.activity.motionTip = (TextView)((View)view).findViewById(R.id.tv1_tb);
					this.activity.updateTips();
					container.addView((View)view);
				} else {
					this.activity.pageType = 2;
					view = View.inflate(this.activity.getApplicationContext(), 2130903355, (ViewGroup)null);
					this.activity.statusTip1 = (TextView)((View)view).findViewById(R.id.tv1_zt);
					this.activity.statusTip2 = (TextView)((View)view).findViewById(R.id.tv2_zt);
					this.activity.statusTip3 = (TextView)((View)view).findViewById(R.id.tv3_zt);
					this.activity.statusTip4 = (TextView)((View)view).findViewById(R.id.tv4_zt);
					this.activity.statusTip5 = (TextView)((View)view).findViewById(R.id.tv5_zt);
					this.activity.updateTips();
					container.addView((View)view);
				}
			} else if(position == 3) {
				if(MyApplication.getInstance().mapType.contentEquals("M4")) {
					this.activity.pageType = 4;
					view = View.inflate(this.activity.getApplicationContext(), 2130903188, (ViewGroup)null);
					this.activity.shutdownTip1 = (TextView)((View)view).findViewById(R.id.tv1_gj);
					this.activity.shutdownTip2 = (TextView)((View)view).findViewById(R.id.tv2_gj);
					this.activity.shutdownTip3 = (TextView)((View)view).findViewById(R.id.tv3_gj);
					this.activity.shutdownTip4 = (TextView)((View)view).findViewById(R.id.tv4_gj);
					this.activity.guanjiImage = (ImageView)((View)view).findViewById(R.id.img_gj);
					this.activity.updateTips();
					container.addView((View)view);
				} else {
					this.activity.pageType = 3;
					view = View.inflate(this.activity.getApplicationContext(), 2130903330, (ViewGroup)null);
					this.activity.motionTip = (TextView)((View)view).findViewById(R.id.tv1_tb);
					this.activity.updateTips();
					container.addView((View)view);
				}
			} else if(position == 4 && !MyApplication.getInstance().mapType.contentEquals("M4")) {
				this.activity.pageType = 4;
				view = View.inflate(this.activity.getApplicationContext(), 2130903188, (ViewGroup)null);
				this.activity.shutdownTip1 = (TextView)((View)view).findViewById(R.id.tv1_gj);
				this.activity.shutdownTip2 = (TextView)((View)view).findViewById(R.id.tv2_gj);
				this.activity.shutdownTip3 = (TextView)((View)view).findViewById(R.id.tv3_gj);
				this.activity.shutdownTip4 = (TextView)((View)view).findViewById(R.id.tv4_gj);
				this.activity.guanjiImage = (ImageView)((View)view).findViewById(R.id.img_gj);
				this.activity.updateTips();
				container.addView((View)view);
			}

			// Remains null for any position not matched above.
			return view;
		}

		/**
		 * Each page is its own key, because instantiateItem returns the view itself, so comparing
		 * by identity is enough to match them.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			boolean same;
			if(view == object) {
				same = true;
			} else {
				same = false;
			}

			return same;
		}
	}
}
