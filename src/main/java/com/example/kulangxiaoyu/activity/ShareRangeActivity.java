/*
 * Offers a share sheet for one fixed view: selecting one of four platform buttons sends shareView
 * to that platform through a OnekeyShare request, and the negative button closes the screen.
 * onCreate sets the layout and initViews binds the views and listeners, with analytics pause and
 * resume calls around each visible session.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.kulangxiaoyu.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 分享页面
 */
public class ShareRangeActivity extends Activity implements OnClickListener,
		OnCheckedChangeListener {

	// View
	private RadioGroup platformGroup;
	/**
	 * The view handed to every share request, whichever platform is picked.
	 */
	View shareView;

	private Button closeButton;

	private RadioButton qzoneButton;
	private RadioButton qqButton;
	private RadioButton wechatButton;
	private RadioButton wechatMomentsButton;

	/**
	 * 初始化，各种赋值
	 */
	private void initViews() {
		shareView = (View) findViewById(R.id.share_layout);
		closeButton = (Button) findViewById(R.id.share_range_button_negative);
		// Forced visible here regardless of the layout, since this button is the screen's close
		// control.
		closeButton.setVisibility(View.VISIBLE);
		qzoneButton = (RadioButton) findViewById(R.id.share_to_qzone);
		qqButton = (RadioButton) findViewById(R.id.share_to_qq);
		wechatButton = (RadioButton) findViewById(R.id.share_to_wechat);
		wechatMomentsButton = (RadioButton) findViewById(R.id.share_to_moments);
		platformGroup = (RadioGroup) findViewById(R.id.share_type);
		// Listeners are attached after all lookups so callbacks always find the buttons assigned.
		platformGroup.setOnCheckedChangeListener(this);
		closeButton.setOnClickListener(this);
	}

	/**
	 * 分享
	 * 
	 * @param platform
	 */
	private void shareToPlatform(String platform) {
		// A fresh request per call; title, links and placeholder text are the same every time and
		// only the platform varies.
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
		oks.setViewToShare(shareView);

		// text是分享文本
		oks.setText("   ");

		oks.setDialogMode();

		oks.setPlatform(platform);

		// 启动分享
		oks.show(getApplicationContext());
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The pressed button is unchecked before sharing so it does not stay selected afterwards.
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
		case R.id.share_range_button_negative:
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
		setContentView(2130903102);
		// Must follow setContentView, since initViews finds every view in that content.
		initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the onResume call so the analytics library can time each visible session.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
