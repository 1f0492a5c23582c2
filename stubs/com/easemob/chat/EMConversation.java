package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Easemob (Huanxin IM) 2.x's EMConversation (the SDK is not served by any registry):
 * the messages one user has exchanged with another, oldest first, and how many of the received
 * ones are unread. Kept in memory by EMChatManager; one-to-one chats only (no groups here).
 */
public class EMConversation {

	public enum EMConversationType {
		Chat, ChatRoom
	}

	private final String username;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();
	private int unreadMsgCount;

	EMConversation(String username) {
		this.username = username;
	}

	/** Files a message; a received one counts as unread until resetUnreadMsgCount. */
	synchronized void addMessage(EMMessage message, boolean unread) {
		messages.add(message);
		if (unread) {
			unreadMsgCount++;
		}
	}

	public String getUserName() {
		return username;
	}

	/** A copy of the messages, oldest first. */
	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	public synchronized int getMsgCount() {
		return messages.size();
	}

	public synchronized EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public synchronized int getUnreadMsgCount() {
		return unreadMsgCount;
	}

	public synchronized void resetUnreadMsgCount() {
		unreadMsgCount = 0;
	}

	public synchronized void clear() {
		messages.clear();
		unreadMsgCount = 0;
	}

	/**
	 * Always false here, as getType is always Chat; the SDK answers from the conversation's kind.
	 */
	public boolean isGroup() {
		return false;
	}

	public EMConversationType getType() {
		return EMConversationType.Chat;
	}
}
