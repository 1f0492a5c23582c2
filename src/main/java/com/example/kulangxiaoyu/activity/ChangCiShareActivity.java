/*
 * Shows one session's report from the intent extras: date, goal ring, playing style, strokes,
 * duration, top speed and calories. Half a second after creation it posts ChangCiShareRunnable,
 * and the static openMenu is the way in to the private showMenu. Picking a platform in the radio
 * group clears the pick, hides the menu and passes the report layout to OnekeyShare as the view to
 * share, in dialog mode, for that one platform. The back button finishes the screen, and tapping
 * the menu layout only hides the menu.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.ChangCiData;
import com.example.kulangxiaoyu.views.CircleProgressView;
import com.umeng.analytics.MobclickAgent;

import unnamed.ChangCiShareRunnable;
import unnamed.StyleUtils;
import unnamed.TimeUtils;

/**
 * 场次报告的分享页：显示这一场的得分、风格和各项数据，进入后弹出分享菜单，分享整页截图
 */
public class ChangCiShareActivity extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	/** 与 ChangCiPagerAdapter.selectedSportType 的0、1、2对应 */
	private int[] styleIds = { R.string.styles_balon, R.string.styles_cituo, R.string.styles_jiaoya };

	private Context context;
	private MyApplication app;
	private String themeName;
	private ChangCiData changCiData;
	private int sportTypeID;
	private String timeStamp;

	private View screenLayout;
	private RadioGroup shareGroup;
	private View menuLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changci_share);
		context = this;
		app = MyApplication.getInstance();
		// The name is lowercased so it can build color resource names such as "bar_chart_color1_"
		// plus the theme. With mapType "KU" this gives "ku", which initViews treats as the default
		// theme and does not recolor.
		themeName = app.mapType.toLowerCase();
		// initViews reads fields of this object with no null check, so the sender must put a
		// "changciInfo" extra.
		changCiData = (ChangCiData) getIntent().getSerializableExtra("changciInfo");
		// If the extra is missing this defaults to 0, which picks the first style string. Values
		// outside 0 to 2 leave the style text as the layout has it.
		sportTypeID = getIntent().getIntExtra("sportTypeID", 0);
		// The key is spelled "timeStemp" and must match what the sender puts. Its text is shown as
		// it is, at the start of the date line.
		timeStamp = getIntent().getStringExtra("timeStemp");
		initViews();
		// 页面显示出来以后再弹出分享菜单
		new Handler().postDelayed(new ChangCiShareRunnable(this), 500);
	}

	private void initViews() {
		ImageButton backButton = (ImageButton) findViewById(R.id.changci_share_back);
		backButton.setOnClickListener(this);
		screenLayout = findViewById(R.id.changci_share_screen);
		shareGroup = (RadioGroup) findViewById(R.id.share_type);
		shareGroup.setOnCheckedChangeListener(this);
		menuLayout = findViewById(R.id.share_menu);
		menuLayout.setOnClickListener(this);

		TextView dateText = (TextView) findViewById(R.id.changci_share_date);
		// The date line is the timeStamp text, three spaces, then startTime passed through
		// TimeUtils.formatDuration.
		dateText.setText(timeStamp + "   " + TimeUtils.formatDuration(changCiData.startTime));
		CircleProgressView goalView = (CircleProgressView) findViewById(R.id.changci_share_goal);
		// The "ku" theme keeps the ring's default bar color. Any other theme looks up the color
		// named "bar_chart_color1_<theme>".
		if (!themeName.equalsIgnoreCase("ku")) {
			goalView.setBarColor(StyleUtils.getColorId(app, "bar_chart_color1_" + themeName));
		}
		goalView.setValueAnimated(changCiData.goal);
		TextView styleText = (TextView) findViewById(R.id.changci_share_style);
		// This guard keeps styleIds from being indexed out of range when the extra holds an
		// unexpected value.
		if (sportTypeID >= 0 && sportTypeID < styleIds.length) {
			styleText.setText(styleIds[sportTypeID]);
		}
		((TextView) findViewById(R.id.changci_share_strokes)).setText("" + changCiData.battingTimes);
		((TextView) findViewById(R.id.changci_share_duration)).setText(TimeUtils.formatDuration(changCiData.duration));
		((TextView) findViewById(R.id.changci_share_speed)).setText(changCiData.maxSpeed + "km/h");
		((TextView) findViewById(R.id.changci_share_calorie)).setText("" + changCiData.calorie);
	}

	/** 弹出分享菜单 */
	private void showMenu() {
		// The views are made visible before their entry animations start, so the animations play
		// on views that are shown.
		shareGroup.setVisibility(View.VISIBLE);
		shareGroup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_share_menu_in));
		menuLayout.setVisibility(View.VISIBLE);
		menuLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_share_button_in));
	}

	private void hideMenu() {
		// The exit animations start first, then the views are set to GONE.
		shareGroup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_share_menu_out));
		shareGroup.setVisibility(View.GONE);
		menuLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_share_button_out));
		menuLayout.setVisibility(View.GONE);
	}

	/** 收起菜单后分享整页截图 */
	private void shareToPlatform(String platform) {
		// The menu is put away before the share dialog opens.
		hideMenu();
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setNotification(2130837558, getString(R.string.app_name));
		oks.setTitle(getString(R.string.app_name));
		oks.setTitleUrl("http://www.badmintonapp.example");
		oks.setUrl("http://www.badmintonapp.example");
		oks.setSiteUrl("http://www.badmintonapp.example");
		// The shared image is drawn from screenLayout rather than taken from a file, so it shows
		// whatever the report shows at this moment.
		oks.setViewToShare(screenLayout);
		oks.setText("   ");
		oks.setDialogMode();
		// This narrows the share to the single platform picked in the radio group.
		oks.setPlatform(platform);
		oks.show(getApplicationContext());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.changci_share_back:
			finish();
			break;
		case R.id.share_menu:
			hideMenu();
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
			// clearCheck calls this listener again with -1. That call matches no platform, so
			// platform stays null and nothing is shared twice. It also means a later tap on the
			// same button counts as a new change.
			group.clearCheck();
			shareToPlatform(platform);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * This is a static way in to the private showMenu, for the delayed runnable posted in
	 * onCreate.
	 */
	public static void openMenu(ChangCiShareActivity activity) {
		activity.showMenu();
	}
}
