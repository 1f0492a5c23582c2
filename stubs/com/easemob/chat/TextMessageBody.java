package com.easemob.chat;

/**
 * Stand-in for Easemob (Huanxin IM) 2.x's TextMessageBody (the SDK is not served by any registry):
 * the text of a chat message.
 */
public class TextMessageBody extends MessageBody {

	private final String message;

	public TextMessageBody(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
