/*
 * Daily sign-in screen. It puts its title into the shared header. A tap on the sign button sends
 * one sign-in request, and the result goes to a SignActivityHandler that holds this activity. The
 * back button just closes the screen. The resume and pause hooks report when the screen is visible
 * to Umeng analytics.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.HttpApiImpl;
import unnamed.SignActivityHandler;

/**
 * 每日签到
 */
public class SignActivity extends Activity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_daily_sign);
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_head_back);
		TextView titleView = (TextView) findViewById(R.id.tv_head_title);
		Button signButton = (Button) findViewById(R.id.daily_sign_button);
		titleView.setText("每日签到");
		backButton.setOnClickListener(this);
		signButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_head_back:
			finish();
			break;
		case R.id.daily_sign_button:
			// A new HttpApiImpl and a new handler are made on every tap, so the activity itself
			// keeps no request state.
			new HttpApiImpl().signIn(new SignActivityHandler(this));
			break;
		default:
			break;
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
