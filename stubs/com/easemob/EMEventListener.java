package com.easemob;

/**
 * Stand-in for Easemob (Huanxin IM) 2.x's EMEventListener (the SDK is not served by any registry):
 * told by EMChatManager of the events it was registered for, on the thread that caused them.
 */
public interface EMEventListener {
	void onEvent(EMNotifierEvent event);
}
