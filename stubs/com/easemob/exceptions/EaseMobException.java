package com.easemob.exceptions;

/**
 * Stand-in for Easemob (Huanxin IM) 2.x's EaseMobException (the SDK is not served by any
 * registry): thrown by the stand-in's EMChatManager.createAccountOnServer and
 * sendMessage(EMMessage) when the call cannot be done.
 */
public class EaseMobException extends Exception {
	private static final long serialVersionUID = 1L;

	public EaseMobException(String message) {
		super(message);
	}
}
