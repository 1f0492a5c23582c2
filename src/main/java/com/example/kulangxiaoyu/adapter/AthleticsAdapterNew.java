/*
 * Builds the four pages of an athletics ranking ViewPager. Page 0 ranks users by country, city or
 * gym and offers join, share and help actions, while pages 1 to 3 rank by hit count, calories and
 * play time for a week, month or all-time period. Each load goes out through a request object or
 * HttpUtils with a Handler or callback, and the reply fills the page's header row and list
 * adapter. Page widgets live in fields assigned when a page is instantiated, so later loads write
 * into whichever instance of that page was built last. One wait popup and the refreshing flag are
 * shared by every load, and rankIdList is shared by the three type pages.
 */
package com.example.kulangxiaoyu.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.velvevo.oem.R;
import com.example.kulangxiaoyu.activity.A9RangeActivity;
import com.example.kulangxiaoyu.activity.A9RuleActivity;
import com.example.kulangxiaoyu.activity.AthleticsShare;
import com.example.kulangxiaoyu.activity.ChooseGymActivity;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.activity.PersonmainActiviity;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.A9CityListBean;
import com.example.kulangxiaoyu.beans.A9CountryRank;
import com.example.kulangxiaoyu.beans.A9GymListBean;
import com.example.kulangxiaoyu.beans.A9MyCity;
import com.example.kulangxiaoyu.beans.CaloriMyBean;
import com.example.kulangxiaoyu.beans.MyRankBean;
import com.example.kulangxiaoyu.beans.NumberMyBean;
import com.example.kulangxiaoyu.beans.RankBean;
import com.example.kulangxiaoyu.beans.TimeMyBean;
import com.example.kulangxiaoyu.views.A9ShareProgressBar;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import unnamed.CountryRankAdapter;
import unnamed.RankAdapter;
import unnamed.RankAdapter2;
import unnamed.RankingAdapter;
import unnamed.CitySelectDialog;
import unnamed.ConfirmDialog;
import unnamed.GymRequest;
import unnamed.HttpApiImpl;
import unnamed.NetworkRequest;
import unnamed.ResourceUtils;
import unnamed.AppPaths;
import unnamed.StyleUtils;
import unnamed.JsonUtils;
import unnamed.CommonUtils;
import unnamed.ToastUtils;
import unnamed.Logger2;
import unnamed.PrefUtils;
import unnamed.RefreshCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The adapter itself listens to the share popup's platform radio group; the rank pages use their
 * own listener classes for their period and scope radio groups.
 */
public class AthleticsAdapterNew extends PagerAdapter implements OnCheckedChangeListener{
	private Context context;
	private TextView meTextView;
	private RadioButton caloriRankRadio;
	private TextView caloriRankView;
	private CircleImageView caloriAvatarView;
	private TextView caloriNameView;
	private TextView caloriSignView;
	private TextView caloriAddressView;
	private TextView caloriCaloriView;
	private TextView caloriUnitView;
	private RadioButton numberRankRadio;
	private TextView numberRankView;
	private TextView numberUnitView;
	private CircleImageView numberAvatarView;
	private TextView numberNameView;
	private TextView numberSignView;
	private NumberMyBean numberMyBean;
	private CaloriMyBean caloriMyBean;

	/**
	 * Period codes sent to the server as the class parameter: 2 week, 1 month, 0 total. Each type
	 * page checks its total radio after attaching its listener, so the listener can overwrite this
	 * starting value with 0 before the first load.
	 */
	private int numberFilter = 2;
	private int caloriFilter = 2;
	private int timeFilter = 2;
	private RadioButton timeRankRadio;
	private TimeMyBean timeMyBean;
	private TextView timeRankView;
	private CircleImageView timeAvatarView;
	private TextView timeNameView;
	private TextView timeSignView;
	private TextView timeAddressView;
	private TextView timeDurationView;
	private TextView timeUnitView;
	private TextView numberAddressView;
	private TextView numberCaloriView;
	private RefreshListView numberListView;
	private RefreshListView caloriListView;
	private RefreshListView timeListView;
	private HttpUtils httpUtils;
	private RequestParams requestParams;
	/**
	 * JSON fragments produced by parseRankIds: index 0 is the caller's own entry, index 1 is the
	 * text before the first numbered key, and later entries are ranked users. All three type pages
	 * share this list, so each successful reply clears it before parsing.
	 */
	public List<String> rankIdList = new ArrayList<>();
	/**
	 * Backing lists for the three rank adapters; refreshRankData clears and refills only the one
	 * matching the loaded type.
	 */
	public List<NumberMyBean.NumberOhterBean> numberRankList = new ArrayList<>();
	public List<CaloriMyBean.CaloriOhterBean> caloriRankList = new ArrayList<>();
	public List<TimeMyBean.TimeOhterBean> timeRankList = new ArrayList<>();
	/**
	 * Shared by every load on every page: non-null means a wait popup is showing, and each handler
	 * dismisses it and sets it back to null so a later showWaitPopup can create a new one.
	 */
	private PopupWindow waitPopupWindow;// 等待框
	private Gson gson;
	private RankAdapter2 numberAdapter;
	private RankAdapter caloriAdapter;
	private RankingAdapter timeAdapter;
	/**
	 * Set true by a pull-to-refresh so the next showWaitPopup call skips the popup; showWaitPopup
	 * and updateCountryRank set it back to false.
	 */
	private boolean refreshing = false;
	private int currentPage = 0;// 0:周 1:月 2:总
	private int rankScope = 0;// 0:全国排名 1:城市排名 2:球馆排名
	private RadioGroup rankTypeRadioGroup;
	private RefreshListView rankListView;
	private CircleImageView gymHeadAvatarView;
	private TextView gymHeadRankView;
	private TextView gymHeadNameView;
	private TextView gymHeadMaxSpeedView;
	private TextView gymHeadAddressView;
	private A9CountryRank countryRank;
	private LinearLayout gymListContainer;
	private ListView gymListView;
	private Button joinButton;
	/**
	 * Recomputed by refreshJoinButton from the stored join time; the join button sends its city
	 * request only while this is true.
	 */
	private boolean canJoinA9 = true;
	private Button setCityButton;
	private PopupWindow sharePopupWindow;
	private RelativeLayout sharePopupLayout;
	private RelativeLayout shareLayout;
	private RadioGroup shareRadioGroup;
	private RelativeLayout shareCodeLayout;
	private ImageView shareCodeImageView;
	private int myRank = 0;// 我的全国排名
	private int rankTotal = 0;// 全国总数
	private int myMaxSpeed = 0;// 我的最大速度
	private A9ShareProgressBar shareProgressBar;

	private RelativeLayout pageHeadLayout;

	private TextView noGymTextView;

	private TextView gymRankTitleView;

	private TextView cityTitleView;

	private TextView currentCityTextView;

	private RelativeLayout gymRankTitleLayout;

	private TextView shareSupportView;

	/**
	 * Messages arrive after the delays set in onCheckedChanged and in the share popup's click
	 * listener; any code other than 100 to 103 and 105 is ignored.
	 */
	private Handler shareHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100) {// qq分享 需要截屏分享
				shareWithImage(QQ.NAME);
			} else if (msg.what == 101) {// qq空间分享 需要截屏分享
				shareWithImage(QZone.NAME);
			} else if (msg.what == 102) {// 微信好友分享 分享应用下载分享到微信
				shareAppLink(Wechat.NAME);
			} else if (msg.what == 103) {// 微信朋友圈 分享应用下载分享到微信朋友圈
				shareAppLink(WechatMoments.NAME);
			} else if (msg.what == 105) {
				sharePopupLayout.setVisibility(View.GONE);
				sharePopupWindow.dismiss();
			}
		}
	};

	private RelativeLayout headRelativeLayout;

	private CircleImageView shareAvatarView;

	private TextView shareNameView;

	private TextView shareCountryRankView;

	/**
	 * Only creates the HTTP helper, an empty parameter holder and the Gson instance; no widgets
	 * exist until the ViewPager calls instantiateItem.
	 */
	public AthleticsAdapterNew(Context context) {
		this.context = context;
		httpUtils = new HttpUtils();// 请求
		requestParams = new RequestParams();// 请求提交数据载体
		gson = new Gson();
	}

	@SuppressWarnings("deprecation")
	public int getCount() {
		// Four fixed pages: 0 country, city or gym ranking, 1 hit count, 2 calories, 3 play time.
		return 4;
	}

	@SuppressWarnings("deprecation")
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view; the widget fields still point at that page's views until
		// instantiateItem builds it again.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The standard page layout is inflated and its header styled first; for position 0 this
		// view is replaced by the A9 layout below, which initCountryPage styles on its own.
		View view = View.inflate(context, R.layout.viewpager_athletic, null);

		pageHeadLayout = (RelativeLayout) view
				.findViewById(R.id.athletic_head);
		meTextView = (TextView) view.findViewById(R.id.me);

		// Any mapType other than ku, compared case-insensitively, picks resources by name with the
		// lowercased type appended, so M5 gives popubg_m5 and athletic_me_bcg_m5; ku uses the
		// item_bg color instead.
		if (!MyApplication.getInstance().mapType.equalsIgnoreCase("ku")) {
			StyleUtils.setBackgroundColorById(
					context,
					"popubg_"
							+ MyApplication.getInstance().mapType
									.toLowerCase(),
					pageHeadLayout);
			StyleUtils.setViewBackground(
					context,
					"athletic_me_bcg_"
							+ MyApplication.getInstance().mapType
									.toLowerCase(),
					meTextView);
		} else {
			pageHeadLayout.setBackgroundColor(context
					.getResources().getColor(
							R.color.item_bg));
		}

		// Any position above 2 falls to the time page; each init method binds its widgets and
		// listeners and starts that page's first load.
		if (position == 0) {
			view = View.inflate(context, R.layout.viewpager_a9_athletic, null);
			initCountryPage(view);
		} else if (position == 1) {
			initNumberPage(view);
		} else if (position == 2) {
			initCaloriPage(view);
		} else {
			initTimePage(view);
		}
		((ViewPager) container).addView(view);
		return view;
	}

	/**
	 * 初始化全国排名
	 * 
	 * @param view
	 */
	private void initCountryPage(View view) {

		// Widgets go into fields so the load handlers and the share popup can update them later;
		// headRelativeLayout is also the anchor the share popup is shown at.
		headRelativeLayout = (RelativeLayout) view
				.findViewById(R.id.athletic_head);

		meTextView = (TextView) view
				.findViewById(R.id.me);

		// Same mapType rule as instantiateItem, applied to this page's head; in the ku branch the
		// pageHeadLayout field set in instantiateItem gets the item_bg color.
		if (!MyApplication.getInstance().mapType.equalsIgnoreCase("ku")) {
			StyleUtils.setBackgroundColorById(
					context,
					"popubg_"
							+ MyApplication.getInstance().mapType
									.toLowerCase(),
					headRelativeLayout);
		} else {
			pageHeadLayout.setBackgroundColor(context
					.getResources().getColor(
							R.color.item_bg));
		}

		gymHeadAvatarView = (CircleImageView) view
				.findViewById(R.id.athletic_lv_head_civ_head);
		gymHeadRankView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_ranking);
		gymHeadNameView = (TextView) view
				.findViewById(R.id.tv_user_name);
		gymHeadAddressView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_address);
		gymHeadMaxSpeedView = (TextView) view
				.findViewById(R.id.max_speed);
		meTextView = (TextView) view
				.findViewById(R.id.me);
		meTextView.setVisibility(View.VISIBLE);
		// On the country page the me label is shown and the underline hidden.
		underLineView = (View) view
				.findViewById(R.id.under_line);
		underLineView.setVisibility(View.GONE);

		rankListView = (RefreshListView) view
				.findViewById(R.id.viewpager_athletic_listview);

		gymListContainer = (LinearLayout) view
				.findViewById(R.id.ll_gym_list);
		gymListView = (ListView) view.findViewById(R.id.gym_list);

		noGymTextView = (TextView) view
				.findViewById(R.id.tv_no_gym);
		setCityButton = (Button) view.findViewById(R.id.btn_set_city);
		gymRankTitleView = (TextView) view
				.findViewById(R.id.title_gym_rank);
		cityTitleView = (TextView) view
				.findViewById(R.id.title_city_current);
		currentCityTextView = (TextView) view
				.findViewById(R.id.title_current_city);
		selectCityLayout = (LinearLayout) view
				.findViewById(R.id.ll_select_city);
		gymRankTitleLayout = (RelativeLayout) view
				.findViewById(R.id.rl_title_gym_rank);

		// One listener serves both the set-city button and the city bar, and each opens the
		// server's city list through loadCitySelection.
		OnClickListener selectCityListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadCitySelection();
			}
		};
		setCityButton.setOnClickListener(selectCityListener);
		selectCityLayout.setOnClickListener(selectCityListener);

		rankTypeRadioGroup = (RadioGroup) view
				.findViewById(R.id.viewpager_athletic_radio_group);
		countryRadio = (RadioButton) view
				.findViewById(R.id.viewpager_athletic_radio_country);
		// A pull re-runs the current scope through onRankScopeChanged, mapping rankScope 0, 1 and
		// 2 back to the country, city and gym radio ids; refreshing is set first and
		// updateCountryRank clears it once the list is refilled.
		rankListView.setonRefreshListener(new RefreshCallback() {

			@Override
			public void onRefresh() {
				refreshing = true;
				switch (rankScope) {
				case 0:
					onRankScopeChanged(R.id.viewpager_athletic_radio_country);
					break;
				case 1:
					onRankScopeChanged(R.id.viewpager_athletic_radio_city);
					break;
				case 2:
					onRankScopeChanged(R.id.viewpager_athletic_radio_gym);
					break;
				default:
					break;
				}
			}

			@Override
			public void onRefreshFinished() {
			}
		});
		// The listener is attached before the country radio is checked, so that check goes through
		// onRankScopeChanged and loads the country ranking as the page's first request.
		rankTypeRadioGroup
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						onRankScopeChanged(checkedId);
					}
				});

		// 默认选择全国排行
		countryRadio.setChecked(true);

		joinButton = (Button) view.findViewById(R.id.bt_in);
		joinButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Joining needs a known location: without currentLocation a confirm-only dialog
				// shows link_first, and with one the city request runs only while canJoinA9 holds.
				if (MyApplication.getInstance().currentLocation == null) {
					ConfirmDialog dialog = new ConfirmDialog(context, context
							.getResources().getString(R.string.link_first), "",
							null);
					dialog.show();
					dialog.showConfirmButton(true);
					dialog.showCancelButton(false);
				} else {
					if (canJoinA9) {
						requestCityFromServer();
					}
				}

			}

			// Asks the server for the user's city. A parsed reply stores the city name under the
			// session user id plus MYCITYNAME and starts ChooseGymActivity for result with code
			// 101, so context must be an Activity; an unparsable reply toasts a prompt and shows
			// the set-city state.
			private void requestCityFromServer() {
				GymRequest request = new GymRequest();
				@SuppressLint("HandlerLeak")
				Handler handler = new Handler() {
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 1:
							A9MyCity city = new A9MyCity();
							A9MyCity myCity = (A9MyCity) JsonUtils.fromJson(
									msg.obj.toString(), city);
							if (myCity != null) {
								PrefUtils.putString(context, MyApplication.sessionUserId
										+ "MYCITYNAME",
										myCity.errDesc.CityName);
								((Activity) context).startActivityForResult(
										new Intent(context,
												ChooseGymActivity.class),
										ACTIVITY_REQUEST_SET_CITY);
							} else {
								ToastUtils
										.showToastRes(context,
												R.string.a9_pelese_seletor_city,
												Toast.LENGTH_SHORT);
								showNoGym();
							}

							break;
						case 0:
							Toast.makeText(context, "请求数据失败",
									Toast.LENGTH_SHORT).show();
							break;
						case -1:
							Toast.makeText(context,
									context.getString(R.string.nonet1),
									Toast.LENGTH_SHORT).show();
							break;
						}
					};
				};
				request.getMyCity(handler);
			}
		});

		// Runs right after joinButton is bound, so the button's style reflects the stored join
		// time from the start.
		refreshJoinButton();

		Button shareButton = (Button) view
				.findViewById(R.id.bt_share);
		shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showSharePopup();
			}
		});
		Button helpButton = (Button) view.findViewById(R.id.bt_help);
		helpButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context,
						A9RuleActivity.class));

			}
		});
	}

	/**
	 * Needs joinButton, which only initCountryPage assigns, and does nothing while no session user
	 * id is set. The window is 2 * 60 * 60 * 1000 = 7,200,000 ms: a join stored 7,000,000 ms ago
	 * gives false and bg_bt_in_m4, while one stored 7,300,000 ms ago gives true and
	 * bg_red_bt_in_m4.
	 */
	public void refreshJoinButton() {
		if (MyApplication.sessionUserId != null) {

			long joinA9Time = PrefUtils.getLong(context, MyApplication.sessionUserId + "isCanJoinA9");
			canJoinA9 = System.currentTimeMillis() - joinA9Time >= 2 * 60 * 60 * 1000;
			if (canJoinA9) {
				joinButton.setBackgroundResource(R.drawable.bg_red_bt_in_m4);
			} else {
				joinButton.setBackgroundResource(R.drawable.bg_bt_in_m4);
			}

		}
	}

	/**
	 * Builds a new share card on every call from values updateCountryRank left in fields: icon,
	 * name, max speed, and myRank over rankTotal. The card's platform radio group reports to this
	 * adapter's onCheckedChanged, and a tap outside the card fades it and closes the popup.
	 */
	public void showSharePopup() {
		View view = View.inflate(context, R.layout.activity_a9_share, null);
		sharePopupLayout = (RelativeLayout) view
				.findViewById(R.id.rl_share_popu);
		shareLayout = (RelativeLayout) view
				.findViewById(R.id.rl_share);
		shareRadioGroup = (RadioGroup) view
				.findViewById(R.id.share_radio);
		shareCodeLayout = (RelativeLayout) view
				.findViewById(R.id.rl_code);
		shareCodeImageView = (ImageView) view
				.findViewById(R.id.suopai_code);

		shareAvatarView = (CircleImageView) view
				.findViewById(R.id.athletic_lv_head_civ_head);
		ImageLoader.getInstance().displayImage(myIconUrl, shareAvatarView);
		shareNameView = (TextView) view
				.findViewById(R.id.tv_user_name);
		shareNameView.setText(myUserName);

		shareProgressBar = (A9ShareProgressBar) view
				.findViewById(R.id.speed_arcProgressBar);
		// The arc spans 270 degrees for a speed of 300, so degree = speed * 270 / 300: a max speed
		// of 150 gives 135 degrees and 200 gives 180. The float literals keep the division from
		// truncating.
		shareProgressBar.setDegree(myMaxSpeed * 270.0f / 300.0f,
				false, myMaxSpeed);
		shareCountryRankView = (TextView) view
				.findViewById(R.id.my_country_rank);
		shareCountryRankView.setText(JsonUtils.formatRank(myRank,
				rankTotal));

		shareSupportView = (TextView) view
				.findViewById(R.id.support);

		shareRadioGroup.setOnCheckedChangeListener(this);
		// Encodes a fixed string as the card's QR image; if encoding fails, the stack trace is
		// printed and the image stays empty.
		try {
			Bitmap bmp = createQrBitmap(
					"http://a.app.qq.com/o/simple.jsp?pkgname=com.velvevo.oem");
			shareCodeImageView.setImageBitmap(bmp);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		sharePopupWindow = new PopupWindow(view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		// 设置Popup其它属性
		sharePopupWindow.setTouchable(true);
		// The interceptor returns false, so touches pass to the card and its radio buttons as
		// usual.
		sharePopupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		sharePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Anchored to headRelativeLayout, so initCountryPage must have run before the card can be
		// shown.
		sharePopupWindow.showAtLocation(headRelativeLayout, Gravity.CENTER, 0, 0);
		YoYo.with(Techniques.FadeIn).duration(1000).playOn(shareLayout);
		// A tap on the outer layer fades the card over 500 ms and schedules message 105 at the
		// same delay, so the popup closes once the fade ends.
		sharePopupLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				YoYo.with(Techniques.FadeOut).duration(500).playOn(shareLayout);
				shareHandler.sendEmptyMessageDelayed(105, 500);
			}
		});
	}

	/**
	 * 截取分享界面保存为图片后分享
	 * 
	 * @param platform
	 */
	private void shareWithImage(String platform) {
		// The old image is deleted first, so the exists check after writing reflects this attempt;
		// the card is written as a JPEG at quality 90. If the output stream cannot be opened, no
		// file exists and share_fail is toasted instead of opening the share dialog.
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		File imageFile = new File(AppPaths.SHARE_IMAGE_PATH);
		if (imageFile.exists()) {
			imageFile.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(imageFile);
			CommonUtils.getViewBitmap(shareLayout).compress(
					Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (imageFile.exists()) {
			oks.setTitle("智能羽球");
			oks.setTitleUrl("www.sports-app.example");
			oks.setText("智能羽球");
			oks.setImagePath(AppPaths.SHARE_IMAGE_PATH);
			oks.setDialogMode();
			oks.setPlatform(platform);
			oks.show(context);
		} else {
			ToastUtils.showToastRes(context, R.string.share_fail, 0);
		}
	}

	/**
	 * 分享应用下载链接
	 * 
	 * @param platform
	 */
	private void shareAppLink(String platform) {
		// Shares the app title, with the same fixed link set as title, content and site URL, and
		// the share card view attached; show receives the application context rather than the
		// activity.
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle(context.getString(R.string.app_name_str));
		oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.velvevo.oem");
		oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.velvevo.oem");
		oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.velvevo.oem");
		oks.setViewToShare(shareLayout);
		oks.setText(context.getString(R.string.app_name_str));
		oks.setDialogMode();
		oks.setPlatform(platform);
		oks.show(context.getApplicationContext());
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Every platform case does the same steps: hide the choice buttons, show the QR block and
		// support text, then post that platform's code after 200 ms so the newly shown views are
		// laid out before the card is captured or shared. Unknown ids are ignored.
		switch (checkedId) {
		case R.id.rb_qq:
			shareCodeLayout.setVisibility(View.VISIBLE);
			shareSupportView.setVisibility(View.VISIBLE);
			shareRadioGroup.setVisibility(View.GONE);
			shareHandler.sendEmptyMessageDelayed(100, 200);
			break;
		case R.id.rb_qqzoneshare:
			shareCodeLayout.setVisibility(View.VISIBLE);
			shareSupportView.setVisibility(View.VISIBLE);
			shareRadioGroup.setVisibility(View.GONE);
			shareHandler.sendEmptyMessageDelayed(101, 200);
			break;
		case R.id.rb_weixin:
			shareCodeLayout.setVisibility(View.VISIBLE);
			shareSupportView.setVisibility(View.VISIBLE);
			shareRadioGroup.setVisibility(View.GONE);
			shareHandler.sendEmptyMessageDelayed(102, 200);
			break;
		case R.id.rb_pengyouquanshare:
			shareCodeLayout.setVisibility(View.VISIBLE);
			shareSupportView.setVisibility(View.VISIBLE);
			shareRadioGroup.setVisibility(View.GONE);
			shareHandler.sendEmptyMessageDelayed(103, 200);
			break;
		default:
			break;
		}
	}

	/**
	 * Rank state: header and list visible, no-gym text and gym list hidden; updateCountryRank
	 * calls this before filling the list.
	 */
	private void showRankLayout() {
		headRelativeLayout.setVisibility(View.VISIBLE);
		rankListView.setVisibility(View.VISIBLE);
		noGymTextView.setVisibility(View.GONE);
		gymListContainer.setVisibility(View.GONE);
	}

	/**
	 * Gym-scope state for a city that has gyms: the rank, city and set-city widgets are hidden and
	 * the gym list is shown. A tap opens A9RangeActivity with that row's ID and Name as gymid and
	 * gymname, read from the same errDesc list the adapter draws.
	 */
	private void showGymList(final A9GymListBean gymListBean) {

		headRelativeLayout.setVisibility(View.GONE);
		rankListView.setVisibility(View.GONE);
		noGymTextView.setVisibility(View.GONE);
		setCityButton.setVisibility(View.GONE);
		gymListContainer.setVisibility(View.VISIBLE);
		cityTitleView.setVisibility(View.GONE);
		currentCityTextView.setVisibility(View.GONE);
		selectCityLayout.setVisibility(View.GONE);

		GymListAdapter adapter = new GymListAdapter(gymListBean);
		gymListView.setAdapter(adapter);
		gymListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context, A9RangeActivity.class);
				intent.putExtra("gymid",
						gymListBean.errDesc.get(position).ID);
				intent.putExtra("gymname",
						gymListBean.errDesc.get(position).Name);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * Hides the rank and gym views and shows the no-gym text, then checks the city radio.
	 * RadioGroup.check fires rankTypeRadioGroup's listener when the selection changes, so this
	 * falls back to loading the city ranking, and that load's updateCountryRank hides the text
	 * again.
	 */
	private void showGymEmptyState() {
		headRelativeLayout.setVisibility(View.GONE);
		rankListView.setVisibility(View.GONE);
		gymListContainer.setVisibility(View.GONE);
		cityTitleView.setVisibility(View.GONE);
		currentCityTextView.setVisibility(View.GONE);
		selectCityLayout.setVisibility(View.GONE);

		noGymTextView.setVisibility(View.VISIBLE);

		rankTypeRadioGroup.check(R.id.viewpager_athletic_radio_city);
	}

	/**
	 * Used when no city is known: reuses the empty state, including the switch to city scope, but
	 * swaps the no-gym text for the set-city button.
	 */
	private void showNoGym() {
		showGymEmptyState();
		noGymTextView.setVisibility(View.GONE);
		setCityButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Rows come straight from gymList.errDesc; showGymList is reached only after loadGymList has
	 * checked that list is non-null and non-empty. getItemId returns the row position.
	 */
	class GymListAdapter extends BaseAdapter {
		private A9GymListBean gymList = new A9GymListBean();

		public GymListAdapter(A9GymListBean gymListBean) {
			gymList = gymListBean;
		}

		@Override
		public int getCount() {
			return gymList.errDesc.size();
		}

		@Override
		public Object getItem(int position) {
			return gymList.errDesc.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled rows are reused without a holder, so the child views are looked up again on
			// every call.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_list_gym,
						null);
			}

			TextView index = (TextView) convertView
					.findViewById(R.id.index_gym);
			TextView gymName = (TextView) convertView
					.findViewById(R.id.name_gym);
			TextView gymCount = (TextView) convertView
					.findViewById(R.id.count_gym);
			RelativeLayout gymLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_gum);

			// Odd positions get color_15_white and even ones transparent, giving alternating rows;
			// the index shown is position + 1, so the first row reads 1.
			if (position % 2 != 0) {
				StyleUtils
						.setBackgroundColorById(context, "color_15_white",
								gymLayout);
			} else {
				StyleUtils.setBackgroundColorById(context, "transparent",
						gymLayout);
			}

			index.setText((position + 1) + "");
			gymName.setText(gymList.errDesc.get(position).Name);
			gymCount.setText(gymList.errDesc.get(position).Count);
			return convertView;
		}
	};

	/**
	 * Period of the last tab change on any type page: 0 week, 1 month, 2 total, the reverse of the
	 * filter codes where week is 2 and total is 0.
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	private LinearLayout selectCityLayout;

	/**
	 * 初始化投入次数
	 * 
	 * @param view
	 */
	@SuppressLint("HandlerLeak")
	private void initNumberPage(final View view) {

		// The radio group is final so the share button can read the checked period when it is
		// clicked, not when the page is built.
		final RadioGroup radioGroup = (RadioGroup) view
				.findViewById(R.id.viewpager_athletic_radio_group);

		numberRankRadio = (RadioButton) view
				.findViewById(R.id.viewpager_athletic_radio_total);
		// M5 swaps the segmented radio backgrounds: the total radio takes the left selector, week
		// the right one and month the center one.
		if (MyApplication.getInstance().mapType
				.equalsIgnoreCase("M5")) {
			StyleUtils
					.setViewBackground(context,
							"selector_athletic_radio_left_m5",
							numberRankRadio);
		}

		RadioButton numberWeekRadio = (RadioButton) view
				.findViewById(R.id.viewpager_athletic_radio_week);
		if (MyApplication.getInstance().mapType
				.equalsIgnoreCase("M5")) {
			StyleUtils
					.setViewBackground(context,
							"selector_athletic_radio_right_m5",
							numberWeekRadio);
		}

		RadioButton numberMonthRadio = (RadioButton) view
				.findViewById(R.id.viewpager_athletic_radio_month);
		if (MyApplication.getInstance().mapType
				.equalsIgnoreCase("M5")) {
			StyleUtils.setViewBackground(context,
					"selector_athletic_radio_center_m5",
					numberMonthRadio);
		}

		Button shareNumberButton = (Button) view
				.findViewById(R.id.yaoyiyao);
		numberRankView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_ranking);
		numberUnitView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_unit);
		numberAvatarView = (CircleImageView) view
				.findViewById(R.id.athletic_lv_head_civ_head);
		numberNameView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_name);
		numberSignView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_sign);
		numberAddressView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_address);
		numberCaloriView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_calori);
		numberListView = (RefreshListView) view
				.findViewById(R.id.viewpager_athletic_listview);
		// The adapter is created once and reused when the page is rebuilt, so it keeps wrapping
		// the same numberRankList instance.
		if (numberAdapter == null) {
			numberAdapter = new RankAdapter2(context, numberRankList);
		}
		numberListView.setAdapter(numberAdapter);
		// The pull sets refreshing before loading, so the first showWaitPopup call in loadRanking
		// skips the popup and clears the flag.
		numberListView.setonRefreshListener(new RefreshCallback() {

			@Override
			public void onRefresh() {
				refreshing = true;
				loadRanking(0);
			}

			@Override
			public void onRefreshFinished() {
			}
		});
		// Tapping one's own avatar selects the personal tab, which requires context to be
		// MainActivity; any other context makes the cast throw ClassCastException.
		numberAvatarView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				((MainActivity) context).tabGroup.check(R.id.rb_personal);
			}
		});
		// Position 0 is not a data row, so row n reads numberRankList index n - 1; taps are
		// ignored while RefreshListView.moved is set.
		numberListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				if (!RefreshListView.moved && position > 0) {
					Intent intent = new Intent(context,
							PersonmainActiviity.class);
					intent.putExtra("ID",
							numberRankList.get(position - 1).ID);
					intent.putExtra("UserName",
							numberRankList.get(position - 1).UserName);
					intent.putExtra("Icon",
							numberRankList.get(position - 1).Icon);
					context.startActivity(intent);
				}
			}
		});
		// The share button is offered only when isChineseLocale is true; otherwise it is hidden.
		if (MyApplication.getInstance().isChineseLocale()) {
			shareNumberButton
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// getSelectedPeriod turns the checked radio into the same code as the
							// filters, which AthleticsShare receives as currentPager.
							int i = getSelectedPeriod(radioGroup);
							startShareActivity(0, i);
						}
					});
		} else {
			shareNumberButton.setVisibility(View.GONE);
		}
		// loadRanking(0) on the line after the check runs whether or not checking the total radio
		// triggered this listener.
		radioGroup.setOnCheckedChangeListener(new NumberRankChangeListener());
		numberRankRadio.setChecked(true);
		loadRanking(0);
	}

	/**
	 * 投入次数排名切换监听器
	 */
	class NumberRankChangeListener implements OnCheckedChangeListener {
		/**
		 * Each period sets the filter code sent to the server and the shared currentPage, then
		 * reloads hit counts: month gives numberFilter 1 and currentPage 1, total gives 0 and 2.
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.viewpager_athletic_radio_week:
				numberFilter = 2;
				setCurrentPage(0);
				loadRanking(0);
				break;
			case R.id.viewpager_athletic_radio_month:
				numberFilter = 1;
				setCurrentPage(1);
				loadRanking(0);
				break;
			case R.id.viewpager_athletic_radio_total:
				numberFilter = 0;
				setCurrentPage(2);
				loadRanking(0);
				break;
			}
		}
	}

	/**
	 * 初始化卡路里消耗
	 * 
	 */
	private void initCaloriPage(final View view) {
		// Same wiring as initNumberPage with type 1 and caloriRankList, except the period listener
		// is attached and total checked before the share and click handlers are bound.
		final RadioGroup radioGroup = (RadioGroup) view
				.findViewById(R.id.viewpager_athletic_radio_group);
		caloriRankRadio = (RadioButton) view
				.findViewById(R.id.viewpager_athletic_radio_total);
		if (MyApplication.getInstance().mapType
				.equalsIgnoreCase("M5")) {
			StyleUtils
					.setViewBackground(context,
							"selector_athletic_radio_left_m5",
							caloriRankRadio);
		}

		RadioButton caloriWeekRadio = (RadioButton) view
				.findViewById(R.id.viewpager_athletic_radio_week);
		if (MyApplication.getInstance().mapType
				.equalsIgnoreCase("M5")) {
			StyleUtils
					.setViewBackground(context,
							"selector_athletic_radio_right_m5",
							caloriWeekRadio);
		}

		RadioButton caloriMonthRadio = (RadioButton) view
				.findViewById(R.id.viewpager_athletic_radio_month);
		if (MyApplication.getInstance().mapType
				.equalsIgnoreCase("M5")) {
			StyleUtils.setViewBackground(context,
					"selector_athletic_radio_center_m5",
					caloriMonthRadio);
		}

		Button shareCaloriButton = (Button) view
				.findViewById(R.id.yaoyiyao);
		caloriRankView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_ranking);
		caloriUnitView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_unit);
		caloriAvatarView = (CircleImageView) view
				.findViewById(R.id.athletic_lv_head_civ_head);
		caloriNameView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_name);
		caloriSignView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_sign);
		caloriAddressView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_address);
		caloriCaloriView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_calori);
		caloriListView = (RefreshListView) view
				.findViewById(R.id.viewpager_athletic_listview);

		if (caloriAdapter == null) {
			caloriAdapter = new RankAdapter(context, caloriRankList);
		}
		caloriListView.setAdapter(caloriAdapter);
		caloriListView.setonRefreshListener(new RefreshCallback() {

			@Override
			public void onRefresh() {
				refreshing = true;
				loadRanking(1);
			}

			@Override
			public void onRefreshFinished() {
			}
		});
		radioGroup.setOnCheckedChangeListener(new CaloriRankChangeListener());
		caloriRankRadio.setChecked(true);
		if (MyApplication.getInstance().isChineseLocale()) {
			shareCaloriButton
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							int i = getSelectedPeriod(radioGroup);
							startShareActivity(1, i);
						}
					});
		} else {
			shareCaloriButton.setVisibility(View.GONE);
		}
		caloriAvatarView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				((MainActivity) context).tabGroup.check(R.id.rb_personal);
			}
		});
		// Same header offset as the hit-count page: row n reads caloriRankList index n - 1.
		caloriListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (!RefreshListView.moved && arg2 > 0) {

					Intent intent = new Intent(context,
							PersonmainActiviity.class);
					intent.putExtra("ID",
							caloriRankList.get(arg2 - 1).ID);
					intent.putExtra("UserName",
							caloriRankList.get(arg2 - 1).UserName);
					intent.putExtra("Icon",
							caloriRankList.get(arg2 - 1).Icon);
					context.startActivity(intent);
				}
			}
		});
		loadRanking(1);
	}

	/**
	 * 卡路里排名切换监听器
	 */
	class CaloriRankChangeListener implements OnCheckedChangeListener {
		/**
		 * Same period codes as NumberRankChangeListener, written to caloriFilter, with calories
		 * (type 1) reloaded.
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.viewpager_athletic_radio_week:
				caloriFilter = 2;
				setCurrentPage(0);
				loadRanking(1);
				break;
			case R.id.viewpager_athletic_radio_month:
				caloriFilter = 1;
				setCurrentPage(1);
				loadRanking(1);
				break;
			case R.id.viewpager_athletic_radio_total:
				caloriFilter = 0;
				setCurrentPage(2);
				loadRanking(1);
				break;
			}
		}
	}

	/**
	 * These getters return the caller's own entry from the last successful reply of each type, or
	 * null before any load succeeds; startShareActivity passes them as myInfo.
	 */
	public NumberMyBean getNumberMyBean() {
		return numberMyBean;
	}

	public CaloriMyBean getCaloriMyBean() {
		return caloriMyBean;
	}

	/**
	 * 初始化打球时间
	 * 
	 */
	private void initTimePage(final View view) {
		// Mirrors the calorie page for type 2 with timeRankList and a RankingAdapter.
		final RadioGroup radioGroup = (RadioGroup) view
				.findViewById(R.id.viewpager_athletic_radio_group);
		timeRankRadio = (RadioButton) view
				.findViewById(R.id.viewpager_athletic_radio_total);
		if (MyApplication.getInstance().mapType
				.equalsIgnoreCase("M5")) {
			StyleUtils
					.setViewBackground(context,
							"selector_athletic_radio_left_m5",
							timeRankRadio);
		}

		RadioButton timeWeekRadio = (RadioButton) view
				.findViewById(R.id.viewpager_athletic_radio_week);
		if (MyApplication.getInstance().mapType
				.equalsIgnoreCase("M5")) {
			StyleUtils
					.setViewBackground(context,
							"selector_athletic_radio_right_m5",
							timeWeekRadio);
		}

		RadioButton timeMonthRadio = (RadioButton) view
				.findViewById(R.id.viewpager_athletic_radio_month);
		if (MyApplication.getInstance().mapType
				.equalsIgnoreCase("M5")) {
			StyleUtils.setViewBackground(context,
					"selector_athletic_radio_center_m5",
					timeMonthRadio);
		}

		Button shareTimeButton = (Button) view
				.findViewById(R.id.yaoyiyao);
		timeRankView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_ranking);
		timeUnitView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_unit);
		timeAvatarView = (CircleImageView) view
				.findViewById(R.id.athletic_lv_head_civ_head);
		timeNameView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_name);
		timeSignView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_sign);
		timeAddressView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_address);
		// The header's calorie slot is reused on this page to show Duration.
		timeDurationView = (TextView) view
				.findViewById(R.id.athletic_lv_head_tv_calori);
		timeListView = (RefreshListView) view
				.findViewById(R.id.viewpager_athletic_listview);

		if (timeAdapter == null) {
			timeAdapter = new RankingAdapter(context, timeRankList);
		}
		timeListView.setAdapter(timeAdapter);
		timeListView.setonRefreshListener(new RefreshCallback() {

			@Override
			public void onRefresh() {
				refreshing = true;
				loadRanking(2);
			}

			@Override
			public void onRefreshFinished() {
			}
		});
		radioGroup.setOnCheckedChangeListener(new TimeRankChangeListener());
		timeRankRadio.setChecked(true);
		if (MyApplication.getInstance().isChineseLocale()) {
			shareTimeButton
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							int i = getSelectedPeriod(radioGroup);
							startShareActivity(2, i);
						}
					});
		} else {
			shareTimeButton.setVisibility(View.GONE);
		}
		timeAvatarView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				((MainActivity) context).tabGroup.check(R.id.rb_personal);
			}
		});
		timeListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (!RefreshListView.moved && arg2 > 0) {
					Intent intent = new Intent(context,
							PersonmainActiviity.class);
					intent.putExtra("ID",
							timeRankList.get(arg2 - 1).ID);
					intent.putExtra("UserName",
							timeRankList.get(arg2 - 1).UserName);
					intent.putExtra("Icon",
							timeRankList.get(arg2 - 1).Icon);
					context.startActivity(intent);
				}
			}
		});
		loadRanking(2);
	}

	/**
	 * 时长排名切换监听器
	 */
	class TimeRankChangeListener implements OnCheckedChangeListener {
		/**
		 * Same period codes again, written to timeFilter, with play time (type 2) reloaded.
		 */
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.viewpager_athletic_radio_week:
				timeFilter = 2;
				setCurrentPage(0);
				loadRanking(2);
				break;
			case R.id.viewpager_athletic_radio_month:
				timeFilter = 1;
				setCurrentPage(1);
				loadRanking(2);
				break;
			case R.id.viewpager_athletic_radio_total:
				timeFilter = 0;
				setCurrentPage(2);
				loadRanking(2);
				break;
			}
		}
	}

	public TimeMyBean getTimeMyBean() {
		return timeMyBean;
	}

	private RadioButton countryRadio;

	private View underLineView;

	/**
	 * 加载排名数据
	 * 
	 * @param type
	 *            0:投入次数 1:消耗卡路里 2：玩球时间
	 */
	public void loadRanking(final int type) {
		// type picks the header view the wait popup is centered on and the filter code to send; a
		// type outside 0 to 2 leaves filter empty and shows no popup.
		if (type == 0) {
			showWaitPopup(numberRankView);
		} else if (type == 1) {
			showWaitPopup(caloriRankView);
		} else if (type == 2) {
			showWaitPopup(timeRankView);
		}
		String filter = "";
		if (type == 0) {
			filter = String.valueOf(numberFilter);
		} else if (type == 1) {
			filter = String.valueOf(caloriFilter);
		} else if (type == 2) {
			filter = String.valueOf(timeFilter);
		}

		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (waitPopupWindow != null) {
					waitPopupWindow.dismiss();
					waitPopupWindow = null;
				}
				switch (msg.what) {
				case 1:
					rankIdList.clear();
					parseRankIds(msg.obj.toString(), 0);
					refreshRankData(type);
					break;
				case 0:
					Toast.makeText(context, "请求数据失败", Toast.LENGTH_SHORT).show();
					break;
				case -1:
					Toast.makeText(context,
							context.getString(R.string.nonet1),
							Toast.LENGTH_SHORT).show();
					break;
				}
			};
		};
		// The same type, filter and page 0 are also posted below through httpUtils, and both
		// success paths rebuild the same page from rankIdList.
		HttpApiImpl r = new HttpApiImpl();
		r.getRankByType(String.valueOf(type), filter, "0", handler);

		requestParams = new RequestParams();
		if (type == 0) {
			showWaitPopup(numberRankView);
			// requestParams is rebuilt above for each call, so body parameters added here start
			// from an empty object.
			requestParams.addBodyParameter("class",
					String.valueOf(numberFilter));
		} else if (type == 1) {
			showWaitPopup(caloriRankView);
			requestParams.addBodyParameter("class",
					String.valueOf(caloriFilter));
		} else if (type == 2) {
			showWaitPopup(timeRankView);
			requestParams.addBodyParameter("class", String.valueOf(timeFilter));
		}

		requestParams.addBodyParameter("type", String.valueOf(type));
		requestParams.addBodyParameter("page", "0");
		// The cookie store held by CommonUtils goes with this request.
		httpUtils.configCookieStore(CommonUtils.cookieStore);

		httpUtils.send(HttpMethod.POST,
				"http://appserv.sports-app.example/SportController/getRankByType",
				requestParams, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						Logger2.error("AthleticsAdapter", "连接服务器失败"
								+ arg1);
						if (waitPopupWindow != null) {
							waitPopupWindow.dismiss();
							waitPopupWindow = null;
						}
						Toast.makeText(context,
								context.getString(R.string.nonet1),
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						String json = arg0.result;
						// Success is detected by the literal "ret":"0" in the body rather than by
						// parsing; any other body dismisses the popup and toasts a failure.
						if (arg0.result.contains("\"ret\":\"0\"")) {
							rankIdList.clear();
							parseRankIds(json, 0);
							refreshRankData(type);
						} else {
							if (waitPopupWindow != null) {
								waitPopupWindow.dismiss();
								waitPopupWindow = null;
							}
							Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
	}

	/**
	 * Passes type as currentFrag and the period code as currentPager, with that type's own-entry
	 * bean as myInfo in the bundle; a type outside 0 to 2 sends no myInfo.
	 */
	private void startShareActivity(int type, int period) {
		Intent intent = new Intent(context, AthleticsShare.class);
		intent.putExtra("currentFrag", type);
		intent.putExtra("currentPager", period);
		Bundle bundle = new Bundle();
		if (type == 0) {
			bundle.putSerializable("myInfo", getNumberMyBean());
		} else if (type == 1) {
			bundle.putSerializable("myInfo", getCaloriMyBean());
		} else if (type == 2) {
			bundle.putSerializable("myInfo", getTimeMyBean());
		}
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Uses the same codes as the filters: week 2, month 1, and total or no checked radio 0.
	 */
	private int getSelectedPeriod(RadioGroup radioGroup) {
		int period = 0;
		switch (radioGroup.getCheckedRadioButtonId()) {
		case R.id.viewpager_athletic_radio_week:// 周
			period = 2;
			break;
		case R.id.viewpager_athletic_radio_month:// 月
			period = 1;
			break;
		default:
			break;
		}
		return period;
	}

	/**
	 * 分段解析排名ID
	 * 
	 * @param jsonString
	 * @param count
	 */
	private void parseRankIds(String jsonString, int count) {
		// Cuts a ranking reply into JSON fragments by string splitting instead of parsing the
		// whole object, appending to rankIdList in order. For {"r":{"0":{A},"1":{B},"my":{M}}} it
		// adds {M}, then {"r":, then {A} and {B}; refreshRankData reads index 0 as the own entry
		// and skips index 1.
		String endString = "";
		String startString = "\"" + Integer.toString(count) + "\":";
		// The own entry is taken first: the text after "my": minus its last two characters, which
		// in the example drops the wrapper's two closing braces. The text before it is then
		// searched for numbered keys from the same count.
		if (jsonString.contains("\"my\":")) {
			String[] tempString = jsonString.split("\"my\":");
			rankIdList.add(tempString[1].substring(0,
					tempString[1].length() - 2));
			parseRankIds(tempString[0], count);
		} else {

			// Splitting on the "count": key leaves the previous fragment in part 0, stored with
			// its trailing character cut, either a comma or the opening brace. Any result other
			// than two parts means no further key, so the last fragment is stored and the
			// recursion stops.
			String[] tempString = jsonString.split(startString);
			if (tempString.length != 2) {
				rankIdList.add(tempString[0].substring(0,
						tempString[0].length() - 1));
			} else {
				rankIdList.add(tempString[0].substring(0,
						tempString[0].length() - 1));
				endString = tempString[1];
				parseRankIds(endString, count + 1);
			}
		}
	}

	/**
	 * 刷新排名Id数据
	 */
	private void refreshRankData(int type) {
		// Clears the target list and dismisses the wait popup, then turns rankIdList into beans:
		// index 0 fills the header and becomes the own bean, index 1 is skipped, and each later
		// index becomes one list row.
		if (type == 0) {
			numberRankList.clear();
		} else if (type == 1) {
			caloriRankList.clear();
		} else if (type == 2) {
			timeRankList.clear();
		}
		if (gson == null) {
			gson = new Gson();
		}
		if (waitPopupWindow != null) {
			waitPopupWindow.dismiss();
			waitPopupWindow = null;
		}
		for (int i = 0; i < rankIdList.size(); i++) {
			if (i == 0) {
				if (type == 0) {
					numberMyBean = gson.fromJson(rankIdList.get(i),
							NumberMyBean.class);
					numberRankView.setText(numberMyBean.rank);
					numberUnitView.setText(ResourceUtils
							.getStringById(
									context,
									R.string.activity_shareheath_tvdanwei));
					numberNameView.setText(numberMyBean.info.UserName);
					numberSignView.setText(numberMyBean.info.Signature);
					numberAddressView.setText(numberMyBean.info.Address);
					numberCaloriView.setText(numberMyBean.info.BattingTimes);
					ImageLoader.getInstance().displayImage(
							numberMyBean.info.Icon,
							numberAvatarView);

					// The own icon is saved under myselfid by every type, so whichever type loaded
					// last decides the stored value.
					PrefUtils.putString(
							context,
							"myselfid",
							numberMyBean.info.Icon);
				} else if (type == 1) {
					caloriMyBean = gson.fromJson(rankIdList.get(i),
							CaloriMyBean.class);
					caloriRankView.setText(caloriMyBean.rank);
					// Units differ per type: hit count uses a string resource, calories show Cal
					// and play time shows h.
					caloriUnitView.setText("Cal");
					caloriNameView.setText(caloriMyBean.info.UserName);
					caloriSignView.setText(caloriMyBean.info.Signature);
					caloriAddressView.setText(caloriMyBean.info.Address);
					caloriCaloriView.setText(caloriMyBean.info.Caroline);
					ImageLoader.getInstance().displayImage(
							caloriMyBean.info.Icon,
							caloriAvatarView);

					PrefUtils.putString(
							context,
							"myselfid",
							caloriMyBean.info.Icon);
				} else if (type == 2) {
					timeMyBean = gson.fromJson(rankIdList.get(i),
							TimeMyBean.class);
					timeRankView.setText(timeMyBean.rank);
					timeUnitView.setText("h");
					timeNameView.setText(timeMyBean.info.UserName);
					timeSignView.setText(timeMyBean.info.Signature);
					timeAddressView.setText(timeMyBean.info.Address);
					timeDurationView.setText(timeMyBean.info.Duration);
					ImageLoader.getInstance().displayImage(
							timeMyBean.info.Icon,
							timeAvatarView);

					PrefUtils.putString(
							context,
							"myselfid",
							timeMyBean.info.Icon);
				}
			} else if (i > 1) {
				if (type == 0) {
					NumberMyBean.NumberOhterBean numberRankBean = gson
							.fromJson(rankIdList.get(i),
									NumberMyBean.NumberOhterBean.class);
					numberRankList.add(numberRankBean);
				} else if (type == 1) {
					CaloriMyBean.CaloriOhterBean caloriRankBean = gson
							.fromJson(rankIdList.get(i),
									CaloriMyBean.CaloriOhterBean.class);
					caloriRankList.add(caloriRankBean);

				} else if (type == 2) {
					TimeMyBean.TimeOhterBean timeRankBean = gson.fromJson(
							rankIdList.get(i), TimeMyBean.TimeOhterBean.class);
					timeRankList.add(timeRankBean);
				}
			}
		}

		// Resetting the adapter and calling resetRefresh closes the pull-to-refresh header,
		// whether this load came from a pull or a tab change.
		if (type == 0) {
			numberListView.setAdapter(numberAdapter);
			numberAdapter.updateBeans(numberRankList);
			numberListView.resetRefresh();// 刷新完成重新自动布局
		} else if (type == 1) {
			caloriListView.setAdapter(caloriAdapter);
			caloriAdapter.setItems(caloriRankList);
			caloriListView.resetRefresh();
		} else if (type == 2) {
			timeListView.setAdapter(timeAdapter);
			timeAdapter.setRankings(timeRankList);
			timeListView.resetRefresh();
		}

	}

	/**
	 * Request code passed when the join flow starts ChooseGymActivity for result.
	 */
	private static final int ACTIVITY_REQUEST_SET_CITY = 101;

	/**
	 * Renders the QR matrix at 480 by 480 with UTF-8 as the character set. Set modules become
	 * opaque black and the rest stay 0, which is fully transparent in ARGB_8888. Pixels are
	 * row-major, so module (3, 2) lands at index 2 * 480 + 3 = 963 when the matrix is 480 wide.
	 */
	public Bitmap createQrBitmap(String url) throws WriterException {
		Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
		hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 480,
				480, hst);
		int w = matrix.getWidth(), h = matrix.getHeight();
		int[] data = new int[w * h];
		int off = 0;
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				if (matrix.get(x, y))
					data[off + (y * w + x)] = 0xFF000000;
		Bitmap bmp = Bitmap.createBitmap(w, h, Config.ARGB_8888);
		bmp.setPixels(data, 0, w, 0, 0, w, h);
		return bmp;
	}

	/**
	 * Gym-scope path when no court is stored: fetch the user's city, then list that city's gyms;
	 * an unparsable city reply shows the set-city state instead.
	 */
	public void loadCityIdThenGyms(final NetworkRequest request) {
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case 1:
					A9MyCity city = new A9MyCity();
					A9MyCity myCity = (A9MyCity) JsonUtils.fromJson(
							msg.obj.toString(), city);
					if (myCity != null) {
						loadGymList(request, myCity.errDesc.CityID);
					} else {
						showNoGym();
					}
					break;
				case 0:
					Toast.makeText(context, "请求数据失败", Toast.LENGTH_SHORT)
							.show();
					break;
				case -1:
					Toast.makeText(context, context.getString(R.string.nonet1),
							Toast.LENGTH_SHORT).show();
					break;
				}
			};
		};
		request.getMyCity(handler);
	}

	/**
	 * A what 1 reply has three outcomes: no parse toasts a failure, a null or empty errDesc shows
	 * the no-gym state (which moves to city scope), and a non-empty list shows the gyms.
	 */
	public void loadGymList(final NetworkRequest networkRequest,
			final String cityId) {
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (waitPopupWindow != null) {
					waitPopupWindow.dismiss();
					waitPopupWindow = null;
				}
				switch (msg.what) {
				case 1:

					LogUtils.w("===========" + msg.obj.toString());
					A9GymListBean gymListBean = new A9GymListBean();
					A9GymListBean gymListBeanNew = (A9GymListBean) JsonUtils
							.fromJson(msg.obj.toString(), gymListBean);
					if (gymListBeanNew == null) {
						Toast.makeText(context, "请求数据失败", Toast.LENGTH_SHORT)
								.show();
					} else if (gymListBeanNew.errDesc == null) {
						showGymEmptyState();
					} else if (gymListBeanNew.errDesc.size() == 0) {

						showGymEmptyState();
					} else {
						LogUtils.w("==显示球馆列表=======");
						showGymList(gymListBeanNew);
					}
					break;
				case 0:
					Toast.makeText(context, "请求数据失败", Toast.LENGTH_SHORT)
							.show();
					break;
				case -1:
					Toast.makeText(context, context.getString(R.string.nonet1),
							Toast.LENGTH_SHORT).show();
					break;
				}
			};
		};
		networkRequest.getGymList(handler, cityId);
	}

	/**
	 * Filled by updateCountryRank from the own rank entry and read by showSharePopup; null until a
	 * rank reply with myRankInfo arrives.
	 */
	private String myIconUrl;

	private String myUserName;

	private String myCityName = "";

	/**
	 * The value stored under the session user id plus MYCOURTID has that id removed before use as
	 * a court id, so session id u7 and stored value u7123 give court 123. When getString3 returns
	 * null, the city and gym list path runs instead.
	 */
	private void loadMyCity() {
		NetworkRequest r = new GymRequest();
		String cityId = PrefUtils.getString3(context, MyApplication.sessionUserId
				+ "MYCOURTID");
		if (cityId != null) {
			loadRankByCourt(r, cityId.replace(MyApplication.sessionUserId, ""));
		} else {
			LogUtils.w("====获取我的城市id========");
			loadCityIdThenGyms(r);
		}
	}

	/**
	 * Court rankings use the same updateCountryRank as country and city; this handler does not
	 * touch the wait popup.
	 */
	private void loadRankByCourt(NetworkRequest request, String courtId) {
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					updateCountryRank(msg.obj.toString());
					break;
				case 0:
					Toast.makeText(context, "请求数据失败", Toast.LENGTH_SHORT)
							.show();
					break;
				case -1:
					Toast.makeText(context, context.getString(R.string.nonet1),
							Toast.LENGTH_SHORT).show();
					break;
				}
			};
		};
		request.getCourtRank(handler, courtId);
	}

	/**
	 * City scope: resolve the user's city, then request that city's ranking and show the city
	 * title, current-city text and city bar. With no parsable city, the set-city state is shown.
	 */
	private void loadMyCityRanking() {
		NetworkRequest request = new GymRequest();
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 1:
					LogUtils.w("===" + msg.obj.toString());
					A9MyCity city = new A9MyCity();
					A9MyCity myCity = (A9MyCity) JsonUtils.fromJson(
							msg.obj.toString(), city);
					if (myCity != null) {
						loadCityRankData(request, myCity.errDesc.CityID);
						cityTitleView.setVisibility(View.VISIBLE);
						currentCityTextView.setVisibility(View.VISIBLE);
						selectCityLayout.setVisibility(View.VISIBLE);
					} else {
						showNoGym();
					}
					break;
				case 0:
					Toast.makeText(context, "请求数据失败", Toast.LENGTH_SHORT)
							.show();
					break;
				case -1:
					Toast.makeText(context, context.getString(R.string.nonet1),
							Toast.LENGTH_SHORT).show();
					break;
				}
			};
		};

		request.getMyCity(handler);
	}

	/**
	 * Country scope needs no id; replies dismiss any wait popup and go to updateCountryRank.
	 */
	private void loadCountryRanking() {
		GymRequest r = new GymRequest();
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (waitPopupWindow != null) {
					waitPopupWindow.dismiss();
					waitPopupWindow = null;
				}
				switch (msg.what) {
				case 1:
					updateCountryRank(msg.obj.toString());
					break;
				case 0:
					Toast.makeText(context, "请求数据失败", Toast.LENGTH_SHORT)
							.show();
					break;
				case -1:
					Toast.makeText(context, context.getString(R.string.nonet1),
							Toast.LENGTH_SHORT).show();
					break;
				}
			};
		};

		r.getCountryRank(handler);
	}

	/**
	 * Also called by the city picker after a selection; cityId goes straight to getCityRank.
	 */
	public void loadCityRankData(NetworkRequest request, final String cityId) {
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (waitPopupWindow != null) {
					waitPopupWindow.dismiss();
					waitPopupWindow = null;
				}
				switch (msg.what) {
				case 1:
					LogUtils.w("===========" + msg.obj.toString());
					updateCountryRank(msg.obj.toString());
					break;
				case 0:
					Toast.makeText(context, "请求数据失败", Toast.LENGTH_SHORT)
							.show();
					break;
				case -1:
					Toast.makeText(context, context.getString(R.string.nonet1),
							Toast.LENGTH_SHORT).show();
					break;
				}
			};
		};

		request.getCityRank(handler, cityId);
	}

	/**
	 * Shared by the country, city and gym scopes, with rankScope deciding the title area. For
	 * scope 2 the gym title shows the court name stored under the session user id plus MYCOURTNAME
	 * and plays a 500 ms StandUp animation.
	 */
	private void updateCountryRank(String jsonString) {

		showRankLayout();
		setCityButton.setVisibility(View.GONE);
		if (rankScope == 2) {
			gymRankTitleLayout.setVisibility(View.VISIBLE);
			cityTitleView.setVisibility(View.GONE);
			currentCityTextView.setVisibility(View.GONE);
			selectCityLayout.setVisibility(View.GONE);

			gymRankTitleView.setVisibility(View.VISIBLE);
			gymRankTitleView.setText(PrefUtils.getString3(context,
					MyApplication.sessionUserId + "MYCOURTNAME"));

			YoYo.with(Techniques.StandUp).duration(500).playOn(gymRankTitleView);
		}
		// The reply is parsed into A9CountryRank, whose errDesc supplies the own entry and the
		// ranked list.
		countryRank = new A9CountryRank();
		countryRank = (A9CountryRank) JsonUtils.fromJson(jsonString,
				countryRank);
		MyRankBean myRankBean = countryRank.errDesc.myRankInfo;
		@SuppressWarnings("unused")
		List<String> rankIds = new ArrayList<String>();
		List<RankBean> rankBeans = countryRank.errDesc.rankList;
		if (myRankBean != null) {
			ImageLoader.getInstance().displayImage(myRankBean.Icon,
					gymHeadAvatarView);
			myIconUrl = myRankBean.Icon;
			gymHeadRankView.setText(myRankBean.MyRank);
			gymHeadNameView.setText(myRankBean.UserName);
			myUserName = myRankBean.UserName;
			gymHeadAddressView.setText(myRankBean.Address);

			myCityName = PrefUtils.getString3(context, MyApplication.sessionUserId
					+ "MYCITYNAME");
			cityTitleView.setText(myCityName);
			LogUtils.w("===我的城市=======" + myRankBean.Address);

			gymHeadMaxSpeedView.setText(myRankBean.MaxSpeed);
			if (myRankBean != null) {
				// Integer.parseInt throws NumberFormatException unless MyRank and MaxSpeed are
				// plain integer strings: "12" parses, "12.5" does not. Both values feed the share
				// card.
				myRank = Integer.parseInt(myRankBean.MyRank);
				myMaxSpeed = Integer.parseInt(myRankBean.MaxSpeed);
			}
		}

		if (rankBeans != null) {
			CountryRankAdapter adapter = new CountryRankAdapter(rankBeans, context);
			rankListView.setAdapter(adapter);
			// rankTotal changes only on country lists, while myRank and myMaxSpeed change on every
			// scope, so after a city or gym load the card pairs that rank with the last country
			// count.
			if (rankScope == 0) {
				rankTotal = rankBeans.size();
			}

			LogUtils.w("=====下拉刷新结束======");
			// Clearing refreshing and calling resetRefresh close a pull started on the country
			// page; both happen only when the list is present.
			refreshing = false;
			adapter.notifyDataSetChanged();
			rankListView.resetRefresh();
		}
	}

	/**
	 * Maps the checked scope radio to rankScope and its loader. The gym title layout is hidden for
	 * country, shown without its title text for city, and left to updateCountryRank for gym;
	 * unknown ids change nothing.
	 */
	public void onRankScopeChanged(int checkedId) {
		LogUtils.w("=====执行=====" + checkedId);
		switch (checkedId) {
		case R.id.viewpager_athletic_radio_country:
			rankScope = 0;
			gymRankTitleLayout.setVisibility(View.GONE);
			loadCountryRanking();
			break;
		case R.id.viewpager_athletic_radio_city:
			rankScope = 1;
			gymRankTitleView.setVisibility(View.GONE);
			gymRankTitleLayout.setVisibility(View.VISIBLE);
			loadMyCityRanking();
			break;
		case R.id.viewpager_athletic_radio_gym:
			rankScope = 2;
			loadMyCity();

			break;
		default:
			break;
		}
	}

	/**
	 * 加载显示等待window
	 * 
	 * @param view
	 */
	private void showWaitPopup(View view) {
		// A popup is created only when none is showing and no pull is in progress; otherwise the
		// call clears refreshing, so a second call in the same load can still show one. The popup
		// is focusable, full screen and centered on the given view.
		if (waitPopupWindow == null && !refreshing) {
			View waitPopView = View
					.inflate(context, R.layout.popupwindow_wait, null);
			waitPopupWindow = new PopupWindow(waitPopView,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			// 设置Popup其它属性
			waitPopupWindow.setTouchable(true);
			waitPopupWindow.setTouchInterceptor(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			waitPopupWindow.setBackgroundDrawable(new BitmapDrawable());
			waitPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		} else {
			refreshing = false;
		}
	}

	/**
	 * Fetches the city list and opens the picker; an unparsable list toasts nonet1.
	 */
	private void loadCitySelection() {

		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				if (waitPopupWindow != null) {
					waitPopupWindow.dismiss();
					waitPopupWindow = null;
				}
				switch (msg.what) {
				case 1:
					A9CityListBean cityListBean = new A9CityListBean();
					A9CityListBean myCityListBean = (A9CityListBean) JsonUtils
							.fromJson(msg.obj.toString(), cityListBean);
					if (myCityListBean != null) {
						showCitySelector(myCityListBean);
					} else {
						ToastUtils.showToastText(context, context
								.getString(R.string.nonet1), 0);
					}
					break;
				case 0:
					Toast.makeText(context, "请求数据失败", Toast.LENGTH_SHORT)
							.show();
					break;
				case -1:
					Toast.makeText(context, context.getString(R.string.nonet1),
							Toast.LENGTH_SHORT).show();
					break;
				}
			};
		};
		GymRequest r = new GymRequest();
		r.getCityList(handler);
	}

	/**
	 * 弹出城市选择对话框
	 * 
	 * @param cityListBean
	 */
	private void showCitySelector(A9CityListBean cityListBean) {

		// The picker reports id&name: items[0] is the city id and items[1] the name, so 12&Foo
		// stores Foo as MYCITYNAME and uses 12. A value without & makes items[1] throw
		// ArrayIndexOutOfBoundsException. The server update and the ranking reload start together
		// without waiting for each other.
		new CitySelectDialog(context, null, cityListBean,
				new CitySelectDialog.OnCitySelectListener() {

					@Override
					public void onSelect(String cityAndId) {
						GymRequest request = new GymRequest();
						String items[] = cityAndId.split("&");
						PrefUtils.putString(
								context,
								MyApplication.sessionUserId
										+ "MYCITYNAME",
								items[1]);
						setCityOnServer(request, items[0]);
						loadCityRankData(request, items[0]);
					}
				}).show();
	}

	/**
	 * 发送设置城市请求到服务器
	 * 
	 * @param request
	 * @param cityId
	 */
	private void setCityOnServer(GymRequest request, String cityId) {
		// Only reports the result: 1 toasts success, 0 and -1 toast a server error; the caller
		// reloads the ranking separately.
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					ToastUtils.showToastRes(context,
							R.string.connect_serve_erro, 0);
					break;
				case 1:
					ToastUtils.showToastRes(context,
							R.string.a9_set_city_sucess, 0);
					break;
				case -1:
					ToastUtils.showToastRes(context,
							R.string.connect_serve_erro, 0);
					break;
				default:
					break;
				}
			};
		};
		request.setMyCity(handler, cityId);

	}

}
