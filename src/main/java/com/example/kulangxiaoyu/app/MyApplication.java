/*
 * Application subclass that sets up process-wide libraries at start and holds state screens share:
 * the Bluetooth connection, current and main activities, cached lists and bitmaps, and product and
 * binding flags. onCreate prepares the video player configuration, logging, location updates, the
 * image loader and analytics, then publishes itself through instance and appContext before
 * initialising the session manager. Session token, user name, password and users are forwarded to
 * the static sessionManager rather than kept here. Location results accepted by onLocationUpdated
 * become locationText.
 */
package com.example.kulangxiaoyu.app;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.SportMainBean;
import com.huanxin.kulangxiaoyu.domain.User;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.youku.player.YoukuPlayerBaseConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.PrefUtils;
import unnamed.ThreadPool;
import unnamed.SessionManager;
import unnamed.LocationCallback;
import unnamed.LocationHelper;
import unnamed.CrashHandler;
import unnamed.PlayerConfig;
import unnamed.ImageItem;
import unnamed.ShareImageInfo;
import unnamed.GattCharacteristicManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class MyApplication extends Application implements LocationCallback {
	public Activity currentActivity;
	public Activity previousActivity;
	private LocationHelper locationManager;
	private int mode;
	public BluetoothGatt bluetoothGatt = null;
	private static MyApplication instance;
	/**
	 * The session setters below do not write these three fields; they go to sessionManager.
	 */
	public static String sessionUserName = "";
	public static String sessionUserId = "";
	public static String sessionToken = "";
	public Bitmap bitmap;
	/**
	 * Shown until onLocationUpdated accepts a result.
	 */
	public String locationText = "火星";
	public GattCharacteristicManager currentLocation = null;
	public int stepCount = 0;
	/**
	 * The setters replace these lists outright and the getters return the same object, so callers
	 * share and can modify them.
	 */
	List<String> historyList = new ArrayList<String>();
	List<SportMainBean> sportList = new ArrayList<SportMainBean>();
	public static SessionManager sessionManager = new SessionManager();
	public ThreadPool threadPool = ThreadPool.getInstance();
	public boolean loggedIn = false;
	public String mapType = "KU";
	public String mapTypeName = "KU";
	public boolean firstLaunch = false;
	public  final String usernameKey = "username";
	public List<ImageItem> chatList = new ArrayList<ImageItem>();
	/** The bound sensor's product id as it advertises it (e.g. "N2"); mapType is its product type. */
	public String productId = "ku";
	/** The device name picked on the older binding screen, before it is narrowed to a type. */
	public String rawDeviceType;
	public boolean productTypeChanged = false;
	public boolean productTypeApplied = false;
	/** Set while a binding screen is the one in front. */
	public boolean bindingScreen = false;
	public int scanMode;
	/** The sensor's battery in percent, as last reported. */
	public int batteryLevel;
	/** Asks the main screen to recreate itself on its next resume. */
	public boolean needRestart = false;
	public ShareImageInfo shareImage;
	private Activity mainActivity;
	private Thread.UncaughtExceptionHandler uncaughtHandler = new CrashHandler(this);

	public MyApplication() {
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setCurrentActivity(Activity currentActivity) {
		this.currentActivity = currentActivity;
	}

	public void setBluetoothGatt(BluetoothGatt paramBluetoothGatt) {
		this.bluetoothGatt = paramBluetoothGatt;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Runs first so the static playerConfiguration exists before the rest of setup.
		this.initPlayerConfiguration();
		
		LogUtils.allowI = true;

		LogUtils.allowW = true;

		initLocation();
		// Images decode as RGB_565, show the default portrait while loading and for empty URIs,
		// fade in over 500 ms and are cached in memory and on disk.
		DisplayImageOptions displayOption = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)//
				.showImageOnLoading(R.drawable.defaultpotrait)//
				.showImageForEmptyUri(R.drawable.defaultpotrait)//
				.displayer(new FadeInBitmapDisplayer(500))//
				.cacheInMemory(true)//
				.cacheOnDisk(true)//
				.build();
		// 10 download threads, a memory cache of 80 × 1024 × 1024 = 83,886,080 bytes, and connect
		// and read timeouts of 180 × 1000 = 180,000 ms, three minutes each.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				getApplicationContext())//
						.defaultDisplayImageOptions(displayOption)//
						.threadPoolSize(10)//
						.memoryCacheSize(80 * 1024 * 1024)//
						.imageDownloader(new BaseImageDownloader(this, 180 * 1000, 180 * 1000))//
						.build();
		ImageLoader.getInstance().init(configuration);
		// Reset to true on every process start.
		PrefUtils.putBoolean(this, "isFirstLogin", true);
		AnalyticsConfig.setAppkey(this, "YOUR_UMENG_APP_KEY");
		// appContext must be assigned before sessionManager.init, which receives it.
		appContext = this;
		instance = this;
		sessionManager.init(appContext);
		EMChat.getInstance().setDebugMode(false);
	}

	private void initLocation() {
		// Registers this object as the helper's callback and turns single mode off.
		locationManager = LocationHelper.getInstance((Context) this);
		locationManager.requestUpdates("lbs", 60000L, 15.0F, this);
		locationManager.setSingleMode(false);
	}

	public void setMainActivity(Activity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public Activity getMainActivity() {
		return mainActivity;
	}

	/** True when the phone's language is Chinese; sharing and the Chinese shop depend on it. */
	public boolean isChineseLocale() {
		// Only the language code is compared, so every Chinese region counts, e.g. zh_CN and
		// zh_TW.
		return "zh".equals(Locale.getDefault().getLanguage());
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public void onLocationUpdated(AMapLocation loc) {
		// A result counts only if loc is non-null and loc.a().a() returns 0; then loc.c() replaces
		// locationText and the helper's stop() is called. Any other result changes nothing.
		if (loc != null && loc.a().a() == 0) {
			locationText = loc.c();
			locationManager.addCallback((LocationCallback) this);
			locationManager.stop();
		}
	}

	public void setSessionToken(String paramString) {
		sessionManager.setToken(paramString);
	}

	public void setSportList(List<SportMainBean> sportList) {
		this.sportList = sportList;
	}

	public void setSessionUsers(Map<String, User> paramMap) {
		sessionManager.setUsers(paramMap);
	}

	public BluetoothGatt getBluetoothGatt() {
		return bluetoothGatt;
	}

	public void setSessionUserName(String paramString) {
		sessionManager.setUserName(paramString);
	}

	public void setPassword(String password) {
		sessionManager.setPassword(password);
	}

	public void setHistoryList(List<String> historyList) {
		this.historyList = historyList;
	}

	public List<SportMainBean> getSportList() {
		return sportList;
	}

	public List<String> getHistoryList() {
		return historyList;
	}

	public int getMode() {
		return mode;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public Map<String, User> getSessionUsers() {
		return sessionManager.getUsers();
	}

	public String getSessionToken() {
		return sessionManager.getToken();
	}

	/**
	 * Filled by initPlayerConfiguration at the start of onCreate.
	 */
	public static YoukuPlayerBaseConfiguration playerConfiguration;
	public static Context appContext;

	public void initPlayerConfiguration() {
		playerConfiguration = new PlayerConfig(this,this);
	}


	/**
	 * These four callbacks stay empty; only onLocationUpdated acts on location results.
	 */
	public void onProviderDisabled(String provider) {

	}

	public void onLocationChanged(Location location) {

	}

	public void onProviderEnabled(String provider) {

	}

	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	/**
	 * Returns null until onCreate has assigned instance.
	 */
	public static MyApplication getInstance() {
		return instance;
	}

	// 退出登陆
	public void logout(EMCallBack callback) {
		// Handled entirely by sessionManager, which receives the callback as given.
		sessionManager.logout(callback);
	}
}
