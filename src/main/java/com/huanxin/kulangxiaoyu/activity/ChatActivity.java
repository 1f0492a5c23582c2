/*
 * Opens the chat manager's conversation for the id in the launch intent, lists its messages
 * through ChatMessageAdapter, and sends typed text to it. Forwarding runs in two steps. A long
 * press on a text message opens FriendsListActivity with the message's id. A chat later started
 * with forward_msg_id looks that message up across all conversations and resends its text.
 * New-message events are received only between onResume and onPause and are handled on the UI
 * thread. The static instance fields point at the live screen until it is destroyed.
 */
package com.huanxin.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.FriendsListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Hashtable;

import unnamed.ChatMessageAdapter;
import unnamed.ChatRefreshTask;

/**
 * 聊天页面: the conversation with one user (or a group / chat room by its id), with a box to send
 * text. A long press on a text message forwards it to a friend.
 */
public class ChatActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemLongClickListener, EMEventListener {

	/**
	 * Values of the chatType extra; group and chat room also change which extra holds the id and
	 * the chat type set on sent messages.
	 */
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;
	public static final int CHATTYPE_CHATROOM = 3;

	/**
	 * The chat screen that is open; both names refer to the same one.
	 */
	public static ChatActivity activityInstance;
	/**
	 * Cleared in onDestroy only while it still points at this screen, so a later screen is not
	 * wiped by an earlier one's teardown.
	 */
	public static ChatActivity instance;

	private ListView listView;
	private EditText sendEdit;
	private ChatMessageAdapter adapter;
	private EMConversation conversation;
	/** The user (or group) this chat is with. */
	private String toChatUsername;
	private int chatType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		activityInstance = this;
		instance = this;

		Intent intent = getIntent();
		// A missing extra means a one-to-one chat.
		chatType = intent.getIntExtra("chatType", CHATTYPE_SINGLE);
		if (chatType == CHATTYPE_SINGLE) {
			toChatUsername = intent.getStringExtra("userId");
		} else {
			toChatUsername = intent.getStringExtra("groupId");
		}
		String userName = intent.getStringExtra("userName");
		// Callers spell the avatar extra both ways.
		String icon = intent.getStringExtra("Icon");
		if (icon == null) {
			icon = intent.getStringExtra("icon");
		}

		TextView nameView = (TextView) findViewById(R.id.name);
		// Falls back to the id when no display name was passed.
		nameView.setText(TextUtils.isEmpty(userName) ? toChatUsername : userName);
		ImageButton backButton = (ImageButton) findViewById(R.id.chat_back);
		backButton.setOnClickListener(this);
		Button sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		sendEdit = (EditText) findViewById(R.id.et_sendmessage);
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemLongClickListener(this);

		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		// Opening the chat counts its messages as read.
		conversation.resetUnreadMsgCount();
		adapter = new ChatMessageAdapter(this, conversation, icon);
		listView.setAdapter(adapter);
		listView.setSelection(adapter.getCount() - 1);

		String forwardMsgId = intent.getStringExtra("forward_msg_id");
		// Runs after the adapter and list are set, because sendText ends in refresh, which uses
		// both.
		if (forwardMsgId != null) {
			forwardMessage(forwardMsgId);
		}
	}

	/**
	 * The id a message is forwarded by: its sender and its time.
	 */
	public static String getMessageId(EMMessage message) {
		// Sender, an underscore, then the send time in milliseconds; both ends of a forward build
		// the id this same way.
		return message.getFrom() + "_" + message.getMsgTime();
	}

	/**
	 * Sends the text of the message with this id, found in any of my conversations, to this chat.
	 */
	private void forwardMessage(String forwardMsgId) {
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance()
				.getAllConversations();
		// Locks the shared table while walking it. The first text message with the id is sent and
		// the search ends; matches that are not text are skipped, and nothing is sent when none is
		// found.
		synchronized (conversations) {
			for (EMConversation c : conversations.values()) {
				for (EMMessage message : c.getAllMessages()) {
					if (forwardMsgId.equals(getMessageId(message))
							&& message.getBody() instanceof TextMessageBody) {
						sendText(((TextMessageBody) message.getBody()).getMessage());
						return;
					}
				}
			}
		}
	}

	private void sendText(String content) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		// A single chat leaves the message's default chat type.
		if (chatType == CHATTYPE_GROUP) {
			message.setChatType(EMMessage.ChatType.GroupChat);
		} else if (chatType == CHATTYPE_CHATROOM) {
			message.setChatType(EMMessage.ChatType.ChatRoom);
		}
		message.setReceipt(toChatUsername);
		try {
			EMChatManager.getInstance().sendMessage(message);
		} catch (EaseMobException e) {
			// A send failure only shows the error; the list is refreshed either way.
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		refresh();
	}

	/**
	 * Shows the conversation's messages again, scrolled to the newest.
	 */
	public void refresh() {
		conversation.resetUnreadMsgCount();
		adapter.refresh();
		listView.setSelection(adapter.getCount() - 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_back:
			finish();
			break;
		case R.id.btn_send:
			String content = sendEdit.getText().toString();
			// Whitespace-only input is ignored; otherwise the text is sent untrimmed and the box
			// is cleared.
			if (content.trim().length() != 0) {
				sendText(content);
				sendEdit.setText("");
			}
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		EMMessage message = (EMMessage) adapter.getItem(position);
		// Returning false for other message bodies leaves the long press unhandled.
		if (!(message.getBody() instanceof TextMessageBody)) {
			return false;
		}
		Intent intent = new Intent(this, FriendsListActivity.class);
		intent.putExtra("forward", true);
		intent.putExtra("forward_msg_id", getMessageId(message));
		startActivity(intent);
		return true;
	}

	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage:
			// Views may only be changed on the UI thread, so the work is posted there through
			// ChatRefreshTask.
			runOnUiThread(new ChatRefreshTask(this));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Registers for new-message events only while the screen is resumed, paired with the
		// unregister in onPause.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] { EMNotifierEvent.Event.EventNewMessage });
		// Picks up messages that arrived while the screen was paused.
		refresh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		EMChatManager.getInstance().unregisterEventListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
			activityInstance = null;
		}
	}
}
