package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for ShareSDK's PlatformDb (not served by any registry): the signed-in account of one
 * platform, kept in the app's SharedPreferences ("ShareSDK") under keys prefixed with the
 * platform name, so it outlives the process like the SDK's own store.
 */
public class PlatformDb {
	private final SharedPreferences prefs;
	private final String prefix;

	PlatformDb(Context context, String platformName) {
		prefs = context.getSharedPreferences(Platform.PREFS, Context.MODE_PRIVATE);
		prefix = platformName + ".";
	}

	public String getUserId() {
		return prefs.getString(prefix + "userId", null);
	}

	public String getUserName() {
		return prefs.getString(prefix + "userName", null);
	}

	public String getToken() {
		return prefs.getString(prefix + "token", null);
	}

	/**
	 * No method here saves a userIcon, so it stays null in this stub. ShareSDK fills it from the
	 * platform's profile.
	 */
	public String getUserIcon() {
		return prefs.getString(prefix + "userIcon", null);
	}

	boolean isValid() {
		String token = getToken();
		String userId = getUserId();
		return token != null && token.length() > 0 && userId != null && userId.length() > 0;
	}

	void save(String userId, String userName, String token) {
		prefs.edit()
				.putString(prefix + "userId", userId)
				.putString(prefix + "userName", userName)
				.putString(prefix + "token", token)
				.apply();
	}
}
