/*
 * Shows two lists on one screen: notification messages fetched from the server over HTTP, and the
 * local chat conversations held by EMChatManager, labelled with names and icons fetched for their
 * user names. onCreate builds the views, sends the message request, loads the conversations and
 * registers for new-message events. onResume clears and reloads the conversations, and each
 * new-message event posts a reload task on the UI thread. Replies are handled by separate callback
 * classes built with this activity, and the static accessors at the end are the only route from
 * outside the class to its private fields.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.MessageBean;
import com.example.kulangxiaoyu.beans.MessageBean.MessageData;
import com.example.kulangxiaoyu.beans.UsersInfo;
import com.google.gson.Gson;
import com.huanxin.kulangxiaoyu.activity.ChatActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.ConversationAdapter;
import unnamed.ConversationDeleter;
import unnamed.CommonUtils;
import unnamed.DeleteMessageDialogListener;
import unnamed.DismissDialogListener;
import unnamed.DismissProgressTask;
import unnamed.LoadMessagesTask;
import unnamed.LogRequestCallback;
import unnamed.MessageAdapter;
import unnamed.MessageListCallback;
import unnamed.MessageListRefreshCallback;
import unnamed.MessageTouchListener;
import unnamed.ConversationTimeComparator;
import unnamed.PrefUtils;
import unnamed.StyleUtils;
import unnamed.UserInfoCallback3;

public class MessageActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, EMEventListener {

	// used to draw the title bar
	private RelativeLayout titleBar;
	private ImageButton backButton;
	private TextView titleText;
	private ImageButton rightButton;

	public RelativeLayout contentLayout;
	private LinearLayout rootContainer;

	public TextView emptyTextView;
	/**
	 * Page sent with the first message request; nothing in this class changes it, so here it is
	 * always 1.
	 */
	private int pageNumber = 1;
	/**
	 * Set in onCreate and cleared the first time the window gains focus, so the popup appears once
	 * per activity instance.
	 */
	private boolean showPopup;
	private PopupWindow popupWindow;

	private HttpUtils httpUtils;
	private Gson gson;

	private ListView messageListView;
	private MessageAdapter dataAdapter;
	private MessageBean messageBean;
	private String currentMessageId;

	private Context context;

	// store all the user's conversation
	private ListView conversationListView;
	private ConversationAdapter conversationAdapter;
	private String selfChatTip;
	private UsersInfo usersInfo;
	/**
	 * Conversations that have at least one message, in sorted order. It is filled with addAll, so
	 * it must be cleared before each reload or entries would appear twice.
	 */
	private List<EMConversation> conversations = new ArrayList<EMConversation>();

	/**
	 * User names taken from conversations in the same order, so index i of both lists refers to
	 * the same chat; sent as JSON to fetch names and icons.
	 */
	private List<String> userNames = new ArrayList<String>();
	private AlertDialog confirmDialog;

	/**
	 * Counts message taps in this instance; each tap writes the new count to the "clickcount"
	 * preference.
	 */
	private int clickCount = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);

		context = this;
		// Reset before any tap, so the stored count covers only taps made since this screen was
		// created.
		PrefUtils.putInt(getApplicationContext(), "clickcount", 0);
		showPopup = true;
		// The Handler is created on the main thread, so DismissProgressTask runs there 2000 ms
		// later.
		new Handler().postDelayed(new DismissProgressTask(this), 2000);

		initViews();
		loadMessages();
		selfChatTip = getResources().getString(R.string.not_chat_self);
		// Only new-message events are requested. The listener must be removed in onDestroy.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
	}

	private void initViews() {
		titleBar = (RelativeLayout) findViewById(R.id.titleBar);
		rootContainer = (LinearLayout) findViewById(R.id.rootContainer);

		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("我的消息");
		backButton = (ImageButton) findViewById(R.id.backButton);
		rightButton = (ImageButton) findViewById(R.id.rightButton);
		rightButton.setVisibility(View.GONE);
		rightButton.setBackgroundResource(R.drawable.button06);
		backButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		messageListView = (ListView) findViewById(R.id.message_list);
		messageListView.setOnItemClickListener(this);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		emptyTextView = (TextView) findViewById(R.id.empty_text);

		conversationListView = (ListView) findViewById(R.id.list);
		conversationListView.setOnItemClickListener(this);
		conversationListView.setOnItemLongClickListener(this);

		// set background color
		if (!(MyApplication.getInstance().mapType.equalsIgnoreCase("ku"))) {
			setBackground();
		}
	}

	private void setBackground() {
		// The resource key is "bg_message_" plus the lowercased map type, e.g. a type of "Sea"
		// gives "bg_message_sea".
		StyleUtils.setBackgroundColorById(context, "bg_message_"
				+ MyApplication.getInstance().mapType.toLowerCase(), titleBar);
		StyleUtils.setViewBackground(context, "bg_message_"
				+ MyApplication.getInstance().mapType.toLowerCase(), rootContainer);
	}

	/**
	 * Sends the first-page message request and then, without waiting for its reply, loads the
	 * conversations. Both requests use the same HttpUtils, so they carry the cookies in
	 * CommonUtils.cookieStore.
	 */
	private void loadMessages() {
		gson = new Gson();
		httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore);

		RequestParams params = new RequestParams();
		params.addBodyParameter("type", "0");
		params.addBodyParameter("state", "0");
		params.addBodyParameter("page", Integer.toString(pageNumber));
		httpUtils
				.send(HttpRequest.HttpMethod.POST,
						"http://appserv.example/SnsController/getMessage",
						params, new MessageListCallback(this));
		loadConversations(gson, httpUtils);
	}

	// 获取会话列表
	private void loadConversations(Gson gson, HttpUtils httpUtils) {
		// Appends rather than replaces, so a caller that reloads must clear both lists first, as
		// reload does.
		conversations.addAll(loadConversationList());
		userNames.addAll(toUserNames(conversations));

		// With no conversations, no user info request is sent and usersInfo keeps whatever value
		// it had.
		if (userNames.size() != 0) {
			fetchUserInfo(gson, httpUtils);
		}
	}

	private Collection<String> toUserNames(List<EMConversation> conversations) {
		List<String> userNames = new ArrayList<String>();
		for (int i = 0; i < conversations.size(); i++) {
			userNames.add(conversations.get(i).getUserName());
		}
		return userNames;
	}

	// 刷新用户列表
	private void refreshList() {
		// runOnUiThread runs the task at once when already on the main thread and posts it
		// otherwise, so this can be called from whatever thread delivers chat events.
		runOnUiThread(new LoadMessagesTask(this));
	}

	// 获得会话列表信息
	private List<EMConversation> loadConversationList() {
		// 获取所有会话
		Hashtable<String, EMConversation> conversations = EMChatManager
				.getInstance().getAllConversations();
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();

		// Iterating a Hashtable view is not covered by its per-method locking, so the loop holds
		// the table's lock while reading it. Conversations with no messages are skipped, since
		// they have no last message time.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0) {
					sortList.add(new Pair<Long, EMConversation>(conversation
							.getLastMessage().getMsgTime(), conversation));
				}
			}
		}

		// A failed sort is only printed, and the list then keeps the order in which it was read
		// from the table.
		try {
			sortConversations(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Drops the time keys, e.g. sorted pairs (t1, A), (t2, B) become [A, B].
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}

	// 获取用户信息列表
	private void fetchUserInfo(Gson gson, HttpUtils httpUtils) {
		// The names go as one JSON array string under "IDS", e.g. ["u1","u2"]; UserInfoCallback3
		// receives the same Gson to parse the reply.
		RequestParams params = new RequestParams();
		params.addBodyParameter("IDS", gson.toJson(userNames));

		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils
				.send(HttpRequest.HttpMethod.POST,
						"http://appserv.example/SnsController/getUserInfoByUserID",
						params, new UserInfoCallback3(this, gson));
	}

	// 排序
	private void sortConversations(List<Pair<Long, EMConversation>> sortList) {
		// Ordering is decided by ConversationTimeComparator over the pairs holding each
		// conversation's last message time.
		Collections.sort(sortList, new ConversationTimeComparator(this));
	}

	// 显示popupWindow
	private void showPopup() {
		View view = View.inflate(getApplicationContext(),
				R.layout.popup_content_layout, null);
		// Full-screen and focusable, so the popup takes all touches, and MessageTouchListener
		// decides what each one does.
		popupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new MessageTouchListener(this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The anchor must already be attached to a window, so this runs from onWindowFocusChanged
		// and not from onCreate.
		popupWindow.showAtLocation(titleText, Gravity.CENTER, 0, 0);
	}

	// 请求第一页消息
	public void requestMessages() {
		// Always asks for page one and uses MessageListRefreshCallback instead of
		// MessageListCallback. It also replaces the gson and httpUtils fields.
		gson = new Gson();
		httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore);

		RequestParams params = new RequestParams();
		params.addBodyParameter("type", "0");
		params.addBodyParameter("state", "0");
		params.addBodyParameter("page", "1");

		httpUtils
				.send(HttpRequest.HttpMethod.POST,
						"http://appserv.example/SnsController/getMessage",
						params, new MessageListRefreshCallback(this));
	}

	// 标记消息已读
	private void markMessageRead() {
		// currentMessageId must be set before this call, as onItemClick does, because it is the
		// only value sent.
		clickCount++;
		PrefUtils.putInt(getApplicationContext(), "clickcount", clickCount);

		gson = new Gson();
		httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore);

		RequestParams params = new RequestParams();
		params.addBodyParameter("id", currentMessageId);

		httpUtils
				.send(HttpRequest.HttpMethod.POST,
						"http://appserv.example/SnsController/readMessage",
						params, new LogRequestCallback(this));
	}

	// ========== listener callbacks start ==========
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// A PopupWindow needs its anchor's window token, which exists by the first focus gain but
		// not during onCreate.
		if (showPopup) {
			showPopup();
			showPopup = false;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Both lists share this listener, and the view id tells them apart: R.id.list is the
		// conversation list.
		if (parent.getId() == R.id.list) {
			EMConversation conversation = conversationAdapter.getItem(position);
			String username = conversation.getUserName();

			// A conversation with oneself is refused with a toast tip.
			if (username.equals(EMChatManager.getInstance().getCurrentUser()))
				Toast.makeText(context, selfChatTip, 0).show();
			else {
				// 进入聊天页面
				Intent intent = new Intent(context, ChatActivity.class);
				// The name and icon are looked up in usersInfo by the conversation's user name;
				// each is null when no entry matches.
				intent.putExtra("userName", findUserNameById(username));
				intent.putExtra("icon", findIconById(username));

				// chatType 3 marks a chat room and 2 any other group, both passing the id in
				// groupId. A one-to-one chat passes it as userId, with no chatType.
				if (conversation.isGroup()) {
					if (conversation.getType() == EMConversationType.ChatRoom) {
						// it is a chat room
						intent.putExtra("chatType", 3);
						intent.putExtra("groupId", username);
					} else {
						intent.putExtra("chatType", 2);
						intent.putExtra("groupId", username);
					}
				} else {
					intent.putExtra("userId", username);
				}
				startActivity(intent);
			}

		} else {
			MessageData messageData = (MessageData) messageListView
					.getItemAtPosition(position);
			// Type "5" opens the sender's profile; every other type opens the topic given by
			// MainID.
			if (messageData.Type.contentEquals("5")) {
				Intent intent = new Intent(getApplicationContext(),
						PersonmainActiviity.class);
				intent.putExtra("ID", messageData.SenderID);
				intent.putExtra("UserName", messageData.UserName);
				intent.putExtra("Icon", messageData.Icon);
				startActivity(intent);

				// Either way, the tapped message is marked read on the server.
				currentMessageId = messageData.ID;
				markMessageRead();
			} else {
				Intent intent = new Intent(getApplicationContext(),
						TopicDetailActivity.class);
				intent.putExtra("postID", messageData.MainID);
				startActivity(intent);

				currentMessageId = messageData.ID;
				markMessageRead();
			}
			// Page one is requested again after every message tap, whatever its type.
			requestMessages();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapter, View view,
			int position, long id) {
		// Registered only on the conversation list. Returning true consumes the press so no item
		// click follows, and the positive button hands parent and position to
		// DeleteMessageDialogListener.
		final AdapterView<?> parent = adapter;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("删除会话")
				.setMessage("该会话内容将被删除 !")
				.setNegativeButton("取消", new DismissDialogListener(this))
				.setPositiveButton("确定",
						new DeleteMessageDialogListener(this, parent, position));
		confirmDialog = builder.create();
		confirmDialog.show();

		return true;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		// Only EventNewMessage was registered, and it reloads the conversation list.
		switch (event.getEvent()) {
		case EventNewMessage:
			refreshList();
			break;
		default:
			break;
		}
	}

	// 删除会话
	private void removeConversation(AdapterView<?> parent, int position) {
		// Removes the conversation from the chat manager's store, from ConversationDeleter and
		// from the adapter, then posts a reload task.
		EMConversation conversation = (EMConversation) parent
				.getItemAtPosition(position);

		EMChatManager.getInstance().deleteConversation(
				conversation.getUserName(), conversation.isGroup(), false);
		new ConversationDeleter(this).delete(conversation.getUserName());

		conversationAdapter.remove(conversation);
		conversationAdapter.notifyDataSetChanged();
		refreshList();
	}

	// 确定id对应的UserName
	private String findUserNameById(String targetId) {
		// Linear scan of usersInfo.errDesc by ID: the first match wins and the result is null when
		// none matches. usersInfo must already have been set through setUsersInfo.
		for (int i = 0; i < usersInfo.errDesc.size(); i++) {
			if (usersInfo.errDesc.get(i).ID.equals(targetId))
				return usersInfo.errDesc.get(i).UserName;
		}
		return null;
	}

	// 确定id对应的头像链接
	private String findIconById(String targetId) {
		// Same scan as findUserNameById, returning the icon link instead.
		for (int i = 0; i < usersInfo.errDesc.size(); i++) {
			if (usersInfo.errDesc.get(i).ID.equals(targetId))
				return usersInfo.errDesc.get(i).Icon;
		}
		return null;
	}

	/**
	 * Clears both lists first because loadConversations appends to them. Called from onResume, so
	 * it also runs right after the first load in onCreate. The adapter is notified only when it
	 * exists, since it is set only through setConversationAdapter.
	 */
	public void reload() {
		conversations.clear();
		userNames.clear();
		Gson gson = new Gson();
		HttpUtils httpUtils = new HttpUtils();
		loadConversations(gson, httpUtils);
		if (conversationAdapter != null) {
			conversationAdapter.notifyDataSetChanged();
		}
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
		reload();
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super, so no chat event reaches the activity once it is destroyed.
		EMChatManager.getInstance().unregisterEventListener(this);
		super.onDestroy();
	}
	
	// ========== getters start ==========
	public static Gson getGson(final MessageActivity activity) {
		return activity.gson;
	}

	public static UsersInfo getUsersInfo(final MessageActivity activity) {
		return activity.usersInfo;
	}

	public static ListView getMessageListView(final MessageActivity activity) {
		return activity.messageListView;
	}

	public static ListView getConversationListView(final MessageActivity activity) {
		return activity.conversationListView;
	}	

	/**
	 * Returns the live field, not a copy; reload clears and refills it.
	 */
	public static List getConversations(final MessageActivity activity) {
		return activity.conversations;
	}

	public static MessageAdapter getDataAdapter(final MessageActivity activity) {
		return activity.dataAdapter;
	}

	public static ConversationAdapter getConversationAdapter(
			final MessageActivity activity) {
		return activity.conversationAdapter;
	}

	public static MessageBean getMessageBean(final MessageActivity activity) {
		return activity.messageBean;
	}

	public static PopupWindow getPopupWindow(final MessageActivity activity) {
		return activity.popupWindow;
	}

	// ========== setters start ==========
	public static void setMessageBean(MessageActivity activity,
			MessageBean messageBean) {
		activity.messageBean = messageBean;
	}

	public static void setDataAdapter(MessageActivity activity,
			MessageAdapter dataAdapter) {
		activity.dataAdapter = dataAdapter;
	}

	public static void setConversationAdapter(MessageActivity activity,
			ConversationAdapter conversationAdapter) {
		activity.conversationAdapter = conversationAdapter;
	}

	public static void setUsersInfo(MessageActivity activity,
			UsersInfo usersInfo) {
		activity.usersInfo = usersInfo;
	}
	
	/**
	 * The public route to removeConversation from outside the class.
	 */
	public static void deleteConversationAt(MessageActivity activity, AdapterView<?> parent, int position){
		activity.removeConversation(parent, position);
	}
	
	/**
	 * Sets the list's height to the sum of all row heights plus the dividers between them, e.g. 3
	 * rows of 40 px with 2 px dividers give 120 + 2·2 = 124 px. Does nothing without an adapter.
	 */
	public static void adjustListViewHeight(ListView listView){ 
		ListAdapter listAdapter = listView.getAdapter(); 
		if (listAdapter == null){ 
		// pre-condition 
		  return; 
		} 
		 
		int totalHeight = 0; 
		for (int i = 0, len = listAdapter.getCount(); i < len; i++){ 
		  View listItem = listAdapter.getView(i, null, listView);
		  // measure(0, 0) passes UNSPECIFIED specs, so each freshly built row reports its natural
		  // height.
		  listItem.measure(0, 0); 
		  totalHeight += listItem.getMeasuredHeight(); 
		} 

		ViewGroup.LayoutParams params = listView.getLayoutParams(); 
		params.height = totalHeight
		   + (listView.getDividerHeight() * (listAdapter.getCount() - 1)); 
		listView.setLayoutParams(params); 
	}
	
}
