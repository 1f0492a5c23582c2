/*
 * Handles the firmware version check for UpdateDeviceActivity. The reply is parsed into the
 * activity's firmware version, download URL and file name. These are compared with the
 * connected-device string to decide whether to open the progress popup and start the download. A
 * network failure only shows a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.example.kulangxiaoyu.activity.UpdateDeviceActivity;
import com.example.kulangxiaoyu.beans.UpdatedeviceBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

public class UpdateCheckCallback extends RequestCallBack<String> {

	final UpdateDeviceActivity activity;

	public UpdateCheckCallback(UpdateDeviceActivity updateDeviceActivity) {
		this.activity = updateDeviceActivity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(activity.getApplicationContext(), "检查失败，请检查网络",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String responseString = responseInfo.result;
		// The activity's Gson is created here on first use and reused by later checks.
		if (activity.gson == null) {
			activity.gson = new Gson();
		}
		UpdatedeviceBean bean = activity.gson.fromJson(responseString,
				UpdatedeviceBean.class);
		activity.firmwareVersion = bean.errDesc.Version;
		LogUtils.i(bean.errDesc.Path);
		activity.downloadUrl = bean.errDesc.Path;
		String[] splitStrings = activity.downloadUrl
				.split("/");
		// The file name is the last path segment, so a path ending in "/fw/a.bin" gives "a.bin". A
		// path with no slash gives the whole path.
		activity.fileName = splitStrings[splitStrings.length - 1];

		LogUtils.i(activity.firmwareVersion + activity.fileName);

		// With an empty connected-device string, the download starts only if the app has a
		// currentLocation; otherwise a toast reports that no version was read.
		if (UpdateDeviceActivity.getConnectedDevice(activity).contentEquals("")) {

			if (UpdateDeviceActivity.getApp(activity).currentLocation == null) {

				Toast.makeText(activity, "没有获取到版本号，请检查硬件连接！",
						Toast.LENGTH_SHORT).show();
			} else {
				UpdateDeviceActivity.openPopup(activity);
				UpdateDeviceActivity.startDownload(activity);
			}

		}

		else {
			// 是最新版本
			if (UpdateDeviceActivity.getConnectedDevice(activity).contains(activity.firmwareVersion)) {
				Toast.makeText(activity, "您的硬件已经是最新版本！",
						Toast.LENGTH_SHORT).show();
			} else {
				// Any device string that does not contain the server version counts as outdated,
				// whichever version is newer, and starts the download.
				UpdateDeviceActivity.openPopup(activity);
				UpdateDeviceActivity.startDownload(activity);

			}
		}

	}

}
