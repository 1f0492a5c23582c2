/*
 * Edits four exercise goals and stores them in preferences through PrefUtils, under MyContans
 * keys. initViews binds the title, the save button and the four inputs. applyTheme then colors the
 * background, five divider views and the save button according to app.mapType. Saving writes the
 * four values in a fixed order, uses a default for each empty field, and finishes with RESULT_OK.
 */
package com.example.kulangxiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.MyContans;
import com.umeng.analytics.MobclickAgent;

import unnamed.PrefUtils;
import unnamed.StyleUtils;

public class SettinggoalActivity extends Activity implements View.OnClickListener {
	private ImageButton title_left_iv,title_iv;
	private TextView title_tv;
	private Button add_time;
	/**
	 * etintime feeds sporttimes_goal, et feeds sportduration_goal (a float), et1 feeds
	 * TARGET_NUMBER, and et2 feeds calori_goal.
	 */
	private EditText etintime,et,et1,et2;
	@SuppressLint("DefaultLocale")
	private void applyTheme() {
		MyApplication app = (MyApplication) getApplication();
		String cust = app.mapType;
		RelativeLayout mLayout = (RelativeLayout) findViewById(R.id.lv_set_exit_settinglayout);
		View view=(View) findViewById(R.id.set_timegoal_view);
		View view2=(View) findViewById(R.id.set_timegoal_view2);
		View view3=(View) findViewById(R.id.set_timegoal_view3);
		View view4=(View) findViewById(R.id.set_timegoal_view4);
		View view5=(View) findViewById(R.id.set_timegoal_view5);
		if ("KU".equals(cust)) {
			mLayout.setBackgroundResource(R.drawable.background);
		} else if ("M5".equals(cust)) {
			mLayout.setBackgroundResource(R.drawable.ct_minute_background);
		} else {
			StyleUtils.setBackgroundColorById(this, "gray_bcg_color_"+cust.toLowerCase(), mLayout);
		}
		StyleUtils.setBackgroundColorById(this, "blue_title_bcg_color_"+cust.toLowerCase(), view);
		StyleUtils.setBackgroundColorById(this, "blue_title_bcg_color_"+cust.toLowerCase(), view2);
		StyleUtils.setBackgroundColorById(this, "blue_title_bcg_color_"+cust.toLowerCase(), view3);
		StyleUtils.setBackgroundColorById(this, "blue_title_bcg_color_"+cust.toLowerCase(), view4);
		StyleUtils.setBackgroundColorById(this, "blue_title_bcg_color_"+cust.toLowerCase(), view5);

		StyleUtils.setViewBackground(this, "bgbutton_"+cust.toLowerCase(), add_time);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settinggoal);
		initViews();
		// applyTheme runs after initViews because it styles add_time, which initViews assigns.
		applyTheme();
	}
	@Override
	public void onClick(View arg0) {
		if (arg0.getId()==R.id.command_left_IB) {
			finish();
			onDestroy();
		}
		if (arg0.getId()==R.id.set_timegoal_btn) {
			// An empty field stores a default: calories 400, duration 1, times 2, target 350.
			// Non-numeric text throws NumberFormatException; saving stops there and the screen stays open.
			try {
			// Each value is stored as soon as it is read. If calories is "500" and duration is
			// "abc", 500 is saved, then Float.valueOf throws, and the remaining two goals keep
			// their old values.
			if(!TextUtils.isEmpty(et2.getText().toString())){
				PrefUtils.putInt(SettinggoalActivity.this, MyContans.calori_goal, Integer.parseInt(et2.getText().toString()));
			}
			else{
				PrefUtils.putInt(SettinggoalActivity.this, MyContans.calori_goal, 400);
			}
			// Duration is parsed as a float, so "1.5" is accepted, whereas the other three fields
			// need whole numbers.
			if(!TextUtils.isEmpty(et.getText().toString())){
				PrefUtils.putFloat(SettinggoalActivity.this, MyContans.sportduration_goal,Float.valueOf(et.getText().toString()));
			}
			else{
				PrefUtils.putFloat(SettinggoalActivity.this, MyContans.sportduration_goal, 1f);
			}
			if(!TextUtils.isEmpty(etintime.getText().toString())){
				PrefUtils.putInt(SettinggoalActivity.this, MyContans.sporttimes_goal, Integer.parseInt(etintime.getText().toString()));
			}
			else{
				PrefUtils.putInt(SettinggoalActivity.this, MyContans.sporttimes_goal, 2);
			}
			if(!TextUtils.isEmpty(et1.getText().toString())){
				PrefUtils.putInt(SettinggoalActivity.this, MyContans.TARGET_NUMBER, Integer.parseInt(et1.getText().toString()));
			}
			else{
				PrefUtils.putInt(SettinggoalActivity.this, MyContans.TARGET_NUMBER, 350);
			}
			// RESULT_OK is set only when all four values were stored.
			setResult(RESULT_OK);
			finish();
			} catch (NumberFormatException e) {
			}
		}
	}
	private void initViews() {
		title_tv=(TextView) findViewById(R.id.command_title_name);
		title_tv.setText("运动目标设定");
		title_left_iv=(ImageButton) findViewById(R.id.command_left_IB);
		title_iv=(ImageButton) findViewById(R.id.command_right_IB);
		add_time=(Button) findViewById(R.id.set_timegoal_btn);
		title_iv.setVisibility(View.INVISIBLE);
		title_left_iv.setOnClickListener(this);
		add_time.setOnClickListener(this);
		etintime=(EditText) findViewById(R.id.et_intimes);
		et=(EditText) findViewById(R.id.et_settime);
		et1=(EditText) findViewById(R.id.et_setduration);
		et2=(EditText) findViewById(R.id.et_setcalori);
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
}
