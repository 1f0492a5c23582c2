/*
 * Shows a summary of one exercise session, using the duration, calories and action count passed as
 * intent extras, and shares a snapshot of a view to a social platform. change1 picks a background
 * and a motivational line based on duration. applyBrandTheme restyles labels and backgrounds by
 * app type. Choosing a platform button unchecks it and calls showShare, which shares viewbitmap
 * when shareContentMode is true and bg otherwise. ShareModeCheckListener switches that mode
 * through setShareContentMode.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import unnamed.ShareModeCheckListener;
import unnamed.StoragePaths;
import unnamed.StyleUtils;

public class ShareHealthActivity extends Activity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{
	private ImageButton closeshar;
	private RadioButton healthwechat,healthmoments,qq,Qzone,speedShare;
	private RadioGroup sharegoup,radhealthgroup;
	private TextView progress,actionscount,calorie;
	private TextView movtivation,shareruning,sharecalorietext;
	private TextView shareintegralnumber,shareduration,minite;
	private ImageView iv_share_health;
	private CircleImageView userhead,Share_userhead;
	private RelativeLayout reltiverwechat;
	/**
	 * Each falls back to 0 when its extra is missing.
	 */
	private int sportduration,caloritotal,TOTALTIMES;
	/**
	 * The two share targets: viewbitmap is used when shareContentMode is true, bg when it is
	 * false.
	 */
	private View viewbitmap;
	public View bg;
	private MyApplication app;
	private RelativeLayout Bottom,shareHealth;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app=(MyApplication) getApplication();
		setContentView(R.layout.activity_shareheath);
		Intent intent=getIntent();
		sportduration=intent.getIntExtra("sportduration",0);
		caloritotal=intent.getIntExtra("caloriTotal",0);
		TOTALTIMES=intent.getIntExtra("totaltimes",0);
		initViews();
		change1();
		applyBrandTheme();
	}
	/**
	 * Static accessors let the listener classes reach private members.
	 */
	public static View getShareView(ShareHealthActivity shareHealthActivity) {
		return 	shareHealthActivity.viewbitmap;
	}
	/**
	 * SSO is disabled, and the share opens in dialog mode aimed at the one platform passed in,
	 * with the selected view as the shared content.
	 */
	private void showShare(String paltform) {
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setNotification(R.drawable.share_logo, getString(R.string.app_name));
		oks.setTitle(getString(R.string.app_name));
		oks.setTitleUrl("http://www.sportband.example");
		oks.setUrl("http://www.sportband.example");
		oks.setSiteUrl("http://www.sportband.example");
		if (shareContentMode) {
			oks.setViewToShare(viewbitmap);
		} else {
			oks.setViewToShare(bg);
		}
		oks.setText("   ");
		oks.setDialogMode();
		oks.setPlatform(paltform);
		oks.show(getApplicationContext());
	}
	public static ImageView getShareImageView(ShareHealthActivity shareHealthActivity) {
		return 	shareHealthActivity.iv_share_health;
	}
	private void change1() {
		// Duration 1–2 gets background 1 and a text; 3–4 gets background 2 and keeps the layout's
		// text; above 4 gets background 3 and a different text. For example, 3 selects background
		// 2, while 0 or less changes nothing.
		if (sportduration>0&&sportduration<=2) {
			bg.setBackgroundResource(R.drawable.congratulation_back1);
			movtivation.setText("还得继续加油才行~");
			shareruning.setText("还得继续加油才行~");
		}else if (2<sportduration&&sportduration<=4) {
			bg.setBackgroundResource(R.drawable.congratulation_back2);
		}else if (4<sportduration) {
			bg.setBackgroundResource(R.drawable.congratulation_back3);
			movtivation.setText("求挑战求超越");
			shareruning.setText("求挑战求超越");
		}
	}
	private void initViews() {
		bg=findViewById(R.id.share_bg);
		viewbitmap=findViewById(R.id.view_share);
		shareruning=(TextView) findViewById(R.id.shareruning);
		movtivation=(TextView) findViewById(R.id.tv);
		radhealthgroup=(RadioGroup) findViewById(R.id.rg_health);
		radhealthgroup.check(R.id.rb_health_m1speed);
		iv_share_health=(ImageView) findViewById(R.id.iv_share_health);
		userhead=(CircleImageView) findViewById(R.id.share_head);
		shareintegralnumber=(TextView) findViewById(R.id.tv5);
		progress=(TextView) findViewById(R.id.progress_bar);
		shareduration=(TextView) findViewById(R.id.tvsharetime);
		minite=(TextView) findViewById(R.id.minute);
		sharecalorietext=(TextView) findViewById(R.id.sharecalorietext);
		Share_userhead=(CircleImageView) findViewById(R.id.shareactiviity_user_head);
		healthwechat=(RadioButton) findViewById(R.id.rb_share_wechat);
		healthmoments=(RadioButton) findViewById(R.id.rb_share_wechat_moments);
		Qzone=(RadioButton) findViewById(R.id.rb_share_qzone);
		speedShare=(RadioButton) findViewById(R.id.rb_health_m1speed);
		sharegoup=(RadioGroup) findViewById(R.id.rb_share);
		qq=(RadioButton) findViewById(R.id.rb_share_qq);
		closeshar=(ImageButton) findViewById(R.id.ib_shareAcitvity_back);
		reltiverwechat=(RelativeLayout) findViewById(R.id.sharereltiverwechat);
		Bottom=(RelativeLayout) findViewById(R.id.sharelayout);
		shareHealth=(RelativeLayout) findViewById(R.id.health_head);
		sharegoup.setOnCheckedChangeListener(this);
		closeshar.setOnClickListener(this);
		radhealthgroup.setOnCheckedChangeListener(checkedChangeListener);
		((TextView)findViewById(R.id.health_duration)).setText(Integer.toString(sportduration));
		((TextView)findViewById(R.id.tv4)).setText(Integer.toString(sportduration));
		calorie=(TextView) findViewById(R.id.calorie);
		calorie.setText(Integer.toString(caloritotal));
		actionscount=(TextView) findViewById(R.id.actions_count);
		actionscount.setText(Integer.toString(TOTALTIMES));
		// The avatar file is decoded only if it exists; otherwise both avatar views keep their
		// layout images.
		if(new File(StoragePaths.myImagePath).exists()){
			Bitmap bitmaphead=BitmapFactory.decodeFile(StoragePaths.myImagePath);
			userhead.setImageBitmap(bitmaphead);
			Share_userhead.setImageBitmap(bitmaphead);
		}


	}

	public static MyApplication getApp(ShareHealthActivity shareHealthActivity) {
		return shareHealthActivity.app;
	}
	/**
	 * A field initializer, so this listener is created with the activity object, before onCreate
	 * runs.
	 */
	RadioGroup.OnCheckedChangeListener checkedChangeListener = new ShareModeCheckListener(ShareHealthActivity.this);
	public static void setShareContentMode(ShareHealthActivity shareHealthActivity, boolean shareContentMode) {
		shareHealthActivity.shareContentMode = shareContentMode;
	}
	/**
	 * false means bg is shared until the listener changes the mode.
	 */
	private boolean shareContentMode = false;







	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_shareAcitvity_back:
			onDestroy();
			finish();
			break;
		}
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each platform button is unchecked right away, leaving the group with no selection, so
		// choosing the same platform again raises a new check event.
		if(checkedId==R.id.rb_share_qq){
			qq.setChecked(false);
			showShare(QQ.NAME);
		}
		if(checkedId==R.id.rb_share_qzone){
			Qzone.setChecked(false);
			showShare(QZone.NAME);
		}
		if(checkedId==R.id.rb_share_wechat){
			healthwechat.setChecked(false);
			showShare(Wechat.NAME);
		}
		if(checkedId==R.id.rb_share_wechat_moments){
			healthmoments.setChecked(false);
			showShare(WechatMoments.NAME);
		}
	}
	/**
	 * M1, M4 and M5 change the labels and colors. Every type except KU loads backgrounds by name;
	 * for example, "M4" gives "bgsharedialog_m4".
	 */
	public void applyBrandTheme() {
		if(MyApplication.getInstance().mapType.contentEquals("M1")||MyApplication.getInstance().mapType.contentEquals("M4")||MyApplication.getInstance().mapType.contentEquals("M5")){
			speedShare.setText("速度分享");
			shareintegralnumber.setText("智能羽球");
			progress.setTextColor(getResources().getColor(R.color.color_37));
			shareduration.setTextColor(getResources().getColor(R.color.color_37));
			minite.setTextColor(getResources().getColor(R.color.color_37));
			minite.setText("运动量为");
			sharecalorietext.setTextColor(getResources().getColor(R.color.color_37));
			sharecalorietext.setText("千焦");
		}

		if(!MyApplication.getInstance().mapType.contentEquals("KU")){
			StyleUtils.setViewBackground(getApplicationContext(), "bgsharedialog_"+MyApplication.getInstance().mapType.toLowerCase(), Bottom);
			StyleUtils.setViewBackground(getApplicationContext(), "sharetitlef_"+MyApplication.getInstance().mapType.toLowerCase(), shareintegralnumber);
			StyleUtils.setViewBackground(getApplicationContext(), "bgsharedialog_"+MyApplication.getInstance().mapType.toLowerCase(), reltiverwechat);
			StyleUtils.setBackgroundColorById(getApplicationContext(), "health_head_"+MyApplication.getInstance().mapType.toLowerCase(), shareHealth);
			StyleUtils.setBackgroundColorById(getApplicationContext(), "activity_shareheath_share_"+MyApplication.getInstance().mapType.toLowerCase(), viewbitmap);
			StyleUtils.setViewBackground(getApplicationContext(), "bg_"+MyApplication.getInstance().mapType.toLowerCase(), viewbitmap);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}



}
