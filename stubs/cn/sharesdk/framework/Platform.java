package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for ShareSDK's Platform (not served by any registry), the base of QQ, QZone, Wechat
 * and WechatMoments. There is no QQ or WeChat service here: authorize() signs this device in as
 * its own account of the platform (user id "<platform>-<device id>", the device id made once and
 * kept in the app's SharedPreferences, so the same device is always the same user) and stores it
 * in getDb(); showUser signs in first when needed and reports the user; share reports the shared
 * content. Every report goes to the listener on the main looper, as the SDK does.
 */
public abstract class Platform {
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	static final String PREFS = "ShareSDK";
	private static final String TAG = "ShareSDK";

	private final Context context;
	private final PlatformDb db;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private PlatformActionListener listener;

	public Platform(Context context) {
		Context app = context.getApplicationContext();
		this.context = app != null ? app : context;
		this.db = new PlatformDb(this.context, getName());
	}

	public abstract String getName();

	public PlatformDb getDb() {
		return db;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public boolean isValid() {
		return db.isValid();
	}

	public boolean isAuthValid() {
		return db.isValid();
	}

	/**
	 * ShareSDK's authorize hands the user to the platform's app or web page and reports
	 * ACTION_AUTHORIZING only after access is granted. Here it completes at once with a random
	 * token, and nothing in this stub ever calls onCancel.
	 */
	public void authorize() {
		signIn();
		report(ACTION_AUTHORIZING, userMap());
	}

	/**
	 * account null (or the own user id) means the signed-in user, signing in first when needed;
	 * there is no service to look anyone else up, so another account is reported as an error.
	 */
	public void showUser(String account) {
		if (account != null && !account.equals(db.getUserId())) {
			reportError(ACTION_USER_INFOR, new IllegalArgumentException("unknown user " + account));
			return;
		}
		if (!isValid()) {
			signIn();
		}
		report(ACTION_USER_INFOR, userMap());
	}

	/**
	 * This stub only logs the values and reports them back, while ShareSDK sends them to the
	 * platform.
	 */
	public void share(ShareParams params) {
		if (params == null) {
			reportError(ACTION_SHARE, new IllegalArgumentException("nothing to share"));
			return;
		}
		Log.i(TAG, getName() + " share: " + params.values);
		report(ACTION_SHARE, new HashMap<String, Object>(params.values));
	}

	private void signIn() {
		String userId = getName().toLowerCase(Locale.ROOT) + "-" + deviceId();
		String userName = getName() + " " + userId.substring(userId.length() - 6);
		db.save(userId, userName, UUID.randomUUID().toString().replace("-", ""));
	}

	private String deviceId() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String id = prefs.getString("deviceId", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
			prefs.edit().putString("deviceId", id).commit();
		}
		return id;
	}

	private HashMap<String, Object> userMap() {
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("id", db.getUserId());
		res.put("nickname", db.getUserName());
		res.put("token", db.getToken());
		return res;
	}

	private void report(final int action, final HashMap<String, Object> res) {
		final PlatformActionListener l = listener;
		if (l == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				l.onComplete(Platform.this, action, res);
			}
		});
	}

	private void reportError(final int action, final Throwable t) {
		final PlatformActionListener l = listener;
		if (l == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				l.onError(Platform.this, action, t);
			}
		});
	}

	/** What share() sends: title, link, text and image. */
	public static class ShareParams {
		final HashMap<String, Object> values = new HashMap<String, Object>();

		public void setTitle(String title) {
			values.put("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			values.put("titleUrl", titleUrl);
		}

		public void setText(String text) {
			values.put("text", text);
		}

		public void setImagePath(String imagePath) {
			values.put("imagePath", imagePath);
		}

		public void setImageData(Bitmap imageData) {
			values.put("imageData", imageData);
		}

		public void setUrl(String url) {
			values.put("url", url);
		}

		public void setSiteUrl(String siteUrl) {
			values.put("siteUrl", siteUrl);
		}
	}
}
