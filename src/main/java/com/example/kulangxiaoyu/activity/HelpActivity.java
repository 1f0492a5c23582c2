/*
 * Shows the help screen and sends user feedback to the server. An instance initializer builds the
 * click listener before onCreate, so initViews can attach it to the back button and to the
 * feedback and quick-start rows. applyTheme stores the brand code from the application and uses it
 * to pick the image and background. createPopup reads that code, and sendRemark uses the HttpUtils
 * created at the end of onCreate, so both rely on onCreate having finished. The static methods let
 * code that holds the activity open the popup, read its input, send the text and reach the popup
 * window.
 */
package com.example.kulangxiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;

import unnamed.HelpClickListener;
import unnamed.HelpDialogCancelListener;
import unnamed.HelpFeedbackCallback;
import unnamed.HelpFeedbackSendListener;
import unnamed.HelpTouchListener;
import unnamed.StyleUtils;

public class HelpActivity extends Activity {

	OnClickListener clickListener;

	private ImageButton backButton,rightButton;

	private TextView titleView;
	
	private HttpUtils httpUtils;

	@SuppressLint("DefaultLocale")
	private void applyTheme() {
		// Must run before createPopup, which lowercases brandCode and would throw if it were null.
		brandCode = ((MyApplication) getApplication()).mapType;
		ImageView mImage = (ImageView) findViewById(R.id.help_main_image);
		LinearLayout mLayout = (LinearLayout) findViewById(R.id.help_root_layout);
		// The image name is always built from the code; for example, "M5" gives "login_m5".
		StyleUtils.setImageViewResource(HelpActivity.this, "login_"
				+ brandCode.toLowerCase(), mImage);
		// "KU" and "M5" use fixed drawables. Any other code picks a color named "gray_bcg_color_"
		// plus the lowercased code.
		if ("KU".equals(brandCode))
			mLayout.setBackgroundResource(R.drawable.record_bcg);
		else if ("M5".equals(brandCode))
			mLayout.setBackgroundResource(R.drawable.m5_background);
		else
			StyleUtils.setBackgroundColorById(HelpActivity.this, "gray_bcg_color_"
					+ brandCode.toLowerCase(), mLayout);
	}

	public static void destroy(HelpActivity activity) {
		activity.onDestroy();
	}

	public static void submitFeedback(HelpActivity activity, String text) {
		activity.sendRemark(text);
	}
	
	private void sendRemark(String text) {
		
		RequestParams params = new RequestParams();
		// The text is sent as the single body parameter "remark" of a POST, and
		// HelpFeedbackCallback receives the response.
		params.addBodyParameter("remark", text);
		
		httpUtils.send(HttpMethod.POST, "http://api.example/FeedbackController/addRemark", params,
				new HelpFeedbackCallback(HelpActivity.this));
	}

	private void initViews() {
		this.backButton = (ImageButton) findViewById(R.id.backArrow);
		this.rightButton = (ImageButton) findViewById(R.id.refresh);
		this.titleView = (TextView) findViewById(R.id.back_text);
		titleView.setText("帮助与反馈");
		

		LinearLayout rl_feedback = (LinearLayout) findViewById(R.id.feedback);
		LinearLayout rl_Queit_Start = (LinearLayout) findViewById(R.id.quick_start);

		// INVISIBLE hides the right button but keeps its space in the title bar.
		rightButton.setVisibility(View.INVISIBLE);
		rl_feedback.setOnClickListener(clickListener);
		rl_Queit_Start.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
	}
	
	public static void showFeedbackPopup(HelpActivity activity) {
		activity.createPopup();
	}
	
	private EditText feedbackEdit;
	private PopupWindow feedbackPopup;
	private String brandCode;
	
	public static EditText getFeedbackEdit(HelpActivity activity) {
		return activity.feedbackEdit;
	}
	
	@SuppressLint("ResourceAsColor")
	private void createPopup() {
		View parent = View.inflate(getApplicationContext(), R.layout.popup_feedback, null);
		View title = parent.findViewById(R.id.feedback_popup_title);
		feedbackEdit = (EditText) parent.findViewById(R.id.social_popup_activity_input_view);
		Button sendButton = (Button) parent.findViewById(R.id.social_popup_activity_send_button);
		
		// The popup is full-screen and focusable, so its EditText can take keyboard input;
		// showAsDropDown places it below the title view.
		feedbackPopup = new PopupWindow(parent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		feedbackPopup.setTouchable(true);
		// Touches go to HelpTouchListener before the popup itself handles them.
		feedbackPopup.setTouchInterceptor(new HelpTouchListener(this));
		feedbackPopup.setBackgroundDrawable(new BitmapDrawable());
		feedbackPopup.showAsDropDown(titleView);
		
		sendButton.setOnClickListener(new HelpFeedbackSendListener(this));
		title.setOnClickListener(new HelpDialogCancelListener(this));
		
		if ("KU".equals(brandCode)) {
			StyleUtils.setBackgroundColorById(this, "blue_title_bcg_color_ku", title);
		} else {
			StyleUtils.setBackgroundColorById(this, "gray_bcg_color_" + brandCode.toLowerCase(), title);
		}
		
		StyleUtils.setViewBackground(this, "bgbutton_" + brandCode.toLowerCase(), sendButton);
	}

	public static PopupWindow getFeedbackPopup(HelpActivity activity) {
		return activity.feedbackPopup;
	}

	{
		// Runs during construction, before onCreate, so clickListener is set by the time initViews
		// attaches it.
		clickListener = new HelpClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_help);
		initViews();
		applyTheme();
		// Created last, so sendRemark works only after onCreate has completed.
		httpUtils = new HttpUtils();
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
