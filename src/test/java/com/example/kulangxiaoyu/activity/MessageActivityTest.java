/*
 * Drives the Me tab's messaging end to end. Another member's actions go through the server (a
 * follow) or through the chat client logged in as that member (a text). The test then reads the
 * unread badge on the Me tab, the notice and chat lists, and a chat screen. The chat client is one
 * shared instance, so `write` must sign the app's own uid back in before the screens read
 * messages. The `text` helper reads a row's label the same way the adapter would build it, offset
 * by any header rows.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static start.AppUser.member;
import static start.AppUser.next;
import static start.AppUser.rows;
import static start.AppUser.send;
import static start.AppUser.signIn;
import static start.AppUser.uid;
import static start.AppUser.waitFor;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.example.kulangxiaoyu.R;
import com.huanxin.kulangxiaoyu.activity.ChatActivity;

import org.apache.http.client.CookieStore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CommonUtils;
import start.AppUser;

/** My messages from the Me tab: the unread badge, a member's follow notice, and a chat with a member. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
	@Rule
	public final TestRule server = new AppUser.Server();

	@Test
	public void aMembersFollowAndMessageShowOnTheMeTabAndTheChatTakesAReply() throws Exception {
		MainActivity main = signIn("13900000501");
		CookieStore bob = member("bob");
		// Bob follows the signed-in user; this becomes one unread notice, separate from the chat
		// message below.
		send(bob, "/SnsController/addFriend", "userID", CommonUtils.uid);
		write(bob, CommonUtils.uid, "game tonight?");

		TextView badge = meTab(main);
		// The badge should reach 2: one follow notice plus one chat message. Waiting on the text
		// is needed because the count arrives after the tab opens.
		waitFor(() -> "2".contentEquals(badge.getText()));
		assertEquals(View.VISIBLE, badge.getVisibility());
		main.findViewById(R.id.message_btn).performClick();
		MessageActivity messages = (MessageActivity) next(main);
		// The same screen holds two lists: `message_list` for follow notices and `list` for chat
		// conversations.
		ListView notices = rows(messages, R.id.message_list);
		assertEquals("bob", text(notices, 0, R.id.friends_item_name));
		ListView chats = rows(messages, R.id.list);
		assertEquals("bob", text(chats, 0, R.id.name));
		assertEquals("game tonight?", text(chats, 0, R.id.message));

		// Item clicks need a real row view, so one is built from the adapter for position 0.
		chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
		ChatActivity chat = (ChatActivity) next(messages);
		ListView said = (ListView) chat.findViewById(R.id.list);
		// The received message should be the newest line, so its index is count − 1. The reply is
		// then expected at last + 1.
		int last = said.getAdapter().getCount() - 1;
		assertEquals("game tonight?", text(said, last, R.id.tv_chatcontent));
		((EditText) chat.findViewById(R.id.et_sendmessage)).setText("yes, at eight");
		chat.findViewById(R.id.btn_send).performClick();
		assertEquals("yes, at eight", text(said, last + 1, R.id.tv_chatcontent));
		// Leaving by the back button and then pausing lets the chat screen finish its exit before
		// the client is switched to Bob's login.
		leave(chat, R.id.chat_back);

		// Bob's phone has the reply.
		EMChatManager.getInstance().login(uid(bob), "pw", null);
		// The client is now signed in as Bob, so the conversation keyed by the app user's uid is
		// the one Bob sees.
		EMMessage reply = EMChatManager.getInstance().getConversation(CommonUtils.uid).getLastMessage();
		assertEquals("yes, at eight", ((TextMessageBody) reply.getBody()).getMessage());
	}

	@Test
	public void theMeTabBadgeGoesOnceTheMessagesAreRead() throws Exception {
		MainActivity main = signIn("13900000502");
		write(member("bob"), CommonUtils.uid, "game tonight?");
		TextView badge = meTab(main);
		// Only a chat message was sent here, so the badge counts 1.
		waitFor(() -> "1".contentEquals(badge.getText()));

		main.findViewById(R.id.message_btn).performClick();
		MessageActivity messages = (MessageActivity) next(main);
		ListView chats = rows(messages, R.id.list);
		chats.performItemClick(chats.getAdapter().getView(0, null, chats), 0, 0);
		// Opening and leaving the one conversation is what marks it read.
		leave(next(messages), R.id.chat_back);
		leave(messages, R.id.backButton);
		// Hands the main screen the cancelled result it would get when the message screen closes.
		// The badge refresh is expected to hang on that result.
		shadowOf(main).receiveResult(messages.getIntent(), Activity.RESULT_CANCELED, null);
		waitFor(() -> badge.getVisibility() != View.VISIBLE);
	}

	/** A member's phone sends a chat message (its chat signs in with the member's uid); then this phone's chat is back. */
	private static void write(CookieStore from, String to, String words) throws Exception {
		EMChatManager chat = EMChatManager.getInstance();
		// Both logins in this helper use the same password string; only the uid decides which
		// member's phone is being played.
		chat.login(uid(from), "pw", null);
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(words));
		// The receipt is the addressee's uid, so the message lands in the conversation the
		// recipient keys by the sender.
		message.setReceipt(to);
		chat.sendMessage(message);
		chat.login(CommonUtils.uid, "pw", null);
	}

	/** Opens the Me tab; returns its badge of unread messages and friend requests. */
	private static TextView meTab(MainActivity main) throws Exception {
		main.findViewById(R.id.rb_personal).performClick();
		waitFor(() -> main.findViewById(R.id.unread_msg_number) != null);
		return (TextView) main.findViewById(R.id.unread_msg_number);
	}

	/** Leaves a screen by its back button; the host then pauses it. */
	private static void leave(Activity screen, int back) {
		screen.findViewById(back).performClick();
		// A click alone does not run the screen's pause callbacks here, so the host's pause is
		// called directly.
		new Instrumentation().callActivityOnPause(screen);
	}

	private static String text(ListView list, int row, int id) {
		// `row` counts data rows only; adding the header count turns it into an adapter position.
		// For example, with one header, row 0 is position 1.
		int position = list.getHeaderViewsCount() + row;
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}
}
