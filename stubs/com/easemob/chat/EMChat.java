package com.easemob.chat;

/**
 * Stand-in for Easemob (Huanxin IM) 2.x's EMChat (the SDK is not served by any registry): the
 * SDK's entry point. There is no server to set up; it keeps the debug flag, under which
 * EMChatManager logs logins, logouts and sends.
 */
public class EMChat {

	private static final EMChat instance = new EMChat();

	private volatile boolean debugMode;

	private EMChat() {
	}

	public static EMChat getInstance() {
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	boolean isDebugMode() {
		return debugMode;
	}
}
