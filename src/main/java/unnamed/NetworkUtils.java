/*
 * Connectivity checks built on the active network from ConnectivityManager; a missing service or
 * no active network reads as offline.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtils {

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return null;
		}
		return manager.getActiveNetworkInfo();
	}

	/** 是否有可用的网络连接 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// A network that exists but is still connecting or has dropped counts as unavailable.
		return info != null && info.isConnected();
	}

	/** 当前连接的是否为Wi-Fi */
	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// Mobile data and every other network type return false even when connected.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isWifi(Context context) {
		return isWifiConnected(context);
	}
}
