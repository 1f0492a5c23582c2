package com.easemob.chat;

/**
 * Stand-in for Easemob (Huanxin IM) 2.x's EMGroupManager (the SDK is not served by any registry):
 * this build has no chat groups, so there is nothing to load.
 */
public class EMGroupManager {

	private static final EMGroupManager instance = new EMGroupManager();

	private EMGroupManager() {
	}

	public static EMGroupManager getInstance() {
		return instance;
	}

	public void loadAllGroups() {
	}
}
