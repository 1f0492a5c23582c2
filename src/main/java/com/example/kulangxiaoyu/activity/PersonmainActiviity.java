/*
 * Shows another user's profile page and lets the viewer follow or unfollow, chat with, or browse
 * the topics of that user. onCreate reads the user id, name and avatar URL from the launching
 * Intent, then binds the views, queues a popup for the first window-focus change, schedules a
 * runnable 10 seconds later, sends the profile request and applies the skin, in that order. The
 * profile response is handled by PersonmainInfoCallBack, which receives this activity. The static
 * getters and setters give that callback and the other helper classes access to private views and
 * state such as userInfo.
 */
package com.example.kulangxiaoyu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.UserInfoBean;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.google.gson.Gson;
import com.huanxin.kulangxiaoyu.activity.ChatActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.FollowCallBack;
import unnamed.PersonmainDismissRunnable;
import unnamed.PersonmainInfoCallBack;
import unnamed.PersonmainTouchListener;
import unnamed.StyleUtils;
import unnamed.UnfollowCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PersonmainActiviity extends Activity implements View.OnClickListener {

	private TextView nickNameView, bioView;
	private TextView infoView1, infoView2, infoView3, infoView4, infoView5,
			infoView6, infoView7, infoView8;
	private TextView statView1, statView2, statView3;
	private TextView titleView;

	private TextView followButton, chatButton;

	private ImageButton backButton, hiddenButton;

	private ImageView bgImage;

	private LinearLayout topicLayout;

	/**
	 * Taken from the "ID" Intent extra. It is sent as "userId" in the profile request and as
	 * "userID" in the follow requests, and is passed on to the topic and chat screens.
	 */
	private String userId;
	private String userName;

	private UserInfoBean userInfo;

	private PopupWindow popupWindow;

	// 头像地址，用于转换传递大图地址
	private String iconUrl;
	private CircleImageView avatarView;

	/**
	 * Holds only the avatar URL, which onCreate adds even when that extra is null. The avatar
	 * click hands this list to the photo preview.
	 */
	ArrayList<String> photoUrls = new ArrayList<String>();

	/**
	 * Must run after setContentView, because every lookup depends on the inflated layout. The ids
	 * come from shared layouts, so field names and ids differ; chatButton, for example, is the
	 * tv_personal_tag view, and onClick matches on these ids.
	 */
	private void initViews() {
		backgroundLayout = (LinearLayout) findViewById(R.id.ll_personal_top);
		headLayout = (RelativeLayout) findViewById(R.id.rl_head);
		titleView = (TextView) findViewById(R.id.tv_titlePersonMain);
		backButton = (ImageButton) findViewById(R.id.ibt_back);
		hiddenButton = (ImageButton) findViewById(R.id.ibt_hidden);

		avatarView = (CircleImageView) findViewById(R.id.cv_utype_avatar);
		avatarView.setOnClickListener(this);
		bgImage = (ImageView) findViewById(R.id.iv_update_bg);
		nickNameView = (TextView) findViewById(R.id.tv_personmain_info1);
		infoView1 = (TextView) findViewById(R.id.tv_personmain_info2);

		chatButton = (TextView) findViewById(R.id.tv_personal_tag);
		followButton = (Button) findViewById(R.id.btn_personal_homepage);

		infoView2 = (TextView) findViewById(R.id.tv_personalinfo_age);
		infoView3 = (TextView) findViewById(R.id.tv_personalinfo_gender);

		infoView4 = (TextView) findViewById(R.id.tv_personalinfo_height);
		infoView5 = (TextView) findViewById(R.id.tv_personalinfo_weight);

		infoView6 = (TextView) findViewById(R.id.tv_personalinfo_pos);
		infoView7 = (TextView) findViewById(R.id.tv_personalinfo_city);

		bioView = (TextView) findViewById(R.id.tv_personalinfo_bio);
		infoView8 = (TextView) findViewById(R.id.et_personalinfo_hand);

		statView3 = (TextView) findViewById(R.id.tv_heath_tag);
		statView2 = (TextView) findViewById(R.id.tv_heath_level);
		statView1 = (TextView) findViewById(R.id.tv_heath_comp);

		topicLayout = (LinearLayout) findViewById(R.id.ll_personmain_userinfo);

	}

	/**
	 * Needs initViews to have run first, since it dereferences the bound views. httpUtils and gson
	 * are created here, so the follow branch of onClick and getGson depend on this method having
	 * run.
	 */
	@SuppressLint("ResourceAsColor")
	private void initData() {
		titleView.setText("个人主页");

		backButton.setOnClickListener(this);
		hiddenButton.setVisibility(View.GONE);

		topicLayout.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		followButton.setOnClickListener(this);

		httpUtils = new HttpUtils();
		gson = new Gson();
		// The avatar is drawn straight from the Intent URL, so it appears before the profile
		// response arrives.
		ImageLoader.getInstance().displayImage(iconUrl, avatarView);
		RequestParams params = new RequestParams();
		// The request body carries the user id plus a fixed phone type and client version. The
		// shared cookie store is attached so the request goes out with the app's session cookies.
		params.addBodyParameter("userId", userId);
		params.addBodyParameter("phoneType", "1");
		params.addBodyParameter("version", "2.2.1");

		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpMethod.POST,
				"http://appserv.sportsapp.example/SnsController/getUserSnsInfo", params,
				new PersonmainInfoCallBack(PersonmainActiviity.this));

	}

	/**
	 * Builds a full-screen, focusable popup from the personmain popup layout. Touches are routed
	 * to PersonmainTouchListener.
	 */
	private void showPopup() {

		View contentView = View.inflate(getApplicationContext(),
				R.layout.layout_popupwindow_personmain, null);

		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		// 设置PopupWindow可触摸
		popupWindow.setTouchable(true);
		// 设置非PopupWindow区域可触摸
		popupWindow
				.setTouchInterceptor(new PersonmainTouchListener(PersonmainActiviity.this));
		// A background drawable is set because PopupWindow on older Android versions ignores
		// outside touches and the back key without one.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// showAtLocation needs a window token from titleView, which is why this runs from
		// onWindowFocusChanged rather than from onCreate.
		popupWindow.showAtLocation(titleView, Gravity.CENTER, 0, 0);
	}

	private LinearLayout backgroundLayout;
	private RelativeLayout headLayout;
	private HttpUtils httpUtils;
	private Gson gson;

	/**
	 * Picks a skin from MyApplication.mapType, compared case-sensitively. "KU" keeps the layout
	 * defaults. "M5" sets a drawable background on backgroundLayout, and any other value colours
	 * both headLayout and backgroundLayout. Every non-KU skin tints the three stat views. Resource
	 * names are the prefix plus the lowercased type: "M5" gives "bg_m5" and "red_f_m5", and "X1"
	 * would give "activity_shareheath_share_x1".
	 */
	public void applySkin() {

		if (!MyApplication.getInstance().mapType.contentEquals("KU")) {
			if (MyApplication.getInstance().mapType.contentEquals("M5")) {
				StyleUtils.setViewBackground(getApplicationContext(), "bg_"
						+ MyApplication.getInstance().mapType.toLowerCase(), backgroundLayout);
				StyleUtils.setTextColor2(getApplicationContext(), "red_f_"
						+ MyApplication.getInstance().mapType.toLowerCase(), statView3);
				StyleUtils.setTextColor2(getApplicationContext(), "red_f_"
						+ MyApplication.getInstance().mapType.toLowerCase(), statView2);
				StyleUtils.setTextColor2(getApplicationContext(), "red_f_"
						+ MyApplication.getInstance().mapType.toLowerCase(), statView1);
			} else {
				StyleUtils.setBackgroundColorById(getApplicationContext(),
						"activity_shareheath_share_"
								+ MyApplication.getInstance().mapType.toLowerCase(), headLayout);
				StyleUtils.setBackgroundColorById(getApplicationContext(),
						"activity_shareheath_share_"
								+ MyApplication.getInstance().mapType.toLowerCase(), backgroundLayout);

				StyleUtils.setTextColor2(getApplicationContext(), "red_f_"
						+ MyApplication.getInstance().mapType.toLowerCase(), statView3);
				StyleUtils.setTextColor2(getApplicationContext(), "red_f_"
						+ MyApplication.getInstance().mapType.toLowerCase(), statView2);
				StyleUtils.setTextColor2(getApplicationContext(), "red_f_"
						+ MyApplication.getInstance().mapType.toLowerCase(), statView1);

			}
		}

	}

	/**
	 * These static accessors expose private fields to the callback and listener classes.
	 * setUserInfo stores the parsed profile, and the topic click stays inert until it has been
	 * called.
	 */
	public static UserInfoBean getUserInfo(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.userInfo;
	}

	public static void setUserInfo(PersonmainActiviity personmainActiviity,
			UserInfoBean infoBean) {
		personmainActiviity.userInfo = infoBean;
	}

	public static TextView getNickNameView(
			PersonmainActiviity personmainActiviity) {
		return personmainActiviity.nickNameView;
	}

	public static TextView getInfoView1(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.infoView1;
	}

	public static TextView getInfoView2(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.infoView2;
	}

	public static TextView getInfoView3(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.infoView3;
	}

	public static TextView getInfoView4(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.infoView4;
	}

	public static TextView getInfoView5(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.infoView5;
	}

	public static TextView getInfoView6(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.infoView6;
	}

	public static TextView getInfoView7(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.infoView7;
	}

	public static TextView getInfoView8(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.infoView8;
	}

	public static TextView getBioView(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.bioView;
	}

	public static TextView getStatView3(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.statView3;
	}

	public static TextView getStatView2(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.statView2;
	}

	public static TextView getStatView1(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.statView1;
	}

	public static ImageView getBgImage(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.bgImage;
	}

	public static TextView getFollowButton(
			PersonmainActiviity personmainActiviity) {
		return personmainActiviity.followButton;
	}

	public static TextView getChatButton(
			PersonmainActiviity personmainActiviity) {
		return personmainActiviity.chatButton;
	}

	public static PopupWindow getPopupWindow(
			PersonmainActiviity personmainActiviity) {
		return personmainActiviity.popupWindow;
	}

	/**
	 * Set true in onCreate and cleared after the first showPopup. Focus changes fire on both gain
	 * and loss, and the flag keeps the popup from being built again on later ones.
	 */
	private boolean showPopupPending;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (showPopupPending) {
			showPopup();
			showPopupPending = false;
		}
	}

	/**
	 * 打开预览界面
	 */
	private void openPhotoPreview(ArrayList<String> arrayList) {
		// Opens CheckPhotoActivity with the URL list under "urllist" and a fixed "position" extra
		// of 1.
		Intent temp = new Intent(this, CheckPhotoActivity.class);
		temp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		temp.putStringArrayListExtra("urllist", arrayList);
		temp.putExtra("position", 1);
		startActivity(temp);

	}

	/**
	 * Public and not assigned anywhere in this class. The follow button does nothing while it is
	 * null. "1" is treated as already followed, so a click unfollows; any other value follows.
	 */
	public String relation;

	@Override
	public void onClick(View v) {
		// These are separate ifs rather than else-ifs, but every id appears in only one condition,
		// so each click runs one branch.
		if (v.getId() == R.id.cv_utype_avatar) {
			openPhotoPreview(photoUrls);
		}
		if (v.getId() == R.id.ibt_back) {
			finish();
			onDestroy();
		}
		// Runs only after the profile response has set userInfo. The viewed user's sex comes from
		// userInfo.errDesc.
		if (v.getId() == R.id.ll_personmain_userinfo && userInfo != null) {
			Intent intent = new Intent(getApplicationContext(),
					TopicActivity.class);
			intent.putExtra("isOther", true);
			// TopicActivity is told with "isOther" that it is showing another user's topics.
			intent.putExtra("Sex", userInfo.errDesc.Sex);
			intent.putExtra("ID", userId);
			intent.putExtra("UserName", userName);
			startActivity(intent);
		}
		if (v.getId() == R.id.tv_personal_tag) {
			Intent intent = new Intent(getApplicationContext(),
					ChatActivity.class);
			intent.putExtra("userId", userId);
			intent.putExtra("userName", userName);
			intent.putExtra("icon", iconUrl);
			startActivity(intent);
		}
		if (v.getId() == R.id.btn_personal_homepage && relation != null) {
			// The two branches differ only in endpoint and callback. Each reconfigures the cookie
			// store before sending.
			if (!relation.contentEquals("1")) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("userID", userId);
				httpUtils.configCookieStore(CommonUtils.cookieStore);
				httpUtils.send(HttpMethod.POST,
						"http://appserv.sportsapp.example/SnsController/addFriend", params,
						new FollowCallBack(PersonmainActiviity.this));
				// The toast appears right after the request is queued, before any response is
				// received.
				Toast toast = Toast.makeText(getApplicationContext(), "关注成功",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				RequestParams params = new RequestParams();
				params.addBodyParameter("userID", userId);
				httpUtils.configCookieStore(CommonUtils.cookieStore);
				httpUtils.send(HttpMethod.POST,
						"http://appserv.sportsapp.example/SnsController/delFriend", params,
						new UnfollowCallBack(PersonmainActiviity.this));
				Toast toast = Toast.makeText(getApplicationContext(), "取消关注成功",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	/**
	 * The Intent extras are read before initData, because initData sends userId and displays
	 * iconUrl.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personmain);
		Intent intent = getIntent();
		userId = intent.getStringExtra("ID");
		userName = intent.getStringExtra("UserName");
		iconUrl = intent.getStringExtra("Icon");

		photoUrls.add(iconUrl);

		initViews();
		showPopupPending = true;
		// The Handler is created on the main thread, so PersonmainDismissRunnable runs there 10000
		// ms after onCreate and holds a reference to this activity.
		new Handler().postDelayed(new PersonmainDismissRunnable(this), 10000L);
		initData();
		applySkin();
	}

	/**
	 * The MobclickAgent onPause and onResume calls are paired so the analytics library can time
	 * this page.
	 */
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
	 * Lets the callback classes read the Intent-derived id and name and the Gson instance created
	 * in initData.
	 */
	public static String getUserId(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.userId;
	}

	public static String getUserName(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.userName;
	}

	public static Gson getGson(PersonmainActiviity personmainActiviity) {
		return personmainActiviity.gson;
	}

}
