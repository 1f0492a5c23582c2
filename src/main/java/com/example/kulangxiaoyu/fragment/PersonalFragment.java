/*
 * Personal centre page. onCreateView inflates the header and wires every menu entry to one
 * PersonalMenuClickListener. onActivityCreated registers the page with MainActivity and starts the
 * first load. loadData sends two requests that carry the shared cookies; their callbacks receive
 * this fragment and fill the views and fields through the static accessors at the bottom. refresh
 * and onActivityResult post a PersonalRefreshTask to the calling thread's Handler instead of
 * reloading inline.
 */
package com.example.kulangxiaoyu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.beans.PersonalBean;
import com.example.kulangxiaoyu.beans.SelfInfoBean;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.CommonUtils;
import unnamed.PersonalInfoCallback;
import unnamed.PersonalMenuClickListener;
import unnamed.PersonalRefreshTask;
import unnamed.PersonalRefreshable;
import unnamed.SelfInfoCallback;

/**
 * 我的: the personal centre. The header shows my avatar, name, sex, post, friend and follower
 * counts and a badge with the unread messages plus friend requests; the menu below opens the
 * personal screens.
 */
public class PersonalFragment extends BaseFragment implements PersonalRefreshable {

	/**
	 * Public so other classes can read the parsed header reply; nothing in this class assigns it.
	 */
	public PersonalBean personalBean;
	private SelfInfoBean selfInfo;
	/**
	 * One Gson instance, handed out through getGson.
	 */
	private Gson gson = new Gson();
	/** Avatar URL from the server. */
	private String icon;
	/** Unread chat messages. */
	private int unreadCount;

	private CircleImageView avatarView;
	private TextView nameView;
	private ImageView sexView;
	private TextView postCountView;
	private TextView friendCountView;
	private TextView beFriendCountView;
	private TextView badgeView;

	/** Menu entries, all handled by PersonalMenuClickListener. */
	private static final int[] MENU_IDS = { R.id.touxiang, R.id.mingzi,
			R.id.sport_plan_layout, R.id.board_set_up_layout,
			R.id.friend_search_model, R.id.sport_tool_model,
			R.id.sport_topic_model, R.id.mySport_model, R.id.Personal_Setting,
			R.id.message_btn, R.id.helper_model, R.id.friend_myview_model,
			R.id.friend_requeast_model };

	public PersonalFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_personal, container, false);
		avatarView = (CircleImageView) view.findViewById(R.id.touxiang);
		nameView = (TextView) view.findViewById(R.id.mingzi);
		sexView = (ImageView) view.findViewById(R.id.iv_sex);
		postCountView = (TextView) view.findViewById(R.id.dongtai);
		friendCountView = (TextView) view.findViewById(R.id.guanzhu);
		beFriendCountView = (TextView) view.findViewById(R.id.tv_fans);
		badgeView = (TextView) view.findViewById(R.id.unread_msg_number);

		// One listener serves every entry in MENU_IDS and tells them apart by view id. An id
		// missing from the layout makes findViewById return null, and the loop then throws.
		PersonalMenuClickListener menuListener = new PersonalMenuClickListener(this);
		for (int id : MENU_IDS) {
			view.findViewById(id).setOnClickListener(menuListener);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((MainActivity) getActivity()).setReportController(this);
		// The cast above requires the host to be a MainActivity; once the page is registered, it
		// loads its data for the first time.
		loadData();
	}

	/**
	 * MainActivity asks for fresh data when the page is shown again.
	 */
	@Override
	public void refresh() {
		// Posting defers the reload to a later turn of the message loop of the Looper this Handler
		// binds to (the calling thread's), so refresh returns at once.
		new Handler().post(new PersonalRefreshTask(this));
	}

	/**
	 * Back from the personal data (8) or message (1) screen: what they changed is loaded again.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so even a cancelled return from either screen reloads the
		// page.
		if (requestCode == 8 || requestCode == 1) {
			new Handler().post(new PersonalRefreshTask(this));
		}
	}

	/**
	 * Requests the header data and my profile; the callbacks fill the views and the preferences.
	 */
	private void loadData() {
		// A detached fragment has no activity; in that case nothing is requested.
		if (getActivity() == null) {
			return;
		}
		HttpUtils httpUtils = new HttpUtils();
		// Sharing CommonUtils.cookieStore sends the cookies kept there with both requests.
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpMethod.POST,
				"http://appserv.example/SnsController/getUserSnsInfo",
				new PersonalInfoCallback(this));
		httpUtils.send(HttpMethod.GET,
				"http://appserv.example/MemberController/getUserInfo",
				new SelfInfoCallback(this));
	}

	/**
	 * Shows the avatar at the icon URL.
	 */
	public void loadIcon() {
		// Call this after setIcon; while icon is null or empty, the view keeps its current image.
		if (!TextUtils.isEmpty(icon)) {
			ImageLoader.getInstance().displayImage(icon, avatarView);
		}
	}

	/**
	 * These static bridges let outside classes reach private members; each one takes the fragment
	 * explicitly.
	 */
	public static void loadData(PersonalFragment fragment) {
		fragment.loadData();
	}

	public static Gson getGson(PersonalFragment fragment) {
		return fragment.gson;
	}

	public static TextView getNameView(PersonalFragment fragment) {
		return fragment.nameView;
	}

	public static TextView getPostCountView(PersonalFragment fragment) {
		return fragment.postCountView;
	}

	public static TextView getFriendCountView(PersonalFragment fragment) {
		return fragment.friendCountView;
	}

	public static TextView getBeFriendCountView(PersonalFragment fragment) {
		return fragment.beFriendCountView;
	}

	public static ImageView getSexView(PersonalFragment fragment) {
		return fragment.sexView;
	}

	public static TextView getBadgeView(PersonalFragment fragment) {
		return fragment.badgeView;
	}

	public static void setIcon(PersonalFragment fragment, String icon) {
		fragment.icon = icon;
	}

	public static String getIcon(PersonalFragment fragment) {
		return fragment.icon;
	}

	/**
	 * Kept for whoever builds the badge text; in this class, only getUnreadCount reads it.
	 */
	public static void setUnreadCount(PersonalFragment fragment, int unreadCount) {
		fragment.unreadCount = unreadCount;
	}

	public static int getUnreadCount(PersonalFragment fragment) {
		return fragment.unreadCount;
	}

	/**
	 * selfInfo is null until it is set through here, so getSelfInfo can return null before that.
	 */
	public static void setSelfInfo(PersonalFragment fragment, SelfInfoBean selfInfo) {
		fragment.selfInfo = selfInfo;
	}

	public static SelfInfoBean getSelfInfo(PersonalFragment fragment) {
		return fragment.selfInfo;
	}
}
