/*
 * Drives a three-page pager whose middle page shows a ranking list under a header for the current
 * user. Inflating that page fills the header from cached preferences, shows a popup, and posts two
 * requests, one for the ranking and one for the user's SNS info. The static accessors let the
 * helper objects handed this adapter read and change its private fields. parseEntries cuts a
 * response string into responseParts. applyRankingData then turns part 0 into the header and parts
 * from index 2 on into guestBean rows shown by GuestAdapter. Pull-to-refresh repeats the ranking
 * request, and tapping a row opens that guest's person page.
 */
package com.example.kulangxiaoyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.PersonmainActiviity;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.TrendingInfoBean.NewsData;
import com.example.kulangxiaoyu.beans.UserInfoBean;
import com.example.kulangxiaoyu.beans.guestBean;
import com.example.kulangxiaoyu.beans.hostBean;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.StoragePaths;
import unnamed.PrefUtils;
import unnamed.StyleUtils;
import unnamed.CommonUtils;
import unnamed.RefreshCallback;
import unnamed.TabCheckListener;
import unnamed.UserInfoCallback4;
import unnamed.PassThroughTouchListener;
import unnamed.LoginCheckCallback;
import unnamed.AvatarDownloadCallback;
import unnamed.GuestAdapter;

public class MyPageAdapter extends PagerAdapter implements RefreshCallback,
		AdapterView.OnItemClickListener {
	public Context context;
	private RefreshListView listView;
	private UserInfoBean userInfo;
	private hostBean hostInfo;
	/**
	 * In-memory copy of the decoded avatar, reused while the cached icon address still matches.
	 */
	public Bitmap avatarBitmap;
	private CircleImageView avatarView;
	private TextView reRankView;
	private TextView nameView;
	private TextView signatureView;
	private TextView rankView;
	private RelativeLayout headerLayout;
	private HttpUtils http;
	private Gson gson;
	private PopupWindow popupWindow;
	private TextView woView;
	private TextView rankTitleView;
	/**
	 * Filled by parseEntries and read by applyRankingData. Index 0 is the header part, index 1 is
	 * skipped, and later indexes are guest rows.
	 */
	public List<String> responseParts = new ArrayList<String>();
	/**
	 * Backs rankAdapter and is only appended to here, so rows from every response accumulate.
	 */
	public List<guestBean> guests = new ArrayList<guestBean>();
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	private boolean loading = false;
	protected ArrayList<NewsData> newsList = new ArrayList<NewsData>();
	int pageNumber = 1;
	private boolean enabled = true;
	int currentIndex = 0;
	private GuestAdapter rankAdapter;
	private String userName;

	public MyPageAdapter(Context context) {
		this.context = context;
		http = new HttpUtils();
		gson = new Gson();
	}

	// 供回调类访问内部状态
	public static Gson getGson(MyPageAdapter adapter) {
		return adapter.gson;
	}

	public static void setUserInfo(MyPageAdapter adapter, UserInfoBean userInfo) {
		adapter.userInfo = userInfo;
	}

	public static void parseResponse(MyPageAdapter adapter, String string, int i) {
		adapter.parseEntries(string, i);
	}

	public static PopupWindow getPopupWindow(MyPageAdapter adapter) {
		return adapter.popupWindow;
	}

	public static UserInfoBean getUserInfo(MyPageAdapter adapter) {
		return adapter.userInfo;
	}

	public static CircleImageView getAvatarView(MyPageAdapter adapter) {
		return adapter.avatarView;
	}

	public static void updateRanking(MyPageAdapter adapter) {
		adapter.applyRankingData();
	}

	public static hostBean getHostInfo(MyPageAdapter adapter) {
		return adapter.hostInfo;
	}

	private void setupEmptyPage(View page) {
	}

	/**
	 * The "my" part (minus its last two characters) is added first, then the text before it is
	 * split on "1":, "2":, and so on, with one character dropped from each piece. For
	 * {"1":{a},"2":{b}, the pieces added are the empty text before "1": and then {a} and {b}; that
	 * leading piece is the one applyRankingData skips. Every piece must hold at least the
	 * characters that are dropped, or substring throws.
	 */
	private void parseEntries(String string, int i) {
		String x = "\"" + Integer.toString(i) + "\":";
		if (string.contains("\"my\":")) {
			String[] component = string.split("\"my\":");
			LogUtils.i(component[1].substring(0, component[1].length() - 2));
			this.responseParts.add(component[1].substring(0, component[1]
					.length() - 2));
			parseEntries(component[0], i);
		} else {
			String[] component = string.split(x);
			if (component.length != 2) {
				LogUtils.i(component[0].substring(0, component[0].length() - 1));
				this.responseParts.add(component[0].substring(0,
						component[0].length() - 1));
			} else {
				LogUtils.i(component[0].substring(0, component[0].length() - 1));
				this.responseParts.add(component[0].substring(0,
						component[0].length() - 1));
				parseEntries(component[1], i + 1);
			}
		}
	}

	/**
	 * The ranking request goes out before any view is looked up. Until the responses arrive, the
	 * header shows cached preferences, with defaults of 7 days and rank 1.
	 */
	private void setupRankPage(View page) {

		requestRanking();
		listView = (RefreshListView) page.findViewById(R.id.rank_listview);

		listView.setonRefreshListener(this);
		// Created only once and reused when the page is inflated again, so it keeps pointing at
		// the same guests list.
		if (rankAdapter == null) {
			rankAdapter = new GuestAdapter(context, guests);
		}
		woView = (TextView) page.findViewById(R.id.wo);

		reRankView = (TextView) page.findViewById(R.id.top_tv);
		reRankView.setText(PrefUtils.getString2(context, "reRank", "7") + "天");

		nameView = (TextView) page.findViewById(R.id.rank_name);
		nameView.setText(PrefUtils.getString2(context, "name", ""));

		userName = PrefUtils.getString2(context, "name", "");
		signatureView = (TextView) page.findViewById(R.id.rank_signature);
		signatureView.setHeight(115);
		signatureView
				.setText(PrefUtils.getString2(context, "signture", ""));
		// Shown over the signature view; applyRankingData dismisses it once a guest row arrives.
		showPopup(signatureView);

		headerLayout = (RelativeLayout) page.findViewById(R.id.layout_head);
		rankTitleView = (TextView) page.findViewById(R.id.rank_title);
		rankView = (TextView) page.findViewById(R.id.rank_number);

		rankView.setText(PrefUtils.getString2(context, "rank", "1"));
		avatarView = (CircleImageView) page.findViewById(R.id.user_icon);
		applyThemeStyle();
		avatarView.setOnClickListener(new TabCheckListener(this));
		http = new HttpUtils();
		gson = new Gson();
		RequestParams params = new RequestParams();
		params.addBodyParameter("UserName", userName);
		// The shared cookie store makes both requests carry the session's cookies.
		http.configCookieStore(CommonUtils.cookieStore);
		http.send(HttpRequest.HttpMethod.POST,
				"http://appserv.example/SnsController/getUserSnsInfo",
				params, new UserInfoCallback4(this));
		listView.setAdapter(rankAdapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Creates a full-screen, focusable popup from its own layout and centres it over the given
	 * view. The popup is kept in a field so it can be dismissed or fetched later.
	 */
	private void showPopup(View titleView2) {
		View contentView = View.inflate(context.getApplicationContext(),
				R.layout.signature_item_popt, null);
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new PassThroughTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAtLocation(titleView2, Gravity.CENTER, 0, 0);
	}

	/**
	 * Always asks for type 0, page 0; onRefresh reuses it unchanged.
	 */
	private void requestRanking() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("type", "0");
		params.addBodyParameter("page", "0");
		http.configCookieStore(CommonUtils.cookieStore);
		http.send(HttpRequest.HttpMethod.POST,
				"http://appserv.example/SportController/getRanking",
				params, new LoginCheckCallback(this));
	}

	/**
	 * Writes into the header views, so setupRankPage must have run first. It walks every stored
	 * part each time it is called.
	 */
	private void applyRankingData() {
		if (gson == null)
			gson = new Gson();
		String json;
		for (int i = 0; i < responseParts.size(); i++) {
			if (i == 0) {
				hostInfo = gson.fromJson(responseParts.get(i), hostBean.class);
				reRankView.setText(hostInfo.reRank + "天");

				// Cached values let the next inflation show these figures before any response
				// arrives.
				PrefUtils.putString(context, "reRank", hostInfo.reRank);
				nameView.setText(hostInfo.info.UserName);
				signatureView.setText(hostInfo.info.Signature);
				// Name and signature are cached only when both are present, though the views above
				// are set either way.
				if (hostInfo.info.UserName != null
						&& hostInfo.info.Signature != null) {
					PrefUtils.putString(context, "name", hostInfo.info.UserName);
					PrefUtils.putString(context, "signture",
							hostInfo.info.Signature);
				}
				rankView.setText(hostInfo.rank);
				PrefUtils.putString(context, "rank", hostInfo.rank);
				PrefUtils.putString(context, "myselfid", hostInfo.info.ID);

				// If the cached file exists and the stored icon address matches, the image comes
				// from memory or from the decoded file. A mismatch deletes the file. A missing
				// file triggers a download, and the check below also downloads whenever the
				// address differs.
				File file = new File(StoragePaths.myImagePath);

				if (file.exists()) {
					if (PrefUtils.getString2(context, "iconurl", "url")
							.contentEquals(hostInfo.info.Icon)) {
						if (avatarBitmap != null) {
							LogUtils.i("从内存中读");
							avatarView.setImageBitmap(avatarBitmap);
						} else {
							avatarBitmap = BitmapFactory.decodeFile(file
									.getAbsolutePath());
							avatarView.setImageBitmap(avatarBitmap);
						}
					} else {
						file.delete();
					}
				} else {
					downloadAvatar();
				}
				if (!PrefUtils.getString2(context, "iconurl", "url")
						.contentEquals(hostInfo.info.Icon)) {
					downloadAvatar();
				}

			} else {
				// Index 1 is the text before the first numbered key, so it is skipped.
				if (i > 1) {
					json = responseParts.get(i);
					guestBean guest = gson.fromJson(json, guestBean.class);
					guests.add(guest);
					rankAdapter.notifyDataSetChanged();
					if (popupWindow != null)
						popupWindow.dismiss();
					// Ends the list's refresh state once a row has been added.
					this.listView.resetRefresh();
					LogUtils.i("`````````````" + guests.size());
				}
			}
		}
	}

	private void downloadAvatar() {
		http.download(hostInfo.info.Icon, StoragePaths.myImagePath, true,
				new AvatarDownloadCallback(this));
	}

	@Override
	public void onRefresh() {
		requestRanking();
	}

	@Override
	public void onRefreshFinished() {
	}

	/**
	 * 根据主题更改控件的背景、字体颜色，资源名为 控件名_"小写的主题值"
	 */
	public void applyThemeStyle() {
		// Resource names join a prefix with the lower-cased theme code, so for example M4 gives
		// acheve_head_m4. The KU theme keeps the layout's own styling. The views must already be
		// looked up, which setupRankPage does before calling this.
		if (MyApplication.getInstance().mapType.contentEquals("M1")
				|| MyApplication.getInstance().mapType.contentEquals("M4"))
			rankTitleView.setText("后结算本周的风云榜");
		if (!MyApplication.getInstance().mapType.contentEquals("KU")) {
			StyleUtils.setBackgroundColorById(context, "acheve_head_"
					+ MyApplication.getInstance().mapType.toLowerCase(), headerLayout);
			StyleUtils.setViewBackground(context,
					"wo_" + MyApplication.getInstance().mapType.toLowerCase(), woView);
			StyleUtils.setTextColor2(context,
					"white_f_" + MyApplication.getInstance().mapType.toLowerCase(), rankView);
		}
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// Position 0 is counted but instantiateItem builds no view for it and returns null.
		return 3;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View pageView = null;
		if (position == 1) {
			pageView = View.inflate(context, R.layout.pager_rank, null);

			container.addView(pageView);
			setupRankPage(pageView);
		} else {
			if (position == 2) {
				pageView = View.inflate(context, R.layout.empty_view, null);
				container.addView(pageView);
				setupEmptyPage(pageView);
			}
		}
		return pageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are one ahead of guests, so row 1 maps to guests index 0 and row 0 opens
		// nothing. Taps only act while RefreshListView.moved is false.
		if (RefreshListView.moved == false && position > 0) {
			Intent intent = new Intent();
			intent.setClass(context, PersonmainActiviity.class);
			intent.putExtra("ID", guests.get(position - 1).ID);
			intent.putExtra("UserName", guests.get(position - 1).UserName);
			intent.putExtra("Icon", guests.get(position - 1).Icon);
			context.startActivity(intent);
		}
	}

}
