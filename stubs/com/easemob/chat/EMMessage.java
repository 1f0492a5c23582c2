package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Easemob (Huanxin IM) 2.x's EMMessage (the SDK is not served by any registry): one
 * chat message with its sender, receiver, time, body and string attributes. A message to send is
 * made with createSendMessage (sender: the logged-in user, time: now), given a body and a receiver
 * (setReceipt), and handed to EMChatManager.sendMessage, which files it in both users'
 * conversations (the receiver's copy comes from createReceiveMessage).
 */
public class EMMessage {

	/**
	 * Only TXT here; the SDK also has image, voice, video, location, file and command messages.
	 */
	public enum Type {
		TXT
	}

	public enum ChatType {
		Chat, GroupChat, ChatRoom
	}

	private final Type type;
	private ChatType chatType = ChatType.Chat;
	private String from;
	private String to;
	private long msgTime;
	private MessageBody body;
	/**
	 * Attributes are strings only here, where the SDK also stores int, boolean and JSON values.
	 */
	private final Map<String, String> attributes = new HashMap<String, String>();

	private EMMessage(Type type) {
		this.type = type;
		this.msgTime = System.currentTimeMillis();
	}

	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type);
		message.from = EMChatManager.getInstance().getCurrentUser();
		return message;
	}

	public static EMMessage createReceiveMessage(Type type) {
		EMMessage message = new EMMessage(type);
		message.to = EMChatManager.getInstance().getCurrentUser();
		return message;
	}

	/** The receiver's copy of a sent message: same sender, receiver, time, body and attributes. */
	EMMessage copyForReceiver() {
		EMMessage copy = createReceiveMessage(type);
		copy.from = from;
		copy.to = to;
		copy.msgTime = msgTime;
		copy.chatType = chatType;
		copy.body = body;
		synchronized (attributes) {
			copy.attributes.putAll(attributes);
		}
		return copy;
	}

	void setFrom(String from) {
		this.from = from;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public void setReceipt(String to) {
		this.to = to;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public Type getType() {
		return type;
	}

	public void setAttribute(String name, String value) {
		synchronized (attributes) {
			attributes.put(name, value);
		}
	}

	public String getStringAttribute(String name, String defaultValue) {
		synchronized (attributes) {
			String value = attributes.get(name);
			return value != null ? value : defaultValue;
		}
	}
}
