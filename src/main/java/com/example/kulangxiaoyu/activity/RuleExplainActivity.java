/*
 * Static rules screen: a header with a back button and a list of rule items from InfoItemAdapter,
 * framed by header and footer views inflated from head_image and foot_word.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.InfoItemAdapter;

/**
 * 规则说明界面
 */
public class RuleExplainActivity extends Activity implements View.OnClickListener{

	private ImageButton backButton;// 返回按钮
	private TextView titleView; // 头部文字
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rule_explain);
		backButton = (ImageButton) findViewById(R.id.ib_head_back);
		titleView = (TextView) findViewById(R.id.tv_head_title);
		titleView.setText(getResources().getString(R.string.rules_notes));
		backButton.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.lv_rules);

		// Header and footer views are added before setAdapter, which older Android versions
		// require for ListView.
		View view1 = View.inflate(this, R.layout.head_image, null);
		listView.addHeaderView(view1);
		
		View view2 = View.inflate(this, R.layout.foot_word, null);
		listView.addFooterView(view2);

		listView.setAdapter(new InfoItemAdapter(this));
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		// Back closes the screen; any other id does nothing.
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
	    // Pause and resume go to Umeng analytics so time on this page is counted.
	    MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
}
