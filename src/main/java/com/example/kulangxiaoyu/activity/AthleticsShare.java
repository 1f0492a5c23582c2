/*
 * Builds a shareable card for one of three statistics (a count, calories or duration, chosen by
 * the currentFrag extra) over a day, month or week period (currentPager), plus a Monday-to-today
 * line chart read from per-day JSON files on local storage. onCreate reads the intent. When a
 * serializable myInfo bean is present, it finds the views, loads the week through loadWeeklySport,
 * dispatchSportData and loadSportList, and then one of nine bind methods fills the card and calls
 * setupChart, whose buildLineData and computeAxisMax read the value lists and maxima that loading
 * left in fields. Without myInfo it shows only a loading image and the chart. Sharing either opens
 * a ShareSDK dialog for one platform or, for the more button, caches a JPEG screenshot and hands
 * it to PostActivity, and the file is deleted when that activity returns.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShakeListener;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.CaloriMyBean;
import com.example.kulangxiaoyu.beans.NumberMyBean;
import com.example.kulangxiaoyu.beans.SportMainBean;
import com.example.kulangxiaoyu.beans.TimeMyBean;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.example.kulangxiaoyu.views.CountView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.FloatFormatter;
import unnamed.StoragePaths;
import unnamed.StyleUtils;
import unnamed.ShareUtils;
import unnamed.CommonUtils;
import unnamed.ImageItem;
import unnamed.ResourceUtils;
import unnamed.ShakeResultListener;
import unnamed.TimeFormatter;
import unnamed.NumberFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The activity is its own click listener for the back button and the menu layout, and its own
 * RadioGroup listener for the four share buttons.
 */
public class AthleticsShare extends Activity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private CircleImageView avatarView;
	private LinearLayout menuLayout;
	private RadioGroup shareGroup;
	private RadioButton wechatButton;
	private ImageButton backButton;
	private RadioButton qzoneButton;
	private RadioButton momentsButton;
	private RadioButton moreButton;
	private TextView titleText;
	private TextView nameText;
	private TextView dateText;
	private TextView todayText;
	private TextView typeText;
	private CountView countView;
	private TextView subtitleText;
	private TextView rankText;
	private TextView percentText;
	private TextView secondaryValueText;
	private TextView valueText;
	private TextView descText;
	private CombinedChart combinedChart;
	private ImageView rankBadge;
	/**
	 * Lower-cased copy of app.mapType. Any value other than ku makes findViews and initNoDataViews
	 * look up a background named bg_ plus this value and a header color named head_bg_ plus it.
	 */
	private String region;
	private Context context;


	/**
	 * Obtained only on the data path of onCreate, so it stays null when myInfo is absent.
	 */
	private Vibrator vibrator;

	/**
	 * Static accessor that reads the private field of the given activity. It returns null until
	 * onCreate has taken the branch that has data.
	 */
	public static Vibrator getVibrator(AthleticsShare share) {
		return share.vibrator;
	}

	private MyApplication app;
	/**
	 * Serializable extra from the intent. refreshData casts it to NumberMyBean, CaloriMyBean or
	 * TimeMyBean for currentFrag 0, 1 or 2, so a bean of a different type throws
	 * ClassCastException.
	 */
	private Object myInfo;
	/**
	 * Epoch milliseconds of the first loaded day, set by loadSportList and read by
	 * formatStartDate. As a Long it is null until loading runs, and unboxing it before then would
	 * throw NullPointerException.
	 */
	private Long startTime;
	private List<SportMainBean> sportList;
	private Gson gson;
	/**
	 * Indexed by chart data type: 0 for count, 1 for calories, 2 for duration. setupChart reads
	 * the index datatype, so the array must keep three entries.
	 */
	private float[] yMinValues = new float[] { -5f, -5f, -0.2f };
	/**
	 * Per-day chart values, oldest day first, rebuilt on each loadSportList call. durationValues
	 * holds each day's duration divided by 60, and the other two lists hold the raw daily totals.
	 */
	private List<Float> countValues;
	private List<Float> durationValues;
	private List<Float> caloricValues;
	/**
	 * Largest daily totals seen by loadSportList. They start at 0 and are never reset, so repeated
	 * loads can only raise them. computeAxisMax sizes the y-axis from them, and maxDuration keeps
	 * the duration before it is divided by 60.
	 */
	private int maxCount = 0;
	private float maxDuration = 0f;
	private int maxCaloric = 0;
	/**
	 * Working value shared by every bind method: rank divided by allRankMember, times 100. It
	 * chooses the badge and is shown as a percentage.
	 */
	private float rankPercent = 0f;
	/**
	 * Intent extras that default to 0. currentFrag picks the statistic (0 count, 1 calories, 2
	 * duration) and currentPager picks the period (0 day, 1 month, 2 week). Any other value
	 * matches no branch in refreshData or initNoDataViews, so the title and card stay unfilled.
	 */
	private int currentFrag;
	private int currentPager;
	/**
	 * Ratios shown in valueText and secondaryValueText. Each one is a raw bean value divided by a
	 * fixed divisor inside a bind method.
	 */
	private float distanceMetric = 0f;
	private float durationMetric = 0f;
	private float battingMetric = 0f;
	private float caloricMetric = 0f;
	public static RadioGroup getShareGroup(AthleticsShare share) {
		return share.shareGroup;
	}

	public static Context getContext(AthleticsShare share) {
		return share.context;
	}
	/**
	 * Created only when myInfo is present. The lifecycle methods null-check it because the no-data
	 * path never creates it.
	 */
	public ShakeListener shakeListener = null;

	// the animation for the rank badge;
	private AnimationSet animationSet = new AnimationSet(true);
	/**
	 * Seven weekday names, Monday first, built in onCreate. The order matches the Monday-to-today
	 * order of the loaded day lists, so chart index 0 is always Monday.
	 */
	private String[] xLabels;
	/**
	 * The last cached screenshot, kept so that onActivityResult can delete it after PostActivity
	 * returns.
	 */
	private File shareImageFile;
	private RelativeLayout titleBar;
	private RelativeLayout contentLayout;
	private ImageView loadingImage;
	private RelativeLayout headerLayout;
	private RelativeLayout screenLayout;

	public static LinearLayout getMenuLayout(AthleticsShare share) {
		return share.menuLayout;
	}

	/**
	 * Turns one of the three value lists into a single filled, cubic line data set. dataType 0
	 * uses countValues, 1 uses caloricValues and 2 uses durationValues; any other value gives an
	 * empty set. loadSportList must have filled the lists first, or the loops throw
	 * NullPointerException.
	 */
	private LineData buildLineData(int dataType) {
		ArrayList<String> dateList = new ArrayList<String>();
		ArrayList<Entry> valuesList = new ArrayList<Entry>();
		// The line's own x values are the index strings 0 to 6, one per weekday label. The visible
		// weekday names come from the CombinedData that setupChart builds over xLabels.
		for (int i = 0; i < xLabels.length; i++) {
			dateList.add("" + i);
		}
		if (valuesList.size() != 0) {
			valuesList.clear();
		}
		switch (dataType) {
		case 0:
			for (int i = 0; i < countValues.size(); i++) {
				// Entry takes the value first and the x index second. A Wednesday load has three
				// days, so it makes entries at indexes 0 to 2, and the later weekdays have no
				// point.
				valuesList.add(new Entry(countValues.get(i), i));
			}
			break;
		case 1:
			for (int i = 0; i < caloricValues.size(); i++) {
				valuesList.add(new Entry(caloricValues.get(i), i));
			}
			break;
		case 2:
			for (int i = 0; i < durationValues.size(); i++) {
				valuesList.add(new Entry(durationValues.get(i), i));
			}
			break;
		default:
			break;
		}

		LineDataSet dataSet = new LineDataSet(valuesList, "");
		dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
		dataSet.setColor(Color.rgb(255, 155, 55));
		dataSet.setCircleColor(Color.rgb(255, 155, 55));
		dataSet.setLineWidth(2f);
		dataSet.setCircleSize(3f);
		// A fill alpha of 50 out of 255 keeps the area under the line translucent over the
		// background.
		dataSet.setFillAlpha(50);
		dataSet.setFillColor(Color.rgb(255, 155, 55));
		dataSet.setHighLightColor(Color.rgb(255, 155, 55));
		dataSet.setDrawCircleHole(true);
		dataSet.setDrawFilled(true);
		dataSet.setDrawCubic(true);// draw cubic.
		dataSet.setDrawValues(true);
		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(dataSet);

		// The result is not attached to the chart here. setupChart wraps it in CombinedData with
		// the weekday labels.
		LineData lineData = new LineData(dateList, dataSets);
		lineData.setValueTextColor(Color.WHITE);
		lineData.setValueTextSize(9f);
		return lineData;
	}


	/**
	 * 格式化日期
	 */
	private String formatDate(long startTime2) {
		// Takes epoch seconds, not milliseconds, and multiplies by 1000 here. loadSportList passes
		// System.currentTimeMillis() / 1000 minus whole days. The yyyy-MM-dd result uses the
		// default time zone and becomes the prefix of the per-day data file name.
		long time = startTime2 * 1000;
		String myTime_out = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date(time));
		return myTime_out;
	}
	/**
	 * Runs when myInfo is missing. It applies the region styling, wires only the back button and
	 * title, and shows the loading image over a hidden card. It still loads the week and draws the
	 * chart for currentFrag. screenLayout and headerLayout must already be set, which onCreate
	 * does before calling this.
	 */
	private void initNoDataViews() {
		if (!region.equalsIgnoreCase("ku")) {

			StyleUtils
					.setViewBackground(app, "bg_" + region, screenLayout);
			StyleUtils.setBackgroundColorById(
					app, "head_bg_" + region, headerLayout);
		}
		loadingImage = (ImageView) findViewById(R.id.share_loading_pic);
		contentLayout = (RelativeLayout) findViewById(R.id.screen_cut);
		backButton = (ImageButton) findViewById(R.id.share_back_btn);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.share_title_text);
		// Inside each statistic, currentPager 0, 1 and 2 select the day, month and week title, the
		// same mapping that refreshData uses for the bind methods.
		if (currentFrag == 0) {
			NumberMyBean numberMyBean = (NumberMyBean) myInfo;
			switch (currentPager) {
			case 0:
				titleText.setText(R.string.share_number_titel_day);
				break;
			case 1:
				titleText.setText(R.string.share_number_titel_mon);
				break;
			case 2:
				titleText.setText(R.string.share_number_titel_week);
				break;
			}
		} else if (currentFrag == 1) {
			switch (currentPager) {
			case 0:
				titleText.setText(R.string.share_calori_titel_day);
				break;
			case 1:
				titleText.setText(R.string.share_calori_titel_mon);
				break;
			case 2:
				titleText.setText(R.string.share_calori_titel_week);
				break;
			}
		} else if (currentFrag == 2) {
			switch (currentPager) {
			case 0:
				titleText.setText(R.string.share_time_titel_day);
				break;
			case 1:
				titleText.setText(R.string.share_time_titel_mon);
				break;
			case 2:
				titleText.setText(R.string.share_time_titel_week);
				break;
			}
		}
		combinedChart = (CombinedChart) findViewById(R.id.share_combined_chart);
		loadingImage.setVisibility(View.VISIBLE);
		// INVISIBLE, unlike GONE, keeps the card's layout space while the loading image covers the
		// area.
		contentLayout.setVisibility(View.INVISIBLE);
		// loadWeeklySport must run before setupChart, because buildLineData and computeAxisMax
		// read the lists and maxima that loading fills.
		loadWeeklySport();
		setupChart(combinedChart, currentFrag);
	}

	/**
	 * Maps Calendar.DAY_OF_WEEK (Sunday 1 through Saturday 7) to the number of days back to
	 * Monday. Monday 2 gives 0, Tuesday 3 gives 1, Saturday 7 gives 5 and Sunday 1 gives 6, so the
	 * list starts on this week's Monday and ends today. Calendar never returns a value that
	 * reaches the default branch.
	 */
	private void dispatchSportData(int day, List<SportMainBean> list) {
		switch (day) {
		case 1:// Sunday: go back six days to Monday
			loadSportList(6, list);
			break;
		case 2:
			loadSportList(0, list);
			break;
		case 3:
			loadSportList(1, list);
			break;
		case 4:
			loadSportList(2, list);
			break;
		case 5:
			loadSportList(3, list);
			break;
		case 6:
			loadSportList(4, list);
			break;
		case 7:
			loadSportList(5, list);
			break;
		default:
			break;
		}

	}

	/**
	 * The screenshot is always cached under one fixed name, so each share overwrites the previous
	 * one. The image is handed to PostActivity through app.chatList, not through the intent.
	 * Request code 100 is used so that onActivityResult can delete the file afterwards.
	 */
	private void shareBitmap(Bitmap bitmap) {
		// The path joins StoragePaths.appDir and the file name by plain string concatenation, so
		// appDir must end in a separator.
		shareImageFile = new File(StoragePaths.appDir
				+ "MyAthleticsShareImgcache.jpg");
		// compressBitmapToFile returns the same File it received, now holding the compressed JPEG.
		// If the write fails, the exception is only printed and the File is still returned.
		shareImageFile = compressBitmapToFile(bitmap, shareImageFile);
		ImageItem item = new ImageItem();
		item.imagePath = shareImageFile.getAbsolutePath();
		item.isSelected = true;
		app.chatList.add(item);
		Intent intent = new Intent(this, PostActivity.class);
		intent.putExtra("can_add_image_size", 8);
		intent.putExtra("title", "");
		startActivityForResult(intent, 100);
	}

	/**
	 * Week variant of the calorie card. The start label is this week's Monday from
	 * formatStartDate, and the chart shows daily calories (type 1). Caroline, rank and
	 * allRankMember must be numeric strings, or parseInt and parseFloat throw
	 * NumberFormatException.
	 */
	private void bindCaloriData(CaloriMyBean caloriMyBean) {
		titleText.setText(R.string.share_calori_titel_week);
		ImageLoader.getInstance().displayImage(caloriMyBean.info.Icon, avatarView);
		nameText.setText(caloriMyBean.info.UserName);
		dateText.setText(formatStartDate());
		todayText.setText(formatToday());
		typeText.setText(R.string.share_calori_kind);
		countView.animateNumber(Integer.parseInt(caloriMyBean.info.Caroline));
		descText.setText(R.string.share_calori_desc0);
		// Both ratios divide the same calorie total by different constants. For Caroline 1066,
		// caloricMetric is about 5.08 and distanceMetric is exactly 2.0 before FloatFormatter
		// formats them.
		caloricMetric = Integer.parseInt(caloriMyBean.info.Caroline) / 210f;
		distanceMetric = Integer.parseInt(caloriMyBean.info.Caroline) / 533f;
		valueText.setText(ResourceUtils.getStringById(context,R.string.share_calori_show0_0)
						+ FloatFormatter.formatDecimal(caloricMetric)
						+ ResourceUtils.getStringById(context,R.string.share_calori_show0_1));
		secondaryValueText.setText(ResourceUtils.getStringById(context,R.string.share_calori_show1_0)
						+ FloatFormatter.formatDecimal(distanceMetric)
						+ ResourceUtils.getStringById(context,R.string.share_calori_show1_1));
		subtitleText.setText(R.string.share_calori_rank1);
		rankText.setText(caloriMyBean.rank);
		// Example: rank 3 of 200 members gives 1.5, which falls in the first badge band. A
		// positive rank over an allRankMember of 0 gives Infinity and takes the last band. A rank
		// of 0 over 0 gives NaN, which matches no branch and leaves the badge as it was.
		rankPercent = (Float.parseFloat(caloriMyBean.rank) / Float
				.parseFloat(caloriMyBean.allRankMember)) * 100;
		percentText.setText(FloatFormatter.formatDecimal(rankPercent)
				+ "%");
		// Each band includes its upper bound: up to 5, then 5 to 20, 20 to 40, 40 to 60, 60 to 80,
		// 80 to 95, 95 to 99, and above 99. Each band has its own drawable, and the same ladder is
		// repeated in all six bind methods.
		if (rankPercent <= 5) {
			rankBadge.setBackgroundResource(R.drawable.number_day_li);
		} else if (rankPercent > 5 && rankPercent <= 20) {
			rankBadge.setBackgroundResource(R.drawable.number_day_jia);
		} else if (rankPercent > 20 && rankPercent <= 40) {
			rankBadge.setBackgroundResource(R.drawable.number_day_yi);
		} else if (rankPercent > 40 && rankPercent <= 60) {
			rankBadge.setBackgroundResource(R.drawable.number_day_bing);
		} else if (rankPercent > 60 && rankPercent <= 80) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ding);
		} else if (rankPercent > 80 && rankPercent <= 95) {
			rankBadge.setBackgroundResource(R.drawable.number_day_wu);
		} else if (rankPercent > 95 && rankPercent <= 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ji);
		} else if (rankPercent > 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_geng);
		}
		// animationSet must already hold its scale and alpha parts. refreshData ensures this by
		// calling initAnimation before any bind method.
		rankBadge.startAnimation(animationSet);
		setupChart(combinedChart, 1);
	}

	/**
	 * Week variant of the count card: the start label is Monday and the chart uses type 0 with
	 * NumberFormatter. BattingTimes, rank and allRankMember must parse as numbers.
	 */
	private void bindNumberData(NumberMyBean numberMyBean) {
		titleText.setText(R.string.share_number_titel_week);
		ImageLoader.getInstance().displayImage(numberMyBean.info.Icon, avatarView);
		nameText.setText(numberMyBean.info.UserName);
		dateText.setText(formatStartDate());
		todayText.setText(formatToday());
		typeText.setText(R.string.share_number_kind);
		countView.animateNumber(Integer.parseInt(numberMyBean.info.BattingTimes));
		subtitleText.setText(R.string.share_number_rank1);
		// For example, a BattingTimes of 8000 gives a ratio of 2.0.
		battingMetric = Integer.parseInt(numberMyBean.info.BattingTimes) / 4000f;
		valueText
				.setText(ResourceUtils.getStringById(context,R.string.share_number_show0_0)
						+ FloatFormatter.formatDecimal(battingMetric)
						+ ResourceUtils.getStringById(context,R.string.share_number_show0_1));
		descText.setText(R.string.share_number_desc0);
		rankText.setText(numberMyBean.rank);
		rankPercent = (Float.parseFloat(numberMyBean.rank) / Float
				.parseFloat(numberMyBean.allRankMember)) * 100;
		percentText.setText(FloatFormatter.formatDecimal(rankPercent)
				+ "%");
		if (rankPercent <= 5) {
			rankBadge.setBackgroundResource(R.drawable.number_day_li);
		} else if (rankPercent > 5 && rankPercent <= 20) {
			rankBadge.setBackgroundResource(R.drawable.number_day_jia);
		} else if (rankPercent > 20 && rankPercent <= 40) {
			rankBadge.setBackgroundResource(R.drawable.number_day_yi);
		} else if (rankPercent > 40 && rankPercent <= 60) {
			rankBadge.setBackgroundResource(R.drawable.number_day_bing);
		} else if (rankPercent > 60 && rankPercent <= 80) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ding);
		} else if (rankPercent > 80 && rankPercent <= 95) {
			rankBadge.setBackgroundResource(R.drawable.number_day_wu);
		} else if (rankPercent > 95 && rankPercent <= 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ji);
		} else if (rankPercent > 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_geng);
		}
		rankBadge.startAnimation(animationSet);
		setupChart(combinedChart, 0);
	}

	/**
	 * Week variant of the duration card. It uses chart type 2, which makes setupChart apply
	 * TimeFormatter. Duration is parsed as a float, so a fractional value is accepted here, while
	 * the count and calorie fields must be integers.
	 */
	private void bindTimeData(TimeMyBean timeMyBean) {
		titleText.setText(R.string.share_time_titel_week);
		ImageLoader.getInstance().displayImage(timeMyBean.info.Icon, avatarView);
		nameText.setText(timeMyBean.info.UserName);
		dateText.setText(formatStartDate());
		todayText.setText(formatToday());
		typeText.setText(R.string.share_time_kind);
		countView.animateNumber(Float.parseFloat(timeMyBean.info.Duration));
		descText.setText(R.string.share_time_desc0);
		subtitleText.setText(R.string.share_time_rank1);
		rankText.setText(timeMyBean.rank);
		// For example, a Duration of 125 gives a ratio of 2.5.
		durationMetric = Float.parseFloat(timeMyBean.info.Duration) / 50;
		valueText.setText(ResourceUtils.getStringById(context,R.string.share_time_show0_0)
						+ FloatFormatter.formatDecimal(durationMetric)
						+ ResourceUtils.getStringById(context,R.string.share_time_show0_1));
		rankPercent = (Float.parseFloat(timeMyBean.rank) / Float
				.parseFloat(timeMyBean.allRankMember)) * 100;
		percentText.setText(FloatFormatter.formatDecimal(rankPercent)
				+ "%");
		if (rankPercent <= 5) {
			rankBadge.setBackgroundResource(R.drawable.number_day_li);
		} else if (rankPercent > 5 && rankPercent <= 20) {
			rankBadge.setBackgroundResource(R.drawable.number_day_jia);
		} else if (rankPercent > 20 && rankPercent <= 40) {
			rankBadge.setBackgroundResource(R.drawable.number_day_yi);
		} else if (rankPercent > 40 && rankPercent <= 60) {
			rankBadge.setBackgroundResource(R.drawable.number_day_bing);
		} else if (rankPercent > 60 && rankPercent <= 80) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ding);
		} else if (rankPercent > 80 && rankPercent <= 95) {
			rankBadge.setBackgroundResource(R.drawable.number_day_wu);
		} else if (rankPercent > 95 && rankPercent <= 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ji);
		} else if (rankPercent > 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_geng);
		}
		rankBadge.startAnimation(animationSet);
		setupChart(combinedChart, 2);
	}

	/**
	 * Configures the one chart and replaces its data on every call, so a later call overwrites an
	 * earlier one. Dragging and highlighting stay on while scaling is off, and each call replays a
	 * 1500 ms animation along X. The data type chooses the line from buildLineData, the axis top
	 * from computeAxisMax and the value formatter.
	 */
	private void setupChart(CombinedChart combinedChart, int datatype) {
		combinedChart.setDescription("");
		combinedChart
				.setNoDataTextDescription(ResourceUtils.getStringById(context,R.string.string_no_data));
		combinedChart.setHighlightEnabled(true);
		combinedChart.setTouchEnabled(true);
		combinedChart.setDragDecelerationFrictionCoef(0.9f);
		combinedChart.setDragEnabled(true);
		combinedChart.setScaleEnabled(false);
		combinedChart.setDrawGridBackground(false);
		combinedChart.setHighlightPerDragEnabled(true);
		combinedChart.setPinchZoom(true);
		combinedChart.setBackgroundColor(Color.TRANSPARENT);
		combinedChart.animateX(1500);
		Legend l = combinedChart.getLegend();
		l.setEnabled(false);
		XAxis xAxis = combinedChart.getXAxis();
		xAxis.setTextSize(12f);
		xAxis.setTextColor(Color.WHITE);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(false);
		xAxis.setSpaceBetweenLabels(1);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// CombinedData carries the seven weekday names as x labels, and the line's entries index
		// into them with 0 to 6.
		CombinedData combinedData = new CombinedData(xLabels);
		combinedData.setData(buildLineData(datatype));
		combinedChart.setData(combinedData);
		YAxis leftAxis = combinedChart.getAxisLeft();
		leftAxis.setTextColor(Color.WHITE);
		leftAxis.setAxisLineColor(Color.TRANSPARENT);
		// The y-axis top is a rounded-up maximum, so the highest point sits below the edge. For
		// type 2 it is in the same divided-by-60 scale as the plotted durations.
		leftAxis.setAxisMaxValue(computeAxisMax(datatype));
		leftAxis.setLabelCount(5);
		leftAxis.setAxisMinValue(yMinValues[datatype]);
		// resetAxisMinValue clears the custom minimum set just before, so the chart library
		// computes the lower bound. setStartAtZero(false) lets that bound lie above zero.
		leftAxis.resetAxisMinValue();
		leftAxis.setStartAtZero(false);
		leftAxis.setDrawGridLines(true);
		leftAxis.setAxisLineWidth(0f);
		leftAxis.setXOffset(10);
		TimeFormatter formatter = new TimeFormatter(this);
		NumberFormatter formatter2 = new NumberFormatter(this);
		// Duration charts use TimeFormatter for both the axis labels and the point labels. The
		// other two types use NumberFormatter.
		if (datatype == 2) {
			leftAxis.setValueFormatter(formatter);
			combinedData.setValueFormatter(formatter);
		} else {
			leftAxis.setValueFormatter(formatter2);
			combinedData.setValueFormatter(formatter2);
		}
		YAxis rightAxis = combinedChart.getAxisRight();
		rightAxis.setEnabled(false);
	}

	/**
	 * Opens the one-key share for a single platform name (Wechat, QZone or WechatMoments, passed
	 * from onCheckedChanged). It shares a rendering of screenLayout rather than a file. The share
	 * group and menu are set GONE before the view is handed over, so they are not part of what
	 * gets drawn.
	 */
	private void shareToPlatform(String platform) {
		OnekeyShare share = new OnekeyShare();
		share.disableSSOWhenAuthorize();
		share.setNotification(R.drawable.ic_launcher,
				getString(R.string.app_name));
		share.setTitle(getString(R.string.app_name));
		share.setTitleUrl("http://www.share-site.example");
		share.setUrl("http://www.share-site.example");
		share.setSiteUrl("http://www.share-site.example");
		shareGroup.setVisibility(View.GONE);
		menuLayout.setVisibility(View.GONE);
		share.setViewToShare(screenLayout);
		share.setText("   ");
		share.setDialogMode();
		share.setPlatform(platform);
		share.show(getApplicationContext());
		// Runs once per call, right after show returns.
		ShareUtils.postShareScore();
	}

	/**
	 * Rounds the week's maximum up to the next whole step strictly above it: steps of 10 below
	 * 100, of 100 below 1000, and of 1000 from there up. Integer division does the flooring, so
	 * maxCount 57 gives 60, 60 gives 70, 340 gives 400 and 2500 gives 3000. Any other data type
	 * returns 0.
	 */
	private float computeAxisMax(int dataType) {
		float maxY = 0;
		switch (dataType) {
		case 0:
			if (maxCount < 100) {
				maxY = ((maxCount / 10) + 1) * 10;
			} else if (100 <= maxCount && maxCount < 1000) {
				maxY = ((maxCount / 100) + 1) * 100;
			} else if (maxCount >= 1000) {
				maxY = ((maxCount / 1000) + 1) * 1000;
			}
			break;
		case 1:
			if (maxCaloric < 100) {
				maxY = ((maxCaloric / 10) + 1) * 10;
			} else if (100 <= maxCaloric && maxCaloric < 1000) {
				maxY = ((maxCaloric / 100) + 1) * 100;
			} else if (maxCaloric >= 1000) {
				maxY = ((maxCaloric / 1000) + 1) * 1000;
			}
			break;
		// Duration uses the undivided maximum. A value up to 60 gives 1; above that the result is
		// 1 plus maxDuration / 60. For example, 150 gives 3.5, against a highest plotted point of
		// 2.5.
		case 2:
			if (maxDuration <= 60) {
				maxY = 1;
			} else {
				maxY = 1 + (maxDuration / 60);
			}
			break;
		}

		return maxY;
	}

	/**
	 * Order matters here. Loading fills startTime, which the week variants read through
	 * formatStartDate, and the chart lists, which every bind method reads through setupChart.
	 * initAnimation fills animationSet before a bind method starts it on the badge.
	 */
	private void refreshData() {
		loadWeeklySport();
		initAnimation();
		if (currentFrag == 0) {
			NumberMyBean numberMyBean = (NumberMyBean) myInfo;
			switch (currentPager) {
			case 0:
				bindNumberPlaceholderData(numberMyBean);
				break;
			case 1:
				bindNumberMonthData(numberMyBean);
				break;
			case 2:
				bindNumberData(numberMyBean);
				break;
			}
		} else if (currentFrag == 1) {
			CaloriMyBean caloriMyBean = (CaloriMyBean) myInfo;
			switch (currentPager) {
			case 0:
				bindCaloriPlaceholderData(caloriMyBean);
				break;
			case 1:
				bindCaloriMonthData(caloriMyBean);
				break;
			case 2:
				bindCaloriData(caloriMyBean);
				break;
			}
		} else if (currentFrag == 2) {
			TimeMyBean timeMyBean = (TimeMyBean) myInfo;
			switch (currentPager) {
			case 0:
				bindTimePlaceholderData(timeMyBean);
				break;
			case 1:
				bindTimeMonthData(timeMyBean);
				break;
			case 2:
				bindTimeData(timeMyBean);
				break;
			}
		}
	}

	/**
	 * Reads one JSON file per day, from startDay days ago up to today, and appends a parsed
	 * SportMainBean for each. A day without a file gets a new SportMainBean. It then sets
	 * startTime, rebuilds the three value lists and raises the maxima. Numeric fields in a file's
	 * data must be numeric strings, or parseInt throws NumberFormatException.
	 */
	private void loadSportList(int startDay, List<SportMainBean> list) {

		gson = new Gson();
		SportMainBean sportMainBean = new SportMainBean();
		// Counting i down puts the oldest day first, matching the Monday-first xLabels. For
		// startDay 2 the order is two days ago, yesterday, today.
		for (int i = startDay; i >= 0; i--) {
			// Works in seconds: one day is 86400 seconds, and formatDate multiplies back to
			// milliseconds.
			String date = formatDate(System.currentTimeMillis() / 1000 - 1 * 60
					* 60 * 24 * i);

			File file = new File(StoragePaths.mainDataListDir
					+ date + "main.coollang");

			if (file.exists()) {
				String main_json = CommonUtils.readFileToString(file
						.getAbsolutePath());
				SportMainBean main = gson.fromJson(main_json, SportMainBean.class);
				list.add(main);
			} else {
				// The same empty instance is added for every missing day. When its data field is
				// null, the loop below records zeros for that day.
				list.add(sportMainBean);
			}
		}
		// Int arithmetic is enough here. 1000*60*60*24 is 86,400,000, and six days make
		// 518,400,000, which is below the int limit of 2,147,483,647 before the result is widened
		// to long.
		startTime = System.currentTimeMillis() - 1000 * 60 * 60
				* 24 * startDay;
		// loadWeeklySport always passes a new non-null list, and the loop above adds startDay plus
		// one entries, so the lists are always rebuilt with at least one day.
		if (list != null && list.size() > 0) {
			countValues = new ArrayList<Float>();
			durationValues = new ArrayList<Float>();
			caloricValues = new ArrayList<Float>();
			for (SportMainBean sportMainBeanList : list) {
				int total = 0;
				float duration = 0;
				int caloric = 0;
				if (sportMainBeanList.data != null) {
					int strokeSum = Integer
							.parseInt(sportMainBeanList.data.SportTypeAmount.CutTimes)
							+ Integer
									.parseInt(sportMainBeanList.data.SportTypeAmount.ParryTimes)
							+ Integer
									.parseInt(sportMainBeanList.data.SportTypeAmount.PickTimes)
							+ Integer
									.parseInt(sportMainBeanList.data.SportTypeAmount.SmashTimes)
							+ Integer
									.parseInt(sportMainBeanList.data.SportTypeAmount.HighFarTimes);
					int driveCount = Integer
							.parseInt(sportMainBeanList.data.SportTypeAmount.DriveTimes);
					// The day's total is the sum of six per-type counts, with the drive count
					// included.
					total = strokeSum + driveCount;
					duration = Integer
							.parseInt(sportMainBeanList.data.SportDuration);
					caloric = Integer
							.parseInt(sportMainBeanList.data.CarolineTotal);
					// The maxima start at 0 and carry over from earlier loads. A tie with >=
					// changes nothing.
					if (total >= maxCount) {
						maxCount = total;
					}
					if (duration >= maxDuration) {
						maxDuration = duration;
					}
					if (caloric >= maxCaloric) {
						maxCaloric = caloric;
					}
				}
				countValues.add((float) total);
				// Durations are stored divided by 60 for the chart, while maxDuration keeps the
				// undivided value. A day of 150 plots as 2.5.
				durationValues.add((float) duration / 60);
				caloricValues.add((float) caloric);
			}

		}
	}

	/**
	 * Month variant of the calorie card. The start label is the two-digit current month followed
	 * by .01, the end label is today, and the chart still shows this week's daily calories.
	 */
	private void bindCaloriMonthData(CaloriMyBean caloriMyBean) {
		titleText.setText(R.string.share_calori_titel_mon);
		ImageLoader.getInstance().displayImage(caloriMyBean.info.Icon, avatarView);
		nameText.setText(caloriMyBean.info.UserName);
		dateText.setText(formatMonth() + ".01");
		todayText.setText(formatToday());
		typeText.setText(R.string.share_calori_kind);
		countView.animateNumber(Integer.parseInt(caloriMyBean.info.Caroline));
		descText.setText(R.string.share_calori_desc0);
		subtitleText.setText(R.string.share_calori_rank1);
		rankText.setText(caloriMyBean.rank);
		caloricMetric = Integer.parseInt(caloriMyBean.info.Caroline) / 210f;
		distanceMetric = Integer.parseInt(caloriMyBean.info.Caroline) / 533f;
		valueText.setText(ResourceUtils.getStringById(context,R.string.share_calori_show0_0)
						+ FloatFormatter.formatDecimal(caloricMetric)
						+ ResourceUtils.getStringById(context,R.string.share_calori_show0_1));
		secondaryValueText.setText(ResourceUtils.getStringById(context,R.string.share_calori_show1_0)
						+ FloatFormatter.formatDecimal(distanceMetric)
						+ ResourceUtils.getStringById(context,R.string.share_calori_show1_1));
		rankPercent = (Float.parseFloat(caloriMyBean.rank) / Float
				.parseFloat(caloriMyBean.allRankMember)) * 100;
		percentText.setText(FloatFormatter.formatDecimal(rankPercent)
				+ "%");
		if (rankPercent <= 5) {
			rankBadge.setBackgroundResource(R.drawable.number_day_li);
		} else if (rankPercent > 5 && rankPercent <= 20) {
			rankBadge.setBackgroundResource(R.drawable.number_day_jia);
		} else if (rankPercent > 20 && rankPercent <= 40) {
			rankBadge.setBackgroundResource(R.drawable.number_day_yi);
		} else if (rankPercent > 40 && rankPercent <= 60) {
			rankBadge.setBackgroundResource(R.drawable.number_day_bing);
		} else if (rankPercent > 60 && rankPercent <= 80) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ding);
		} else if (rankPercent > 80 && rankPercent <= 95) {
			rankBadge.setBackgroundResource(R.drawable.number_day_wu);
		} else if (rankPercent > 95 && rankPercent <= 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ji);
		} else if (rankPercent > 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_geng);
		}
		rankBadge.startAnimation(animationSet);

		setupChart(combinedChart, 1);
	}

	/**
	 * Month variant of the count card, with chart type 0. Unlike the week variant, valueText wraps
	 * the ratio in literal text rather than resource strings.
	 */
	private void bindNumberMonthData(NumberMyBean numberMyBean) {
		titleText.setText(R.string.share_number_titel_mon);
		ImageLoader.getInstance().displayImage(numberMyBean.info.Icon, avatarView);
		nameText.setText(numberMyBean.info.UserName);
		dateText.setText(formatMonth() + ".01");
		todayText.setText(formatToday());
		typeText.setText(R.string.share_number_kind);
		countView.animateNumber(Integer.parseInt(numberMyBean.info.BattingTimes));
		descText.setText(R.string.share_number_desc0);
		subtitleText.setText(R.string.share_number_rank1);
		battingMetric = Integer.parseInt(numberMyBean.info.BattingTimes) / 4000f;
		valueText.setText("挥拍次数可以打出"
				+ FloatFormatter.formatDecimal(battingMetric) + "颗牛丸");
		rankText.setText(numberMyBean.rank);
		rankPercent = (Float.parseFloat(numberMyBean.rank) / Float
				.parseFloat(numberMyBean.allRankMember)) * 100;
		percentText.setText(FloatFormatter.formatDecimal(rankPercent)
				+ "%");
		if (rankPercent <= 5) {
			rankBadge.setBackgroundResource(R.drawable.number_day_li);
		} else if (rankPercent > 5 && rankPercent <= 20) {
			rankBadge.setBackgroundResource(R.drawable.number_day_jia);
		} else if (rankPercent > 20 && rankPercent <= 40) {
			rankBadge.setBackgroundResource(R.drawable.number_day_yi);
		} else if (rankPercent > 40 && rankPercent <= 60) {
			rankBadge.setBackgroundResource(R.drawable.number_day_bing);
		} else if (rankPercent > 60 && rankPercent <= 80) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ding);
		} else if (rankPercent > 80 && rankPercent <= 95) {
			rankBadge.setBackgroundResource(R.drawable.number_day_wu);
		} else if (rankPercent > 95 && rankPercent <= 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ji);
		} else if (rankPercent > 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_geng);
		}
		rankBadge.startAnimation(animationSet);
		setupChart(combinedChart, 0);
	}

	/**
	 * Month variant of the duration card. It uses the month-plus-.01 start label and chart type 2,
	 * and the same divide-by-50 ratio as the week variant.
	 */
	private void bindTimeMonthData(TimeMyBean timeMyBean) {
		titleText.setText(R.string.share_time_titel_mon);
		ImageLoader.getInstance().displayImage(timeMyBean.info.Icon, avatarView);
		nameText.setText(timeMyBean.info.UserName);
		dateText.setText(formatMonth() + ".01");
		todayText.setText(formatToday());
		typeText.setText(R.string.share_time_kind);
		countView.animateNumber(Float.parseFloat(timeMyBean.info.Duration));
		descText.setText(R.string.share_time_desc0);
		subtitleText.setText(R.string.share_time_rank1);
		durationMetric = Float.parseFloat(timeMyBean.info.Duration) / 50;
		valueText.setText(ResourceUtils.getStringById(context,R.string.share_time_show0_0)
						+ FloatFormatter.formatDecimal(durationMetric)
						+ ResourceUtils.getStringById(context,R.string.share_time_show0_1));
		rankText.setText(timeMyBean.rank);
		rankPercent = (Float.parseFloat(timeMyBean.rank) / Float
				.parseFloat(timeMyBean.allRankMember)) * 100;
		percentText.setText(FloatFormatter.formatDecimal(rankPercent)
				+ "%");
		if (rankPercent <= 5) {
			rankBadge.setBackgroundResource(R.drawable.number_day_li);
		} else if (rankPercent > 5 && rankPercent <= 20) {
			rankBadge.setBackgroundResource(R.drawable.number_day_jia);
		} else if (rankPercent > 20 && rankPercent <= 40) {
			rankBadge.setBackgroundResource(R.drawable.number_day_yi);
		} else if (rankPercent > 40 && rankPercent <= 60) {
			rankBadge.setBackgroundResource(R.drawable.number_day_bing);
		} else if (rankPercent > 60 && rankPercent <= 80) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ding);
		} else if (rankPercent > 80 && rankPercent <= 95) {
			rankBadge.setBackgroundResource(R.drawable.number_day_wu);
		} else if (rankPercent > 95 && rankPercent <= 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ji);
		} else if (rankPercent > 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_geng);
		}
		rankBadge.startAnimation(animationSet);
		setupChart(combinedChart, 2);
	}

	/**
	 * Builds the badge entrance: a scale from twice the size down to normal, pivoting on the
	 * top-left corner, together with an alpha from half to full. Both run for 1000 ms, and
	 * setFillAfter holds the end state. Each call adds another pair of child animations to the
	 * same set, and refreshData calls it once.
	 */
	private void initAnimation() {
		animationSet.setDuration(1000L);
		animationSet.setFillAfter(true);
		ScaleAnimation scale = new ScaleAnimation(2, 1, 2, 1);
		animationSet.addAnimation(scale);
		AlphaAnimation animation = new AlphaAnimation(0.5f, 1f);
		animationSet.addAnimation(animation);

	}

	/**
	 * Day variant of the calorie card. The start label is the fixed text 01.01 and the end label
	 * is today. The chart still shows this week's daily calories.
	 */
	private void bindCaloriPlaceholderData(CaloriMyBean caloriMyBean) {
		titleText.setText(R.string.share_calori_titel_day);
		ImageLoader.getInstance().displayImage(caloriMyBean.info.Icon, avatarView);
		nameText.setText(caloriMyBean.info.UserName);
		dateText.setText("01.01");
		todayText.setText(formatToday());
		typeText.setText(R.string.share_calori_kind);
		countView.animateNumber(Integer.parseInt(caloriMyBean.info.Caroline));
		descText.setText(R.string.share_calori_desc0);
		subtitleText.setText(R.string.share_calori_rank1);
		caloricMetric = Integer.parseInt(caloriMyBean.info.Caroline) / 210f;
		distanceMetric = Integer.parseInt(caloriMyBean.info.Caroline) / 533f;
		valueText.setText(ResourceUtils.getStringById(context,R.string.share_calori_show0_0)
						+ FloatFormatter.formatDecimal(caloricMetric)
						+ ResourceUtils.getStringById(context,R.string.share_calori_show0_1));
		secondaryValueText.setText(ResourceUtils.getStringById(context,R.string.share_calori_show1_0)
						+ FloatFormatter.formatDecimal(distanceMetric)
						+ ResourceUtils.getStringById(context,R.string.share_calori_show1_1));
		rankText.setText(caloriMyBean.rank);
		rankPercent = (Float.parseFloat(caloriMyBean.rank) / Float
				.parseFloat(caloriMyBean.allRankMember)) * 100;
		percentText.setText(FloatFormatter.formatDecimal(rankPercent)
				+ "%");
		if (rankPercent <= 5) {
			rankBadge.setBackgroundResource(R.drawable.number_day_li);
		} else if (rankPercent > 5 && rankPercent <= 20) {
			rankBadge.setBackgroundResource(R.drawable.number_day_jia);
		} else if (rankPercent > 20 && rankPercent <= 40) {
			rankBadge.setBackgroundResource(R.drawable.number_day_yi);
		} else if (rankPercent > 40 && rankPercent <= 60) {
			rankBadge.setBackgroundResource(R.drawable.number_day_bing);
		} else if (rankPercent > 60 && rankPercent <= 80) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ding);
		} else if (rankPercent > 80 && rankPercent <= 95) {
			rankBadge.setBackgroundResource(R.drawable.number_day_wu);
		} else if (rankPercent > 95 && rankPercent <= 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ji);
		} else if (rankPercent > 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_geng);
		}
		rankBadge.startAnimation(animationSet);
		setupChart(combinedChart, 1);
	}

	/**
	 * Day variant of the count card, with the fixed 01.01 start label and chart type 0. Like the
	 * month variant, it wraps the ratio in literal text.
	 */
	private void bindNumberPlaceholderData(NumberMyBean numberMyBean) {
		titleText.setText(R.string.share_number_titel_day);
		ImageLoader.getInstance().displayImage(numberMyBean.info.Icon, avatarView);
		nameText.setText(numberMyBean.info.UserName);
		dateText.setText("01.01");
		todayText.setText(formatToday());
		typeText.setText(R.string.share_number_kind);
		countView.animateNumber(Integer.parseInt(numberMyBean.info.BattingTimes));
		subtitleText.setText(R.string.share_number_rank1);
		descText.setText(R.string.share_number_desc0);
		battingMetric = Integer.parseInt(numberMyBean.info.BattingTimes) / 4000f;
		valueText
				.setText("挥拍次数可以打出"
						+ FloatFormatter.formatDecimal(battingMetric)
						+ "颗牛丸");
		rankText.setText(numberMyBean.rank);
		rankPercent = (Float.parseFloat(numberMyBean.rank) / Float
				.parseFloat(numberMyBean.allRankMember)) * 100;
		percentText.setText(FloatFormatter.formatDecimal(rankPercent)
				+ "%");
		if (rankPercent <= 5) {
			rankBadge.setBackgroundResource(R.drawable.number_day_li);
		} else if (rankPercent > 5 && rankPercent <= 20) {
			rankBadge.setBackgroundResource(R.drawable.number_day_jia);
		} else if (rankPercent > 20 && rankPercent <= 40) {
			rankBadge.setBackgroundResource(R.drawable.number_day_yi);
		} else if (rankPercent > 40 && rankPercent <= 60) {
			rankBadge.setBackgroundResource(R.drawable.number_day_bing);
		} else if (rankPercent > 60 && rankPercent <= 80) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ding);
		} else if (rankPercent > 80 && rankPercent <= 95) {
			rankBadge.setBackgroundResource(R.drawable.number_day_wu);
		} else if (rankPercent > 95 && rankPercent <= 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ji);
		} else if (rankPercent > 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_geng);
		}
		rankBadge.startAnimation(animationSet);
		setupChart(combinedChart, 0);
	}

	/**
	 * Day variant of the duration card, with the fixed 01.01 start label and chart type 2.
	 */
	private void bindTimePlaceholderData(TimeMyBean timeMyBean) {
		titleText.setText(R.string.share_time_titel_day);
		ImageLoader.getInstance().displayImage(timeMyBean.info.Icon, avatarView);
		nameText.setText(timeMyBean.info.UserName);
		dateText.setText("01.01");
		todayText.setText(formatToday());
		typeText.setText(R.string.share_time_kind);
		countView.animateNumber(Float.parseFloat(timeMyBean.info.Duration));
		descText.setText(R.string.share_time_desc0);
		subtitleText.setText(R.string.share_time_rank1);
		rankText.setText(timeMyBean.rank);
		durationMetric = Float.parseFloat(timeMyBean.info.Duration) / 50;
		valueText.setText(ResourceUtils.getStringById(context,R.string.share_time_show0_0)
						+ FloatFormatter.formatDecimal(durationMetric)
						+ ResourceUtils.getStringById(context,R.string.share_time_show0_1));
		rankPercent = (Float.parseFloat(timeMyBean.rank) / Float
				.parseFloat(timeMyBean.allRankMember)) * 100;
		percentText.setText(FloatFormatter.formatDecimal(rankPercent)
				+ "%");
		if (rankPercent <= 5) {
			rankBadge.setBackgroundResource(R.drawable.number_day_li);
		} else if (rankPercent > 5 && rankPercent <= 20) {
			rankBadge.setBackgroundResource(R.drawable.number_day_jia);
		} else if (rankPercent > 20 && rankPercent <= 40) {
			rankBadge.setBackgroundResource(R.drawable.number_day_yi);
		} else if (rankPercent > 40 && rankPercent <= 60) {
			rankBadge.setBackgroundResource(R.drawable.number_day_bing);
		} else if (rankPercent > 60 && rankPercent <= 80) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ding);
		} else if (rankPercent > 80 && rankPercent <= 95) {
			rankBadge.setBackgroundResource(R.drawable.number_day_wu);
		} else if (rankPercent > 95 && rankPercent <= 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_ji);
		} else if (rankPercent > 99) {
			rankBadge.setBackgroundResource(R.drawable.number_day_geng);
		}
		rankBadge.startAnimation(animationSet);
		setupChart(combinedChart, 2);
	}

	/**
	 * Formats startTime, the Monday of the loaded week, as MM.dd. It is only valid after
	 * loadSportList has set startTime.
	 */
	private String formatStartDate() {
		String myTime_out = new SimpleDateFormat("MM.dd", Locale.CHINESE).format(new Date(startTime));
		return myTime_out;
	}

	/**
	 * Two-digit month of the current time. The month variants append .01 to it.
	 */
	private String formatMonth() {
		String myTime_out = new SimpleDateFormat("MM", Locale.CHINESE).format(new Date(System.currentTimeMillis()));
		return myTime_out;
	}

	/**
	 * Today's date as MM.dd, used as the end label of every card.
	 */
	private String formatToday() {
		String myTime_out = new SimpleDateFormat("MM.dd", Locale.CHINESE).format(new Date(System.currentTimeMillis()));
		return myTime_out;
	}

	/**
	 * Field lookups for the data path. This must run before refreshData, because every bind method
	 * writes into these fields. The menu layout itself is clickable, and a tap on it closes the
	 * share menu through onClick.
	 */
	private void findViews() {
		avatarView = (CircleImageView) findViewById(R.id.share_head_icon);
		backButton = (ImageButton) findViewById(R.id.share_back_btn);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.share_title_text);
		nameText = (TextView) findViewById(R.id.share_name_text);
		dateText = (TextView) findViewById(R.id.share_start_date_text);
		todayText = (TextView) findViewById(R.id.share_today_text);
		typeText = (TextView) findViewById(R.id.share_athletics_type);
		countView = (CountView) findViewById(R.id.share_count_view);
		subtitleText = (TextView) findViewById(R.id.share_subtitle_text);
		rankText = (TextView) findViewById(R.id.share_rank_value);
		percentText = (TextView) findViewById(R.id.share_percent_text);
		valueText = (TextView) findViewById(R.id.share_value);
		secondaryValueText = (TextView) findViewById(R.id.share_secondary_value);
		descText = (TextView) findViewById(R.id.share_athletics_desc);
		combinedChart = (CombinedChart) findViewById(R.id.share_combined_chart);
		rankBadge = (ImageView) findViewById(R.id.share_rank_badge_image);
		shareGroup = (RadioGroup) findViewById(R.id.share_methed);
		shareGroup.setOnCheckedChangeListener(this);
		wechatButton = (RadioButton) findViewById(R.id.share_wechat_radio_button);
		qzoneButton = (RadioButton) findViewById(R.id.share_qzone_radio_button);
		momentsButton = (RadioButton) findViewById(R.id.share_wechat_moments_radio_button);
		moreButton = (RadioButton) findViewById(R.id.share_more_radio_button);
		contentLayout = (RelativeLayout) findViewById(R.id.screen_cut);
		menuLayout = (LinearLayout) findViewById(R.id.share_menu);
		titleBar = (RelativeLayout) findViewById(R.id.share_site_header);
		menuLayout.setOnClickListener(this);
		// Uses screenLayout and headerLayout, which onCreate finds before calling this method.
		if (!region.equalsIgnoreCase("ku")) {
			StyleUtils
					.setViewBackground(app, "bg_" + region, screenLayout);
			StyleUtils
					.setBackgroundColorById(app, "head_bg_" + region, headerLayout);
		}
	}

	/**
	 * Starts a new list on each call, so a reload does not append to the previous week, although
	 * the maxima still carry over.
	 */
	private void loadWeeklySport() {
		int day = getDayOfWeek();
		sportList = new ArrayList<SportMainBean>();
		dispatchSportData(day, sportList);
	}

	/**
	 * Uses the default calendar and time zone. DAY_OF_WEEK is Sunday 1 through Saturday 7 whatever
	 * the locale's first day of the week, which is what dispatchSportData expects.
	 */
	private int getDayOfWeek() {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		return cal.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * Hides the share group and menu before capturing screenLayout, so the captured bitmap leaves
	 * them out, and then passes the bitmap to shareBitmap.
	 */
	private void shareScreenshot() {
		shareGroup.startAnimation(AnimationUtils.loadAnimation(
				context,
				R.anim.anim_share_menu_out));
		menuLayout.startAnimation(AnimationUtils.loadAnimation(
				context,
				R.anim.anim_share_button_out));
		shareGroup.setVisibility(View.GONE);
		menuLayout.setVisibility(View.GONE);
		shareBitmap(CommonUtils.getViewBitmap(screenLayout));
	}

	/**
	 * Encodes the bitmap as JPEG at quality 90. While the result is too large, it re-encodes at 90
	 * again and then at 10 less each pass: 90, 80, and so on down to 10. The loop stops when the
	 * size is small enough or options reaches 0, and the last encoding is written to the given
	 * file.
	 */
	public File compressBitmapToFile(Bitmap bitmap_proFile, File myCaptureFile) {
		int options = 90;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap_proFile.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// Because of integer division, the loop keeps going while the data is at least 501 KiB
		// (513,024 bytes). The options > 0 test caps it at nine passes.
		while (baos.toByteArray().length / 1024 > 500 && options > 0) {
			LogUtils.e("Alex--compressBmpToFile   baos.toByteArray().length="
					+ baos.toByteArray().length / 1024);
			baos.reset();// 重置baos即清空baos
			// 第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差 ，第三个参数：保存压缩后的数据的流
			bitmap_proFile.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;// 每次都减少10
			LogUtils.e("Alex--compressBmpToFile   :"
					+ baos.toByteArray().length / 1024);
		}
		try {
			// Any exception from opening or writing is only printed, and the caller still gets the
			// File back.
			FileOutputStream fos = new FileOutputStream(myCaptureFile);
			fos.write(baos.toByteArray());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myCaptureFile;

	}
	/**
	 * Request code 100 is the PostActivity started by shareBitmap. The cached screenshot is
	 * deleted whatever resultCode comes back.
	 */
	@Override
	protected void onActivityResult(int requestCode, 	    int resultCode, 	    Intent data) {
		switch (requestCode) {
		case 100:
			if (shareImageFile != null) {
				shareImageFile.delete();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Each branch clears its own button's checked state and then starts the matching share. The
	 * more button captures the screen for PostActivity instead of opening a platform dialog.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.share_wechat_radio_button) {
			wechatButton.setChecked(false);
			shareToPlatform(Wechat.NAME);
		}
		if (checkedId == R.id.share_qzone_radio_button) {
			qzoneButton.setChecked(false);
			shareToPlatform(QZone.NAME);
		}
		if (checkedId == R.id.share_wechat_moments_radio_button) {
			momentsButton.setChecked(false);
			shareToPlatform(WechatMoments.NAME);
		}
		if (checkedId == R.id.share_more_radio_button) {
			moreButton.setChecked(false);
			shareScreenshot();
		}
	}

	/**
	 * Back finishes the activity. A tap on the menu layout plays the out animations and sets both
	 * the share group and the menu GONE.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.share_back_btn:
			finish();
			break;
		case R.id.share_menu:
			shareGroup.startAnimation(AnimationUtils.loadAnimation(
					context,
					R.anim.anim_share_menu_out));
			shareGroup.setVisibility(View.GONE);
			menuLayout.startAnimation(AnimationUtils.loadAnimation(
					context,
					R.anim.anim_share_button_out));
			menuLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Order matters here. context must be set before the weekday labels are read, and headerLayout
	 * and screenLayout must be found before initNoDataViews or findViews styles them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_main);
		context = this;
		xLabels = new String[] {
				ResourceUtils.getStringById(context, R.string.monday),
				ResourceUtils.getStringById(context, R.string.tuesday),
				ResourceUtils.getStringById(context, R.string.wednesday),
				ResourceUtils.getStringById(context, R.string.thursday),
				ResourceUtils.getStringById(context, R.string.friday),
				ResourceUtils.getStringById(context, R.string.saturday),
				ResourceUtils.getStringById(context, R.string.sunday) };
		app = (MyApplication) getApplication();
		// app.mapType must be non-null, or toLowerCase throws NullPointerException.
		region = app.mapType.toLowerCase();
		Intent intent = getIntent();
		currentFrag = intent.getIntExtra("currentFrag", 0);
		currentPager = intent.getIntExtra("currentPager", 0);
		myInfo = (Object) intent.getSerializableExtra("myInfo");
		headerLayout = (RelativeLayout) findViewById(R.id.share_site_header);
		screenLayout = (RelativeLayout) findViewById(R.id.screen_cut_out);
		// With no bean, only the chart path runs: there is no shake listener, no vibrator and no
		// share menu.
		if (myInfo == null) {
			initNoDataViews();
		} else {
			findViews();
			refreshData();
			shakeListener = new ShakeListener(context);
			vibrator = (Vibrator) getApplication().getSystemService(
					Service.VIBRATOR_SERVICE);
			// The result listener gets this activity, whose vibrator, shareGroup, menuLayout and
			// context the static accessors expose.
			shakeListener.setOnShakeListener(new ShakeResultListener(this));
			shareGroup.setVisibility(View.VISIBLE);
			shareGroup.startAnimation(AnimationUtils.loadAnimation(
					context,
					R.anim.anim_share_menu_in));
			menuLayout.setVisibility(View.VISIBLE);
			menuLayout.startAnimation(AnimationUtils.loadAnimation(
					context,
					R.anim.anim_share_button_in));
		}
	}

	/**
	 * Stops shaking detection before teardown. The null check covers the no-data path.
	 */
	@Override
	protected void onDestroy() {
		if (shakeListener != null) {
			shakeListener.stop();
		}
		super.onDestroy();
	}

	/**
	 * MobclickAgent.onPause pairs with the MobclickAgent.onResume call in onResume for session
	 * tracking, and the shake listener stops while the activity is in the background.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (shakeListener != null) {
			shakeListener.stop();
		}
		MobclickAgent.onPause(this);
	}

	/**
	 * The shake listener starts again before super.onResume, and only if the data path created it.
	 */
	@Override
	protected void onResume() {
		if (shakeListener != null) {
			shakeListener.start();
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
