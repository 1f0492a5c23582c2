/*
 * Screen for editing a sport plan: four sliders set a per-session duration in hours, a target
 * count, a calorie goal and a weekly session count, and a remind checkbox with seven weekday boxes
 * and two wheels sets a reminder alarm. onCreate reads the saved goals and the stored alarm, binds
 * the views, then applies the skin chosen by the application's mapType. Slider callbacks keep the
 * goal fields in step with the sliders and move a floating bubble over the thumb. Save writes the
 * goals to preferences and, if reminding is checked, stores the alarm through ClockUtils. Static
 * accessors let the listener classes reach the private views and alarm state.
 */
package com.example.kulangxiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velvevo.oem.activity.clock.Alarm;
import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.MyContans;
import com.example.kulangxiaoyu.views.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParsePosition;

import unnamed.ClockUtils;
import unnamed.DensityUtil;
import unnamed.PrefUtils;
import unnamed.SportplanCheckListener;
import unnamed.SportplanHourAdapter;
import unnamed.SportplanMinuteAdapter;
import unnamed.SportplanRemindClickListener;
import unnamed.StyleUtils;

public class SportplanActivity extends Activity implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	public static final String TAG = SportplanActivity.class.getSimpleName();

	/**
	 * Skin code copied from MyApplication.mapType; it selects backgrounds, wheel foregrounds and
	 * resource names like "checkbox_week_bg_" plus its lower-case form.
	 */
	private String skinCode;

	private SeekBar durationSeekBar;
	private SeekBar timesSeekBar;
	private SeekBar calorieSeekBar;
	private SeekBar weeklyTimesSeekBar;

	private TextView durationBubble;
	private TextView timesBubble;
	private TextView calorieBubble;
	private TextView weeklyTimesBubble;

	private TextView durationText;
	private TextView timesText;
	private TextView calorieText;
	private TextView weeklyTimesText;

	private LinearLayout optionsLayout;
	private CheckBox remindBox;

	private CheckBox dayBox0;
	private CheckBox dayBox1;
	private CheckBox dayBox2;
	private CheckBox dayBox3;
	private CheckBox dayBox4;
	private CheckBox dayBox5;
	private CheckBox dayBox6;
	/**
	 * 小时
	 */
	private WheelView hourWheel;
	/**
	 * 分钟
	 */
	private WheelView minuteWheel;

	private ImageButton backButton;
	private Button saveButton;

	/**
	 * Goal in hours; the duration slider works in seconds, so progress is this value times 3600
	 * and is divided by 3600 on the way back.
	 */
	private float sportDurationGoal = 0;
	private int targetNumber = 0;
	private int calorieGoal = 0;
	/**
	 * Weekly session goal; the weekly slider is scaled by 100, so a goal of 2 is shown at progress
	 * 200.
	 */
	private int timesGoal = 0;

	private DecimalFormat decimalFormat = new DecimalFormat("######0.0");

	private String repeatPattern = "0010000";
	private String alarmTime = "18:00";
	private boolean remindEnabled;
	private boolean alarmOn = false;

	public SportplanCheckListener weekCheckListener;

	private int hour;
	private int minute;
	/**
	 * Starts at 1 and is the id looked up by initViews; applyAlarm then replaces it with the id of
	 * the loaded or newly built alarm.
	 */
	private int alarmId = 1;
	/**
	 * Alarm shown on screen; saveAlarm copies its daysOfWeek into the alarm it stores, so weekday
	 * changes persist only once they reach this object.
	 */
	private Alarm alarm;

	// 第一次启动
	private boolean initialized = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sportplan);
		/** 皮肤加载 **/
		MyApplication application = (MyApplication) getApplication();
		skinCode = application.mapType;
		loadSettings();
		initViews();
		applySkin();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Also fires when onWindowFocusChanged calls setProgress, so the goal fields are
		// recomputed from the slider every time its value changes, not only on drags.
		switch (seekBar.getId()) {
		case R.id.sportplan_seekBar_duration:
			// 每天运动时长
			updateBubble(seekBar, durationBubble, "h/次");
			// Rounds to one decimal by formatting then parsing back: progress 5400 gives 1.5
			// hours, progress 4000 gives 1.111 formatted as "1.1" and stored as 1.1.
			sportDurationGoal = new DecimalFormat("0.#").parse(
					formatHours(progress / 3600f), new ParsePosition(0)).floatValue();
			break;
		case R.id.sportplan_seekBar_times:
			// 每次运动目标次数
			updateBubble(seekBar, timesBubble, "次/次");
			targetNumber = progress;
			break;
		case R.id.sportplan_seekBar_calorie:
			// 每次运动卡路里
			updateBubble(seekBar, calorieBubble, "Cal/次");
			calorieGoal = progress;
			break;
		case R.id.sportplan_seekBar_weekly_times:
			// 每周运动次数
			updateBubble(seekBar, weeklyTimesBubble, "次/周");
			// Integer division drops the remainder: progress 250 gives 2 sessions per week.
			timesGoal = progress / 100;
			break;
		default:
			break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
		case R.id.sportplan_seekBar_duration:
			// Bubble grows from zero to full size around its centre as the drag starts.
			playScaleAnimation(durationBubble, 0.0f, 1.0f, 0.0f, 1.0f);
			durationBubble.setVisibility(View.VISIBLE);
			break;
		case R.id.sportplan_seekBar_times:
			playScaleAnimation(timesBubble, 0.0f, 1.0f, 0.0f, 1.0f);
			timesBubble.setVisibility(View.VISIBLE);
			break;
		case R.id.sportplan_seekBar_calorie:
			playScaleAnimation(calorieBubble, 0.0f, 1.0f, 0.0f, 1.0f);
			calorieBubble.setVisibility(View.VISIBLE);
			break;
		case R.id.sportplan_seekBar_weekly_times:
			playScaleAnimation(weeklyTimesBubble, 0.0f, 1.0f, 0.0f, 1.0f);
			weeklyTimesBubble.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (seekBar.getId()) {
		case R.id.sportplan_seekBar_duration:
			// On release the bubble shrinks away and the value is committed to the label below the
			// slider; during the drag only the bubble changes.
			playScaleAnimation(durationBubble, 1.0f, 0.0f, 1.0f, 0.0f);
			durationBubble.setVisibility(View.INVISIBLE);
			durationText.setText(sportDurationGoal + "h/次");
			break;
		case R.id.sportplan_seekBar_times:
			playScaleAnimation(timesBubble, 1.0f, 0.0f, 1.0f, 0.0f);
			timesBubble.setVisibility(View.INVISIBLE);
			timesText.setText(targetNumber + "次/次");
			break;
		case R.id.sportplan_seekBar_calorie:
			playScaleAnimation(calorieBubble, 1.0f, 0.0f, 1.0f, 0.0f);
			calorieBubble.setVisibility(View.INVISIBLE);
			calorieText.setText(calorieGoal + "Cal/次");
			break;
		case R.id.sportplan_seekBar_weekly_times:
			playScaleAnimation(weeklyTimesBubble, 1.0f, 0.0f, 1.0f, 0.0f);
			weeklyTimesBubble.setVisibility(View.INVISIBLE);
			weeklyTimesText.setText(timesGoal + "次/周");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Saving does not finish the activity; it only writes the values and sets RESULT_OK for
		// whatever closes the screen later.
		case R.id.sportplan_btn_save:
			PrefUtils.putFloat(this,
					MyContans.sportduration_goal, sportDurationGoal);
			PrefUtils.putInt(this, MyContans.TARGET_NUMBER,
					targetNumber);
			PrefUtils.putInt(this, MyContans.calori_goal, calorieGoal);
			PrefUtils.putInt(this,
					MyContans.sporttimes_goal, timesGoal);

			// Wheel item indexes are taken directly as hour and minute, matching applyAlarm, which
			// sets the wheels to the alarm's hour and minutes.
			if (remindBox.isChecked()) {
				this.hour = hourWheel.getCurrentItem();
				this.minute = minuteWheel.getCurrentItem();
				saveAlarm();
			}

			Toast.makeText(this, "数据保存成功", Toast.LENGTH_SHORT).show();
			setResult(RESULT_OK);
			break;

		case R.id.sportplan_btn_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the remind flag and the four goals; without saved values the defaults are reminding
	 * off, 1.0 hour, 350 per session, 400 Cal and 2 per week.
	 */
	private void loadSettings() {
		remindEnabled = PrefUtils.getBoolean2(this, MyContans.REMIND_SWITCH,
				false);

		sportDurationGoal = PrefUtils
				.getFloat(
						this,
						MyContans.sportduration_goal,
						1.0f);
		targetNumber = PrefUtils
				.getInt2(this, MyContans.TARGET_NUMBER, 350);
		calorieGoal = PrefUtils
				.getInt2(this, MyContans.calori_goal, 400);
		timesGoal = PrefUtils
				.getInt2(this, MyContans.sporttimes_goal, 2);

	}

	/**
	 * 调整气泡位置并且显示数值
	 */
	private void updateBubble(SeekBar seekBar, TextView bubble, String suffix) {
		// 更新气泡布局位置，使其跟随滑块
		final float totalWidth = seekBar.getWidth();
		final float bubbleWidth = bubble.getWidth();

		// Places the bubble centre over the thumb: the progress fraction of the bar width, minus
		// half the bubble width, plus the value DensityUtil.dip2px returns for 20.0f. With width
		// 600, max 100, progress 50 and bubble width 80 this is 260 plus that value.
		final float left = ((float) seekBar.getProgress() / seekBar.getMax())
				* totalWidth
				- bubbleWidth
				/ 2
				+ DensityUtil.dip2px(getApplicationContext(), 20.0f);

		// Fresh layout params each call, so only the left margin carries the position; this
		// assumes the bubble sits in a LinearLayout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) left;
		bubble.setLayoutParams(params);
		// The bubble text uses the same scaling as onProgressChanged: seconds shown as hours for
		// duration, progress divided by 100 for the weekly count.
		if (seekBar.getId() == R.id.sportplan_seekBar_duration) {
			// 运动时长
			String text = formatHours(seekBar.getProgress() / 3600f);
			bubble.setText(text + suffix);
		} else if (seekBar.getId() == R.id.sportplan_seekBar_weekly_times) {
			int actuallyProgress = seekBar.getProgress() / 100;
			bubble.setText(actuallyProgress + suffix);
		} else {
			bubble.setText(seekBar.getProgress() + suffix);
		}

	}

	/**
	 * 气泡的缩放动画（显示或隐藏）
	 */
	private void playScaleAnimation(TextView target, float fromX, float toX,
			float fromY, float toY) {
		// Pivots at half width and half height so scaling stays centred; fillAfter keeps the final
		// scale after the 300 ms run.
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY,
				toY, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		animationSet.addAnimation(scaleAnimation);
		target.startAnimation(animationSet);
	}

	/**
	 * Pattern "0.#" keeps at most one decimal and drops a trailing zero: 1.0 prints as "1", 1.25
	 * as "1.2".
	 */
	private String formatHours(float hour) {
		return new DecimalFormat("0.#").format(hour);
	}

	/** 皮肤改变 **/
	@SuppressLint("DefaultLocale")
	private void applySkin() {
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainContainer);

		// "KU" and "M5" use fixed drawables; any other code looks up a colour named from the code,
		// so "M1" gives "gray_bcg_color_m1".
		if ("KU".equals(skinCode)) {
			mainLayout.setBackgroundResource(R.drawable.performance_rightbottom_bg_bcg);
		} else if ("M5".equals(skinCode)) {
			mainLayout
					.setBackgroundResource(R.drawable.performance_rightbottom_bg_bcg_m5);
		} else
			StyleUtils.setBackgroundColorById(this,
					"gray_bcg_color_" + skinCode.toLowerCase(), mainLayout);

		// All seven weekday boxes get the same skin-named background; the remind box gets a
		// skin-named button drawable.
		StyleUtils.setButtonDrawable2(this,
				"checkbox_selector_" + skinCode.toLowerCase(), remindBox);
		StyleUtils.setViewBackground(this,
				"checkbox_week_bg_" + skinCode.toLowerCase(), dayBox0);
		StyleUtils.setViewBackground(this,
				"checkbox_week_bg_" + skinCode.toLowerCase(), dayBox1);
		StyleUtils.setViewBackground(this,
				"checkbox_week_bg_" + skinCode.toLowerCase(), dayBox2);
		StyleUtils.setViewBackground(this,
				"checkbox_week_bg_" + skinCode.toLowerCase(), dayBox3);
		StyleUtils.setViewBackground(this,
				"checkbox_week_bg_" + skinCode.toLowerCase(), dayBox4);
		StyleUtils.setViewBackground(this,
				"checkbox_week_bg_" + skinCode.toLowerCase(), dayBox5);
		StyleUtils.setViewBackground(this,
				"checkbox_week_bg_" + skinCode.toLowerCase(), dayBox6);
	}

	private void initViews() {
		optionsLayout = (LinearLayout) findViewById(R.id.sportplan_options_layout);
		remindBox = (CheckBox) findViewById(R.id.sportplan_check);

		dayBox0 = (CheckBox) findViewById(R.id.sportplan_weekday0);
		dayBox1 = (CheckBox) findViewById(R.id.sportplan_weekday1);
		dayBox2 = (CheckBox) findViewById(R.id.sportplan_weekday2);
		dayBox3 = (CheckBox) findViewById(R.id.sportplan_weekday3);
		dayBox4 = (CheckBox) findViewById(R.id.sportplan_weekday4);
		dayBox5 = (CheckBox) findViewById(R.id.sportplan_weekday5);
		dayBox6 = (CheckBox) findViewById(R.id.sportplan_weekday6);

		durationBubble = (TextView) findViewById(R.id.sportplan_bubble_duration);
		timesBubble = (TextView) findViewById(R.id.sportplan_bubble_times);
		calorieBubble = (TextView) findViewById(R.id.sportplan_bubble_calorie);
		weeklyTimesBubble = (TextView) findViewById(R.id.sportplan_bubble_weekly_times);

		durationText = (TextView) findViewById(R.id.sportplan_text_duration);
		timesText = (TextView) findViewById(R.id.sportplan_text_times);
		calorieText = (TextView) findViewById(R.id.sportplan_text_calorie);
		weeklyTimesText = (TextView) findViewById(R.id.sportplan_text_weekly_times);

		// Labels show the loaded goals before any slider moves; the sliders themselves are
		// positioned later in onWindowFocusChanged.
		durationText.setText(sportDurationGoal + "h/次");
		timesText.setText(targetNumber + "次/次");
		calorieText.setText(calorieGoal + "Cal/次");
		weeklyTimesText.setText(timesGoal + "次/周");

		durationSeekBar = (SeekBar) findViewById(R.id.sportplan_seekBar_duration);
		timesSeekBar = (SeekBar) findViewById(R.id.sportplan_seekBar_times);
		calorieSeekBar = (SeekBar) findViewById(R.id.sportplan_seekBar_calorie);
		weeklyTimesSeekBar = (SeekBar) findViewById(R.id.sportplan_seekBar_weekly_times);

		durationSeekBar.setOnSeekBarChangeListener(this);
		timesSeekBar.setOnSeekBarChangeListener(this);
		calorieSeekBar.setOnSeekBarChangeListener(this);
		weeklyTimesSeekBar.setOnSeekBarChangeListener(this);

		// One listener instance serves all seven weekday boxes.
		weekCheckListener = new SportplanCheckListener(this, null);
		dayBox0.setOnCheckedChangeListener(weekCheckListener);
		dayBox1.setOnCheckedChangeListener(weekCheckListener);
		dayBox2.setOnCheckedChangeListener(weekCheckListener);
		dayBox3.setOnCheckedChangeListener(weekCheckListener);
		dayBox4.setOnCheckedChangeListener(weekCheckListener);
		dayBox5.setOnCheckedChangeListener(weekCheckListener);
		dayBox6.setOnCheckedChangeListener(weekCheckListener);
		hourWheel = (WheelView) findViewById(R.id.popup_clock_wheel_hour);
		minuteWheel = (WheelView) findViewById(R.id.popup_clock_wheel_minute);
		hourWheel.setVisibleItems(5);
		hourWheel.setWheelBackground(R.drawable.u248);
		if ("M1".equals(skinCode) || "M4".equals(skinCode))
			hourWheel.setWheelForeground(R.drawable.u329);
		else if ("M5".equals(skinCode))
			hourWheel.setWheelForeground(R.drawable.u335);
		else if ("KU".equals(skinCode))
			hourWheel.setWheelForeground(R.drawable.u333);
		SportplanHourAdapter hourAdapter = new SportplanHourAdapter(this, this);
		SportplanMinuteAdapter minuteAdapter = new SportplanMinuteAdapter(this,
				this);
		hourWheel.setViewAdapter(hourAdapter);
		// Placeholder position; applyAlarm below resets both wheels to the alarm's hour and
		// minutes.
		hourWheel.setCurrentItem(3);
		minuteWheel.setVisibleItems(5);
		minuteWheel.setWheelBackground(R.drawable.u248);
		if ("M1".equals(skinCode) || "M4".equals(skinCode))
			minuteWheel.setWheelForeground(R.drawable.u329);
		else if ("M5".equals(skinCode))
			minuteWheel.setWheelForeground(R.drawable.u335);
		else if ("KU".equals(skinCode))
			minuteWheel.setWheelForeground(R.drawable.u333);
		minuteWheel.setViewAdapter(minuteAdapter);
		minuteWheel.setCurrentItem(3);

		backButton = (ImageButton) findViewById(R.id.sportplan_btn_back);
		saveButton = (Button) findViewById(R.id.sportplan_btn_save);

		saveButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// The remind box gets its own click listener, while the options layout visibility here
		// only reflects the saved flag at startup; INVISIBLE keeps the layout's space.
		remindBox.setOnClickListener(new SportplanRemindClickListener(this));
		if (remindEnabled) {
			optionsLayout.setVisibility(View.VISIBLE);
		} else {
			optionsLayout.setVisibility(View.INVISIBLE);
		}
		remindBox.setChecked(remindEnabled);

		// Looks up the stored alarm by alarmId; when none is found a new Alarm is used so
		// applyAlarm always has an object to read.
		Alarm loadedAlarm = ClockUtils.getAlarm(getContentResolver(),
				this.alarmId);
		if (loadedAlarm != null) {
		} else {
			loadedAlarm = new Alarm();
		}
		this.alarm = loadedAlarm;
		applyAlarm(this.alarm);
	}

	/**
	 * 将闹钟的时间和重复日期显示到界面上
	 */
	private void applyAlarm(Alarm alarm) {
		this.hour = alarm.hour;
		this.minute = alarm.minutes;
		this.alarmId = alarm.id;

		// Box n shows index n of the alarm's day array, so the box order must match that array's
		// order.
		dayBox0.setChecked(alarm.daysOfWeek.getBooleanArray()[0]);
		dayBox1.setChecked(alarm.daysOfWeek.getBooleanArray()[1]);
		dayBox2.setChecked(alarm.daysOfWeek.getBooleanArray()[2]);
		dayBox3.setChecked(alarm.daysOfWeek.getBooleanArray()[3]);
		dayBox4.setChecked(alarm.daysOfWeek.getBooleanArray()[4]);
		dayBox5.setChecked(alarm.daysOfWeek.getBooleanArray()[5]);
		dayBox6.setChecked(alarm.daysOfWeek.getBooleanArray()[6]);
		this.alarmOn = alarm.enabled;
		hourWheel.setCurrentItem(this.hour);
		minuteWheel.setCurrentItem(minute);
	}
	
	/**
	 * Builds a new Alarm from the current fields instead of editing this.alarm; enabled follows
	 * the remind box at the moment of the call, and the returned value is whatever
	 * ClockUtils.setAlarm returns.
	 */
	private long saveAlarm() {
		Alarm alarm = new Alarm();
		alarm.id = this.alarmId;
		alarm.enabled = remindBox.isChecked();
		alarm.hour = this.hour;
		alarm.minutes = this.minute;
		alarm.daysOfWeek = this.alarm.daysOfWeek;
		return ClockUtils.setAlarm(this, alarm);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!initialized) {
			initialized = false;
			loadSettings();
			initViews();
			applySkin();
		}
		// Runs on every focus change; setProgress triggers onProgressChanged, so fields and
		// bubbles are rebuilt from the stored goals, e.g. 1.0 hour puts the duration slider at
		// 3600.
		durationSeekBar.setProgress((int) (sportDurationGoal * 3600));
		timesSeekBar.setProgress(targetNumber);
		calorieSeekBar.setProgress((int) calorieGoal);
		weeklyTimesSeekBar.setProgress(timesGoal * 100);
	}

	/**
	 * Static accessors give the listener classes access to private views and state; each takes the
	 * activity instance explicitly.
	 */
	public static CheckBox getRemindBox(SportplanActivity activity) {
		return activity.remindBox;
	}

	public static LinearLayout getOptionsLayout(SportplanActivity activity) {
		return activity.optionsLayout;
	}

	public static CheckBox getDayBox0(SportplanActivity activity) {
		return activity.dayBox0;
	}

	public static CheckBox getDayBox1(SportplanActivity activity) {
		return activity.dayBox1;
	}

	public static CheckBox getDayBox2(SportplanActivity activity) {
		return activity.dayBox2;
	}

	public static CheckBox getDayBox3(SportplanActivity activity) {
		return activity.dayBox3;
	}

	public static CheckBox getDayBox4(SportplanActivity activity) {
		return activity.dayBox4;
	}

	public static CheckBox getDayBox5(SportplanActivity activity) {
		return activity.dayBox5;
	}

	public static CheckBox getDayBox6(SportplanActivity activity) {
		return activity.dayBox6;
	}

	/**
	 * Repeat pattern string kept for outside code to read and replace; it starts as "0010000".
	 */
	public static String getRepeatPattern(SportplanActivity activity) {
		return activity.repeatPattern;
	}

	public static void setRepeatPattern(SportplanActivity activity, String repeatPattern) {
		activity.repeatPattern = repeatPattern;
	}

	public static Alarm getAlarm(SportplanActivity activity) {
		return activity.alarm;
	}

	/**
	 * Lets outside code store the alarm with the current hour, minute, remind state and days, just
	 * as saving does.
	 */
	public static long saveAlarmFor(SportplanActivity activity) {
		return activity.saveAlarm();
	}

}
