/*
 * Chat SDK logout callback; both success and error only log, and the error is logged with its code
 * and message.
 */
package unnamed;

import com.easemob.EMCallBack;
import com.example.kulangxiaoyu.activity.SettingActivity;
import com.lidroid.xutils.util.LogUtils;

/**
 * Result of the chat logout started from the settings screen. The screen itself clears the
 * cookies and restarts the app, so this only logs how the logout went.
 */
public class LogoutCallback implements EMCallBack {
	final SettingActivity activity;

	public LogoutCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		LogUtils.i("logout success");
	}

	@Override
	public void onError(int code, String message) {
		LogUtils.i("logout error " + code + " " + message);
	}

	/**
	 * Logout progress is not shown anywhere; only the final outcome is logged.
	 */
	@Override
	public void onProgress(int progress, String status) {
	}
}
