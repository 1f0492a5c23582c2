package com.easemob;

/**
 * Stand-in for Easemob (Huanxin IM) 2.x's EMCallBack (the SDK is not served by any registry): the
 * result of a login, logout or send. The stand-in's EMChatManager calls it on the caller's thread.
 */
public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
