package com.easemob;

/**
 * Stand-in for Easemob (Huanxin IM) 2.x's EMConnectionListener (the SDK is not served by any
 * registry): EMChatManager calls onConnected after a login, and at once on a listener added while
 * a user is logged in. Nothing here ever disconnects, so onDisconnected is only the app's side.
 */
public interface EMConnectionListener {
	void onConnected();

	void onDisconnected(int errorCode);
}
