/*
 * Shows one day's counts for six stroke types, read from a saved JSON file for the date in
 * "timeStemp". The first ViewPager page is a donut pie chart and the second is a legend list, with
 * dots below marking the current page. loadCounts fills counts and total. setupChart then makes
 * slices only for non-zero types and records in sliceTypes which type each slice stands for. A
 * tapped slice maps back through sliceTypes to showType, and clearing the selection goes back to
 * the most frequent type. The chart widgets sit inside the inflated page, so they are handed in
 * through the static setters after the first focus message. Shaking, watched only while resumed,
 * leads to a share menu that shares a screenshot of the root layout.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShakeListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.SportMainBean;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.PercentFormatter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.HuiPaiAdapter;
import unnamed.HuiPaiHandler;
import unnamed.HuiPaiPageChangeListener;
import unnamed.HuiPaiPagerAdapter;
import unnamed.HuiPaiShakeListener;
import unnamed.ResourceUtils;
import unnamed.StoragePaths;
import unnamed.StyleUtils;

/**
 * 回拍详情：某一天六种击球类型的饼状图（第一页）和图例（第二页），摇一摇弹出分享菜单
 */
public class HuiPaiDetailsActivity extends Activity implements View.OnClickListener,
		OnChartValueSelectedListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * 摇一摇功能
	 */
	public ShakeListener shakeListener = null;

	private Context context;
	private MyApplication app;
	private String themeName;
	private String timeStamp;
	private Vibrator vibrator;
	/**
	 * This handler receives message 0 once, from onWindowFocusChanged, after the pager pages are
	 * attached.
	 */
	private Handler handler = new HuiPaiHandler(this, null);
	/**
	 * Focus changes many times, for example when a dialog closes. This flag makes sure the chart
	 * setup message is sent only once.
	 */
	private boolean firstFocus = true;

	/** 高远、扣杀、平抽、搓球、挑球、平挡，三个数组按下标一一对应 */
	private String[] legendLabels;
	/**
	 * These are raw drawable ids, one per stroke type, in the same order as legendLabels and
	 * counts. showType picks from them by type index.
	 */
	private int[] sportIconRes = { 2130837988, 2130838493, 2130838354, 2130837903, 2130838693,
			2130838350 };
	private int[] sliceColors = { Color.rgb(250, 180, 85), Color.rgb(194, 67, 84),
			Color.rgb(248, 141, 185), Color.rgb(90, 201, 148), Color.rgb(79, 168, 208),
			Color.rgb(153, 204, 51) };
	/**
	 * Indexes 0 to 5 follow the legendLabels order. All stay 0 when there is no saved file for the
	 * day.
	 */
	private int[] counts = new int[6];
	/**
	 * This is the sum of counts. When it is 0, showDefaultTip shows the empty image and returns.
	 * That keeps showType from dividing by 0, and a tap cannot reach showType either, because
	 * there are then no slices.
	 */
	private int total;
	/** 饼图每一片对应的击球类型下标（数量为0的类型没有切片） */
	private List<Integer> sliceTypes = new ArrayList<Integer>();

	private View[] dotViews;
	/**
	 * This is the index of the page on screen. Its dot is the one disabled.
	 */
	private int pageIndex;

	private PieChart pieChart;
	private RelativeLayout chartContentLayout;
	private ImageView tipIcon;
	private TextView tipText;
	private ImageView emptyImage;

	private View rootLayout;
	private RadioGroup shareRadioGroup;
	private View shareMenuLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huipai_details);
		context = this;
		app = MyApplication.getInstance();
		themeName = app.mapType.toLowerCase();
		// The same date string is used as the title and as part of the data file's name.
		timeStamp = getIntent().getStringExtra("timeStemp");
		vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		shakeListener = new ShakeListener(context);
		shakeListener.setOnShakeListener(new HuiPaiShakeListener(this));
		// The order here must match the order loadCounts fills counts in. Otherwise labels, colors
		// and icons would pair with the wrong counts.
		legendLabels = new String[] { ResourceUtils.getStringById(context, R.string.frag_sportmain_clear),
				ResourceUtils.getStringById(context, R.string.frag_sportmain_kill),
				ResourceUtils.getStringById(context, R.string.frag_sportmain_flat_drive),
				ResourceUtils.getStringById(context, R.string.frag_sportmain_chop),
				ResourceUtils.getStringById(context, R.string.frag_sportmain_lift),
				ResourceUtils.getStringById(context, R.string.frag_sportmain_block) };
		loadCounts();
		initViews();
	}

	/**
	 * 读取这一天保存的运动主数据（maindatalist/<日期>main.coollang），没有文件时各类都是0
	 */
	private void loadCounts() {
		// The path is StoragePaths.mainDataListDir, then the date string, then "main.coollang".
		File mainFile = new File(StoragePaths.mainDataListDir + timeStamp + "main.coollang");
		if (!mainFile.exists()) {
			return;
		}
		// The amounts are strings in the JSON and each goes through Integer.parseInt, so a missing
		// or non-numeric amount throws NumberFormatException.
		SportMainBean sportMain = new Gson().fromJson(CommonUtils.readFileToString(mainFile.getAbsolutePath()),
				SportMainBean.class);
		if (sportMain == null || sportMain.data == null || sportMain.data.SportTypeAmount == null) {
			return;
		}
		SportMainBean.data.SportTypeAmount amount = sportMain.data.SportTypeAmount;
		counts[0] = Integer.parseInt(amount.HighFarTimes);
		counts[1] = Integer.parseInt(amount.SmashTimes);
		counts[2] = Integer.parseInt(amount.DriveTimes);
		counts[3] = Integer.parseInt(amount.CutTimes);
		counts[4] = Integer.parseInt(amount.PickTimes);
		counts[5] = Integer.parseInt(amount.ParryTimes);
		// Example: counts {3,1,0,0,2,0} give total 6.
		total = 0;
		for (int i = 0; i < counts.length; i++) {
			total += counts[i];
		}
	}

	private void initViews() {
		rootLayout = findViewById(R.id.huipai_root);
		ImageButton backButton = (ImageButton) findViewById(R.id.huipai_back);
		backButton.setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.huipai_title);
		titleText.setText(timeStamp);

		List<View> pages = new ArrayList<View>();
		// Page 0 must be the chart page and page 1 the legend, because pageIndex starts at 0 and
		// the chart is looked up on the first page.
		pages.add(View.inflate(context, R.layout.huipai_page_chart, null));
		View legendPage = View.inflate(context, R.layout.huipai_page_legend, null);
		ListView legendList = (ListView) legendPage.findViewById(R.id.lv_huipai_legend);
		legendList.setAdapter(new HuiPaiAdapter(this, null));
		pages.add(legendPage);

		LinearLayout dotLayout = (LinearLayout) findViewById(R.id.huipai_dots);
		// There is one dot per page, taken from the first children of huipai_dots, so that layout
		// needs at least as many children as there are pages.
		dotViews = new View[pages.size()];
		for (int i = 0; i < dotViews.length; i++) {
			dotViews[i] = dotLayout.getChildAt(i);
			// Themes other than "ku" give each dot the selector named
			// "chart_dots_seletor_<theme>".
			if (!themeName.equalsIgnoreCase("ku")) {
				StyleUtils.setImageViewResource(app, "chart_dots_seletor_" + themeName, dotViews[i]);
			}
			dotViews[i].setEnabled(true);
		}
		pageIndex = 0;
		// Enabled means "not current". Disabling dot 0 marks the chart page as the current one.
		dotViews[pageIndex].setEnabled(false);

		ViewPager viewPager = (ViewPager) findViewById(R.id.vp_huipai);
		viewPager.setAdapter(new HuiPaiPagerAdapter(pages));
		viewPager.setOnPageChangeListener(new HuiPaiPageChangeListener(this));

		shareMenuLayout = findViewById(R.id.layout_huipai_share);
		shareRadioGroup = (RadioGroup) findViewById(R.id.rg_huipai_share);
		shareRadioGroup.setOnCheckedChangeListener(this);
		findViewById(R.id.btn_huipai_share_cancel).setOnClickListener(this);
	}

	/** 饼图的样式和数据 */
	private void setupChart(PieChart chart) {
		// The entries are already fractions of total, and percent mode with PercentFormatter shows
		// them as percentages on the slices.
		chart.setUsePercentValues(true);
		chart.setDescription("");
		chart.setDragDecelerationFrictionCoef(0.95f);
		chart.setDrawHoleEnabled(true);
		chart.setHoleColorTransparent(true);
		chart.setHoleRadius(65f);
		chart.setTransparentCircleRadius(70);
		chart.setDrawCenterText(true);
		chart.setRotationAngle(180);
		chart.setRotationEnabled(true);
		chart.setOnChartValueSelectedListener(this);
		chart.getLegend().setEnabled(false);

		ArrayList<Entry> yVals = new ArrayList<Entry>();
		ArrayList<String> xVals = new ArrayList<String>();
		List<Integer> colors = new ArrayList<Integer>();
		// The list is cleared first so that running setupChart again does not leave old
		// slice-to-type entries in front of the new ones.
		sliceTypes.clear();
		for (int i = 0; i < counts.length; i++) {
			if (counts[i] != 0) {
				// The x-index is the slice position, not the stroke type. With counts
				// {3,1,0,0,2,0} and total 6, the slices get x 0, 1 and 2 with values 0.5, 0.167
				// and 0.333, and sliceTypes becomes [0,1,4].
				yVals.add(new Entry((float) counts[i] / total, sliceTypes.size()));
				xVals.add(legendLabels[i]);
				colors.add(sliceColors[i]);
				sliceTypes.add(i);
			}
		}
		PieDataSet dataSet = new PieDataSet(yVals, "");
		dataSet.setSliceSpace(3f);
		dataSet.setSelectionShift(10f);
		dataSet.setColors(colors);
		PieData data = new PieData(xVals, dataSet);
		data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.WHITE);
		chart.setData(data);
		// Passing null clears any highlighted slice, so no slice starts out pulled out.
		chart.highlightValues(null);
		chart.invalidate();
	}

	/** 饼图中间显示一种击球类型的图标、名称和占比 */
	private void showType(int type) {
		tipIcon.setBackgroundResource(sportIconRes[type]);
		// Example: type 4 with 2 of 6 strokes gives the label, a newline, then "2 (33%)", since
		// Math.round(33.33) is 33.
		tipText.setText(legendLabels[type] + "\n" + counts[type] + " (" + Math.round(counts[type] * 100f / total) + "%)");
	}

	/** 默认显示次数最多的击球类型；这一天没有击球时显示空图 */
	private void showDefaultTip() {
		// On a day with no strokes, the chart and its center content are hidden and only the empty
		// image is shown.
		if (total == 0) {
			pieChart.setVisibility(View.GONE);
			chartContentLayout.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
			return;
		}
		// The comparison is strict, so on a tie the lower index wins. For example, counts
		// {2,2,1,0,0,0} show type 0.
		int top = 0;
		for (int i = 1; i < counts.length; i++) {
			if (counts[i] > counts[top]) {
				top = i;
			}
		}
		emptyImage.setVisibility(View.GONE);
		chartContentLayout.setVisibility(View.VISIBLE);
		showType(top);
	}

	/** 分享当前页面的截图 */
	private void shareToPlatform(String platform) {
		// The share menu is put away before the dialog opens.
		hideShareMenu();
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setNotification(2130837558, getString(R.string.app_name));
		oks.setTitle(getString(R.string.app_name));
		oks.setTitleUrl("http://www.badmintonapp.example");
		oks.setUrl("http://www.badmintonapp.example");
		oks.setSiteUrl("http://www.badmintonapp.example");
		oks.setViewToShare(rootLayout);
		oks.setText("   ");
		oks.setDialogMode();
		oks.setPlatform(platform);
		oks.show(getApplicationContext());
	}

	private void hideShareMenu() {
		shareRadioGroup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_share_button_out));
		// Each exit animation starts before its view is set to GONE.
		shareRadioGroup.setVisibility(View.GONE);
		shareMenuLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_share_menu_out));
		shareMenuLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.huipai_back:
			finish();
			break;
		case R.id.btn_huipai_share_cancel:
			hideShareMenu();
			break;
		default:
			break;
		}
	}

	/** 选中的平台用后清除，再次点同一个平台还会触发 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		String platform = null;
		if (checkedId == R.id.share_to_wechat) {
			platform = Wechat.NAME;
		} else if (checkedId == R.id.share_to_moments) {
			platform = WechatMoments.NAME;
		} else if (checkedId == R.id.share_to_qq) {
			platform = QQ.NAME;
		} else if (checkedId == R.id.share_to_qzone) {
			platform = QZone.NAME;
		}
		if (platform != null) {
			// clearCheck calls back with -1, which matches no platform, so nothing is shared
			// twice.
			group.clearCheck();
			shareToPlatform(platform);
		}
	}

	@Override
	public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
		if (entry == null) {
			return;
		}
		// The slice position is mapped through sliceTypes to the stroke type. With sliceTypes
		// [0,1,4], slice 2 shows type 4.
		showType(sliceTypes.get(entry.getXIndex()));
	}

	@Override
	public void onNothingSelected() {
		// When a selection is cleared, the center goes back to the most frequent type, or to the
		// empty image.
		showDefaultTip();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 饼图在ViewPager的页面里，第一次获得焦点时页面已经加进界面，才能找到图表控件
		if (firstFocus) {
			firstFocus = false;
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onResume() {
		// The shake listener is started here and stopped in onPause, so shakes are only watched
		// while the screen is in front.
		if (shakeListener != null) {
			shakeListener.start();
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		if (shakeListener != null) {
			shakeListener.stop();
		}
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 供外部监听器和适配器访问内部状态的静态方法
	 */
	public static Context getActivityContext(HuiPaiDetailsActivity activity) {
		// The static accessors below let the outside handler, listeners and adapter reach private
		// state.
		return activity.context;
	}

	public static String[] getLegendLabels(HuiPaiDetailsActivity activity) {
		return activity.legendLabels;
	}

	public static int[] getSportIconRes(HuiPaiDetailsActivity activity) {
		return activity.sportIconRes;
	}

	public static View[] getDotViews(HuiPaiDetailsActivity activity) {
		return activity.dotViews;
	}

	public static int getPageIndex(HuiPaiDetailsActivity activity) {
		return activity.pageIndex;
	}

	/**
	 * The pager listener keeps this in step with the dot it disables.
	 */
	public static void setPageIndex(HuiPaiDetailsActivity activity, int index) {
		activity.pageIndex = index;
	}

	/**
	 * pieChart, chartContentLayout, tipIcon, tipText and emptyImage are assigned only through
	 * these setters. showDefaultTip and showType use them, so they must be set before showTip runs
	 * or a slice is tapped.
	 */
	public static void setPieChart(HuiPaiDetailsActivity activity, PieChart chart) {
		activity.pieChart = chart;
	}

	public static PieChart getPieChart(HuiPaiDetailsActivity activity) {
		return activity.pieChart;
	}

	/**
	 * This runs setupChart on a chart found from outside, after the chart page is attached.
	 */
	public static void applyChartStyle(HuiPaiDetailsActivity activity, PieChart chart) {
		activity.setupChart(chart);
	}

	public static void setChartContentLayout(HuiPaiDetailsActivity activity, RelativeLayout layout) {
		activity.chartContentLayout = layout;
	}

	public static void setTipIcon(HuiPaiDetailsActivity activity, ImageView icon) {
		activity.tipIcon = icon;
	}

	public static void setTipText(HuiPaiDetailsActivity activity, TextView text) {
		activity.tipText = text;
	}

	public static void setEmptyImage(HuiPaiDetailsActivity activity, ImageView image) {
		activity.emptyImage = image;
	}

	public static void showTip(HuiPaiDetailsActivity activity) {
		activity.showDefaultTip();
	}

	public static RadioGroup getShareRadioGroup(HuiPaiDetailsActivity activity) {
		return activity.shareRadioGroup;
	}

	public static View getShareMenuLayout(HuiPaiDetailsActivity activity) {
		return activity.shareMenuLayout;
	}

	public static Vibrator getVibrator(HuiPaiDetailsActivity activity) {
		return activity.vibrator;
	}
}
