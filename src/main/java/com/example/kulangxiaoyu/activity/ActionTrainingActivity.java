/*
 * A screen for picking one of five training types and starting a session for it. onCreate loads
 * the layout, defaults type to the level-2 string and calls initViews, which binds every view,
 * registers this activity as their click listener and applies the theme colours. Every tab,
 * previous or next click updates the shared currentLevel, and selectLevel then re-highlights the
 * tab, swaps the label and animates the icon. currentLevel and type must stay in step, because the
 * start button sends type to StartEntry as the "type" extra.
 */
package com.example.kulangxiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.umeng.analytics.MobclickAgent;

import unnamed.IconAnimationListener;
import unnamed.ResourceUtils;
import unnamed.StyleUtils;

public class ActionTrainingActivity extends Activity implements
		View.OnClickListener {

	private TextView titleView;
	private ImageButton backButton;
	private TextView tab1, tab2, tab3, tab4, tab5;
	private TextView levelText, headerText;
	private View indicator1, indicator2, indicator3, indicator4, indicator5;
	private ImageButton previousButton, nextButton;
	private ImageView levelIcon;
	private RelativeLayout topBar;
	private ImageButton hiddenButton;
	private LinearLayout layout1, layout2, layout3, layout4;
	private Button startButton;
	/**
	 * Selected level, kept within 1..5 by the wraparound in onClick; it starts at 2, the same
	 * level whose string onCreate puts into type.
	 */
	private int currentLevel = 2;
	/**
	 * Label string of the selected level, written by both onClick and selectLevel and read only
	 * when the start button launches StartEntry.
	 */
	private String type;

	/**
	 * Styles the top bar, the four layouts and the start button from the application-wide mapType.
	 * In the last branch, resource names are built by appending the lower-cased mapType: a mapType
	 * of "M2" gives "gray_bcg_color_m2" and "bgbutton_m2".
	 */
	private void refreshBackground() {
		String themeIndex = MyApplication.getInstance().mapType;
		// If none of these branches applies, the top bar keeps the color_28 background that
		// initViews set just before calling this method.
		if (themeIndex.contentEquals(""))
			StyleUtils.setBackgroundColorById(getApplicationContext(),
					"activity_topicdetail_m5", topBar);
		else if (themeIndex.contentEquals(""))
			StyleUtils.setBackgroundColorById(getApplicationContext(),
					"activity_topicdetail_m4", topBar);
		else if (themeIndex.contentEquals(""))
			StyleUtils.setBackgroundColorById(getApplicationContext(),
					"activity_topicdetail_m1", topBar);
		// The first branch sets only layout1, so layouts 2 to 4 and the start button keep their
		// layout-file backgrounds.
		if ("".equals(themeIndex)) {
			layout1.setBackgroundResource(2130837629);
		} else if ("".equals(themeIndex)) {
			layout1.setBackgroundResource(2130837634);
			StyleUtils.setBackgroundColorById(getApplicationContext(),
					"gray_bcg_color_" + themeIndex.toLowerCase(), layout2);
			StyleUtils.setBackgroundColorById(getApplicationContext(),
					"gray_bcg_color_" + themeIndex.toLowerCase(), layout3);
			StyleUtils.setBackgroundColorById(getApplicationContext(),
					"gray_bcg_color_" + themeIndex.toLowerCase(), layout4);
			StyleUtils.setViewBackground(getApplicationContext(),
					"bgbutton_" + themeIndex.toLowerCase(), startButton);
		} else {
			StyleUtils.setBackgroundColorById(getApplicationContext(),
					"gray_bcg_color_" + themeIndex.toLowerCase(), layout1);
			StyleUtils.setBackgroundColorById(getApplicationContext(),
					"gray_bcg_color_" + themeIndex.toLowerCase(), layout2);
			StyleUtils.setBackgroundColorById(getApplicationContext(),
					"gray_bcg_color_" + themeIndex.toLowerCase(), layout3);
			StyleUtils.setBackgroundColorById(getApplicationContext(),
					"gray_bcg_color_" + themeIndex.toLowerCase(), layout4);
			StyleUtils.setViewBackground(getApplicationContext(),
					"bgbutton_" + themeIndex.toLowerCase(), startButton);
		}
	}

	/**
	 * Must run after setContentView, since every lookup below reads the inflated layout; a missing
	 * id would leave a field null and fail on first use.
	 */
	public void initViews() {
		layout1 = (LinearLayout) findViewById(R.id.at_layout1);
		layout2 = (LinearLayout) findViewById(R.id.at_llayout2);
		layout3 = (LinearLayout) findViewById(R.id.at_llayout3);
		layout4 = (LinearLayout) findViewById(R.id.at_llayout4);
		titleView = (TextView) findViewById(R.id.my_title);
		topBar = (RelativeLayout) findViewById(R.id.top_bar);
		hiddenButton = (ImageButton) findViewById(R.id.rightButton);
		backButton = (ImageButton) findViewById(R.id.back_button);
		tab1 = (TextView) findViewById(R.id.at_tab1);
		tab2 = (TextView) findViewById(R.id.at_tab2);
		tab3 = (TextView) findViewById(R.id.at_tab3);
		tab4 = (TextView) findViewById(R.id.at_tab4);
		tab5 = (TextView) findViewById(R.id.at_tab5);
		indicator1 = (View) findViewById(R.id.indicator1);
		indicator2 = (View) findViewById(R.id.indicator2);
		indicator3 = (View) findViewById(R.id.indicator3);
		indicator4 = (View) findViewById(R.id.indicator4);
		indicator5 = (View) findViewById(R.id.indicator5);
		previousButton = (ImageButton) findViewById(R.id.at_tab_select_left);
		nextButton = (ImageButton) findViewById(R.id.at_tab_select_right);
		levelText = (TextView) findViewById(R.id.at_center_text);
		levelIcon = (ImageView) findViewById(R.id.at_center_icon);
		startButton = (Button) findViewById(R.id.at_start_button);
		headerText = (TextView) findViewById(R.id.at_tip_tv);
		// Drawable alpha runs from 0 to 255, so a value of 1 makes the tip's background almost
		// fully transparent while its text still shows.
		headerText.getBackground().setAlpha(1);
		titleView.setText(ResourceUtils.getStringById(getApplicationContext(),
				R.string.activity_actiontraining_tv_head));
		// Title colour and top-bar colour are set before refreshBackground so that the theme call
		// further down can override the top bar.
		titleView.setTextColor(getResources().getColor(R.color.color_1));
		titleView.setTextSize(26);
		topBar.setBackgroundColor(getResources()
				.getColor(R.color.color_28));
		hiddenButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
		tab4.setOnClickListener(this);
		tab5.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		// Called last because it uses topBar, the four layouts and startButton, which are only
		// bound above.
		refreshBackground();
	}

	@SuppressLint("NewApi")
	public void selectLevel(int level) {
		switch (level) {
		case 1:
			highlightTab(1);
			levelText.setText(ResourceUtils.getStringById(
					getApplicationContext(), R.string.frag_sportmain_clear));
			animateIcon(levelIcon, 2130837509);
			type = ResourceUtils.getStringById(getApplicationContext(),
					R.string.frag_sportmain_clear);
			break;
		case 2:
			highlightTab(2);
			levelText.setText(ResourceUtils.getStringById(
					getApplicationContext(), R.string.frag_sportmain_kill));
			animateIcon(levelIcon, 2130837510);
			type = ResourceUtils.getStringById(getApplicationContext(),
					R.string.frag_sportmain_kill);
			break;
		case 3:
			highlightTab(3);
			levelText.setText(ResourceUtils.getStringById(
					getApplicationContext(), R.string.frag_sportmain_lift));
			animateIcon(levelIcon, 2130837514);
			type = ResourceUtils.getStringById(getApplicationContext(),
					R.string.frag_sportmain_lift);
			break;
		case 4:
			highlightTab(4);
			levelText.setText(ResourceUtils.getStringById(
					getApplicationContext(), R.string.frag_sportmain_chop));
			animateIcon(levelIcon, 2130837508);
			type = ResourceUtils.getStringById(getApplicationContext(),
					R.string.frag_sportmain_chop);
			break;
		case 5:
			highlightTab(5);
			levelText.setText(ResourceUtils.getStringById(
					getApplicationContext(), R.string.frag_sportmain_block));
			animateIcon(levelIcon, 2130837512);
			type = ResourceUtils.getStringById(getApplicationContext(),
					R.string.frag_sportmain_block);
			break;
		default:
			break;
		}
	}

	/**
	 * The image view is not changed here: the new resource goes to IconAnimationListener together
	 * with the view. The loaded animation's duration is forced to 300 ms regardless of what the
	 * animation resource declares.
	 */
	public void animateIcon(ImageView imageView, int imageResource) {
		final Animation zoomOutAnimation = AnimationUtils.loadAnimation(this,
				2130968578);
		zoomOutAnimation.setDuration(300);
		zoomOutAnimation.setAnimationListener(new IconAnimationListener(this,
				imageView, imageResource));
		imageView.startAnimation(zoomOutAnimation);
	}

	/**
	 * Resets all five indicators and tab colours first, so exactly one tab is lit for 1..5. Any
	 * other value leaves every indicator hidden and every tab in color_f8.
	 */
	public void highlightTab(int select) {
		indicator1.setVisibility(View.INVISIBLE);
		indicator2.setVisibility(View.INVISIBLE);
		indicator3.setVisibility(View.INVISIBLE);
		indicator4.setVisibility(View.INVISIBLE);
		indicator5.setVisibility(View.INVISIBLE);
		tab1.setTextColor(getResources().getColor(R.color.color_f8));
		tab2.setTextColor(getResources().getColor(R.color.color_f8));
		tab3.setTextColor(getResources().getColor(R.color.color_f8));
		tab4.setTextColor(getResources().getColor(R.color.color_f8));
		tab5.setTextColor(getResources().getColor(R.color.color_f8));
		switch (select) {
		case 1:
			indicator1.setVisibility(View.VISIBLE);
			tab1.setTextColor(getResources().getColor(R.color.color_1));
			break;
		case 2:
			indicator2.setVisibility(View.VISIBLE);
			tab2.setTextColor(getResources().getColor(R.color.color_1));
			break;
		case 3:
			indicator3.setVisibility(View.VISIBLE);
			tab3.setTextColor(getResources().getColor(R.color.color_1));
			break;
		case 4:
			indicator4.setVisibility(View.VISIBLE);
			tab4.setTextColor(getResources().getColor(R.color.color_1));
			break;
		case 5:
			indicator5.setVisibility(View.VISIBLE);
			tab5.setTextColor(getResources().getColor(R.color.color_1));
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// For tab clicks, this if-chain updates currentLevel and type before the switch below;
		// selectLevel then writes the same type string again.
		int id = v.getId();
		if (id == R.id.at_tab1) {
			currentLevel = 1;
			type = ResourceUtils.getStringById(getApplicationContext(),
					R.string.frag_sportmain_clear);
		}
		if (id == R.id.at_tab2) {
			currentLevel = 2;
			type = ResourceUtils.getStringById(getApplicationContext(),
					R.string.frag_sportmain_kill);
		}
		if (id == R.id.at_tab3) {
			currentLevel = 3;
			type = ResourceUtils.getStringById(getApplicationContext(),
					R.string.frag_sportmain_lift);
		}
		if (id == R.id.at_tab4) {
			currentLevel = 4;
			type = ResourceUtils.getStringById(getApplicationContext(),
					R.string.frag_sportmain_chop);
		}
		if (id == R.id.at_tab5) {
			currentLevel = 5;
			type = ResourceUtils.getStringById(getApplicationContext(),
					R.string.frag_sportmain_block);
		}
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.at_tab1:
		case R.id.at_tab2:
		case R.id.at_tab3:
		case R.id.at_tab4:
		case R.id.at_tab5:
			selectLevel(currentLevel);
			break;
		case R.id.at_tab_select_left:
			// Previous wraps around: level 1 goes to 5, while for example level 3 goes to 2.
			if (currentLevel == 1)
				currentLevel = 5;
			else
				currentLevel--;
			selectLevel(currentLevel);
			break;
		case R.id.at_tab_select_right:
			// Next wraps around the other way: level 5 goes to 1, while for example level 2 goes
			// to 3.
			if (currentLevel == 5)
				currentLevel = 1;
			else
				currentLevel++;
			selectLevel(currentLevel);
			break;
		case R.id.at_start_button:
			// Only type is passed; currentLevel is not sent to StartEntry.
			Intent baseintent = new Intent(this, StartEntry.class);
			baseintent.putExtra("type", type);
			startActivity(baseintent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903040);
		// Matches the initial currentLevel of 2, so starting without touching any tab sends the
		// level-2 type.
		type = ResourceUtils.getStringById(getApplicationContext(),
				R.string.frag_sportmain_kill);
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 统计时长
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}
}
