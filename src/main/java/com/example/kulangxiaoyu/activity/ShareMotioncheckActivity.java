/*
 * Shows a player's swing statistics passed in by the launching Intent and lets them share a
 * capture of the result to one of four social platforms. onCreate binds and themes the views,
 * reads speed, radian and force from the Intent extras, then fills the stat fields through
 * refreshStats. Choosing a platform in platformGroup at once builds a OnekeyShare request whose
 * shared view is either shareView or shareLayout, depending on useLayoutShare. The second radio
 * group is handled by a ShareMotioncheckListener built with this activity, and the public static
 * accessors at the end expose private fields to such helpers.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import unnamed.ShareMotioncheckListener;
import unnamed.StoragePaths;
import unnamed.StyleUtils;

/**
 * 分享运动动作检查页面
 */
public class ShareMotioncheckActivity extends Activity implements
		OnClickListener, OnCheckedChangeListener {

	/**
	 * Picking a button here starts a share immediately instead of storing a choice.
	 */
	RadioGroup platformGroup;

	private TextView speedText;
	private TextView speedTitleText;
	private TextView radianText;
	private TextView forceText;
	private TextView distanceText;
	private TextView ratioText;
	private TextView levelText;

	/**
	 * Raw values from the Intent extras; they stay 0 until onCreate reads them, so refreshStats
	 * must run after that.
	 */
	private int speed;
	private int radian;
	private int force;
	private ImageView levelImage;

	private RadioGroup typeGroup;
	/**
	 * Built at construction with this activity and attached to typeGroup only at the end of
	 * initViews.
	 */
	RadioGroup.OnCheckedChangeListener checkListener = new ShareMotioncheckListener(this);
	private ImageView shareImage;
	private View shareView;
	private ImageButton closeButton;

	private RadioButton qzoneButton;
	private RadioButton qqButton;
	private RadioButton wechatButton;
	private RadioButton wechatMomentsButton;

	private RelativeLayout titleLayout;
	private TextView titleText;
	private RelativeLayout dialogLayout;
	private LinearLayout shareLayout;

	private CircleImageView avatarImage;

	private MyApplication app;

	/**
	 * Chooses what shareToPlatform hands over: false, the default, shares shareView and true
	 * shares shareLayout; changed only through setUseLayoutShare.
	 */
	private boolean useLayoutShare = false;

	/**
	 * 刷新页面上的统计数据
	 */
	private void refreshStats() {
		// Needs initViews to have run first, since every view written here is looked up there.
		speedText.setText(Integer.toString(speed));
		speedTitleText.setText(Integer.toString(speed));
		// Speeds of 1–100, 101–200 and 201–400 each pick a level string and badge; a speed of 0 or
		// below, or above 400, matches no branch and leaves the level text and image as the layout
		// set them.
		if (speed > 0 && speed <= 100) {
			levelText.setText(R.string.sharedialog100);
			levelImage.setImageResource(2130837972);
		} else if (100 < speed && speed <= 200) {
			levelText.setText(R.string.sharedialog200);
			levelImage.setImageResource(2130838736);
		} else if (200 < speed && speed <= 400) {
			levelText.setText(R.string.sharedialog300);
			levelImage.setImageResource(2130837986);
		}
		radianText.setText(Integer.toString(radian));
		forceText.setText(Integer.toString(force));
		// Distance is speed scaled by 800/350 in integer math, multiplying first to keep
		// precision: speed 175 gives 175*800 = 140000, then /350 = 400.
		int distancetemp = speed;
		distancetemp = distancetemp * 800 / 350;
		distanceText.setText(Integer.toString(distancetemp));
		// Guards the division; with radian 0 the ratio field keeps its layout text. Example: force
		// 30 and radian 60 give 30*200/60 = 100, with any fraction truncated.
		if (radian != 0) {
			int ratiotemp = (force * 200) / radian;
			ratioText.setText(Integer.toString(ratiotemp));
		}
	}

	/**
	 * 分享
	 * 
	 * @param platform
	 */
	private void shareToPlatform(String platform) {
		// A fresh request is built on each call, so no settings carry over between shares; only
		// the shared view and platform vary.
		final OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setNotification(2130837558, getString(R.string.app_name));
		// title标题
		oks.setTitle(getString(R.string.app_name));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.badmintonapp.example");
		oks.setUrl("http://www.badmintonapp.example");
		oks.setSiteUrl("http://www.badmintonapp.example");
		// Whichever view is passed here is what the share request sends.
		if (useLayoutShare) {
			oks.setViewToShare(shareLayout);
		} else {
			oks.setViewToShare(shareView);
		}

		// text是分享文本
		oks.setText("   ");

		oks.setDialogMode();

		// Fixing a single platform sends the request straight to it instead of offering a platform
		// list.
		oks.setPlatform(platform);

		// 启动分享
		oks.show(getApplicationContext());
	}

	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.relativeLayout_title_share_motion);
		titleText = (TextView) findViewById(R.id.textView_title_share_motion);
		dialogLayout = (RelativeLayout) findViewById(R.id.share_rang_popview);
		shareLayout = (LinearLayout) findViewById(R.id.layout_share_motion);
		speedTitleText = (TextView) findViewById(R.id.share_speed_title);
		shareView = (View) findViewById(R.id.share_layout);

		// Simple share is preselected before checkListener is attached below, so this initial
		// check does not reach that listener.
		typeGroup = (RadioGroup) findViewById(R.id.share_radioGroup1);
		typeGroup.check(R.id.share_simpleshare);
		shareImage = (ImageView) findViewById(R.id.share_son_image);
		closeButton = (ImageButton) findViewById(R.id.share_range_close);
		qzoneButton = (RadioButton) findViewById(R.id.share_to_qzone);
		qqButton = (RadioButton) findViewById(R.id.share_to_qq);
		wechatButton = (RadioButton) findViewById(R.id.share_to_wechat);
		wechatMomentsButton = (RadioButton) findViewById(R.id.share_to_moments);
		platformGroup = (RadioGroup) findViewById(R.id.share_type);
		levelText = (TextView) findViewById(R.id.share_motion_level);
		speedText = (TextView) findViewById(R.id.share_speed);
		levelImage = (ImageView) findViewById(R.id.sharelevel_bg);
		radianText = (TextView) findViewById(R.id.share_Radian);
		forceText = (TextView) findViewById(R.id.share_Force);
		distanceText = (TextView) findViewById(R.id.share_distance);
		ratioText = (TextView) findViewById(R.id.share_ratio);
		// Must stay after the lookups it styles (shareLayout, dialogLayout, titleText, titleLayout
		// and the four stat texts), or it would act on null fields.
		applyTheme();
		avatarImage = (CircleImageView) findViewById(R.id.person_head_img);

		// The avatar is decoded only when the stored image file exists; otherwise the layout's
		// default image stays.
		File imageFile = new File(StoragePaths.myImagePath);
		if (imageFile.exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.myImagePath);
			avatarImage.setImageBitmap(bitmap);
		}
		// Listeners are attached last so that none of the setup above can trigger a share or a
		// type change.
		platformGroup.setOnCheckedChangeListener(this);
		closeButton.setOnClickListener(this);
		typeGroup.setOnCheckedChangeListener(checkListener);
	}

	/**
	 * 应用文字、图片主题
	 */
	private void applyTheme() {
		// The "ku" theme keeps the layout's own styling; any other mapType looks up resources by
		// prefix plus the lowercased type, e.g. mapType "Xy" gives "bg_xy" and "ShareMotion_xy".
		if (!app.mapType.equalsIgnoreCase("ku")) {
			StyleUtils.setViewBackground(app, "bg_" + app.mapType.toLowerCase(),
					shareLayout);
			StyleUtils.setViewBackground(app, "bgsharedialog_"
					+ app.mapType.toLowerCase(), dialogLayout);
			StyleUtils.setViewBackground(app, "sharetitlef_"
					+ app.mapType.toLowerCase(), titleText);
			titleText.setText("智能 羽球");
			StyleUtils.setViewBackground(app, "sharetitle_"
					+ app.mapType.toLowerCase(), titleLayout);
			StyleUtils.setTextColor2(app, "ShareMotion_" + app.mapType.toLowerCase(),
					radianText);
			StyleUtils.setTextColor2(app, "ShareMotion_" + app.mapType.toLowerCase(),
					forceText);
			StyleUtils.setTextColor2(app, "ShareMotion_" + app.mapType.toLowerCase(),
					distanceText);
			StyleUtils.setTextColor2(app, "ShareMotion_" + app.mapType.toLowerCase(),
					ratioText);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each platform button is unchecked before its share starts so it does not stay selected
		// afterwards.
		if (checkedId == R.id.share_to_qq) {
			qqButton.setChecked(false);
			shareToPlatform(QQ.NAME);
		}

		if (checkedId == R.id.share_to_qzone) {
			qzoneButton.setChecked(false);
			shareToPlatform(QZone.NAME);
		}

		if (checkedId == R.id.share_to_wechat) {
			wechatButton.setChecked(false);
			shareToPlatform(Wechat.NAME);
		}

		if (checkedId == R.id.share_to_moments) {
			wechatMomentsButton.setChecked(false);
			shareToPlatform(WechatMoments.NAME);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_range_close:
			finish();
			this.onDestroy();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903101);

		// app must be set before initViews, because applyTheme reads app.mapType.
		app = (MyApplication) getApplication();
		initViews();
		Intent intent = getIntent();
		// Missing extras fall back to speed 0 and to radian and force 1, so by default the ratio
		// divisor in refreshStats is nonzero.
		speed = intent.getIntExtra("speed", 0);
		radian = intent.getIntExtra("Radian", 1);
		force = intent.getIntExtra("Force", 1);
		refreshStats();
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

	/**
	 * These accessors take an instance rather than using this, so helper classes holding only a
	 * reference to the activity can read or set its private state.
	 */
	public static ImageView getShareImage(ShareMotioncheckActivity p) {
		return p.shareImage;
	}
	
	public static View getShareView(ShareMotioncheckActivity p){
		return p.shareView;
	}

	public static MyApplication getApp(ShareMotioncheckActivity p) {
		return p.app;
	}

	public static LinearLayout getShareLayout(ShareMotioncheckActivity p) {
		return p.shareLayout;
	}

	public static void setUseLayoutShare(ShareMotioncheckActivity p, boolean flag) {
		p.useLayoutShare = flag;
	}

}
