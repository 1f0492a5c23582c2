/*
 * Shows a fixed rules screen. The header title comes from a string resource, the back button
 * closes the screen, and pause and resume are reported to the Umeng analytics agent.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 球馆竞赛规则
 */
public class A9RuleActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_a9_rule);
		ImageButton backButton = (ImageButton) findViewById(R.id.ib_head_back);
		TextView titleView = (TextView) findViewById(R.id.tv_head_title);
		titleView.setText(getResources().getString(R.string.a9_rule_title));
		// The activity is its own click listener, so onClick must handle every id registered here.
		// Right now that is only the back button.
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ib_head_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// This call pairs with MobclickAgent.onResume below, so the agent records each span the
		// screen is in front.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
