/*
 * Handles the firmware file download for UpdateDeviceActivity. On failure it logs the error and
 * shows a long toast asking the user to check the network. On success it reads the downloaded file
 * through PacketUtils and stores the result as the activity's firmware data.
 */
package unnamed;

import android.widget.Toast;

import com.example.kulangxiaoyu.activity.UpdateDeviceActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

public class FirmwareDownloadCallback extends RequestCallBack<File> {

	final UpdateDeviceActivity activity;
	
	public FirmwareDownloadCallback(UpdateDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.i(error.toString() + msg);
		Toast.makeText(activity.getApplicationContext(), "下载文件失败，请检查网络",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		File file = responseInfo.result;
		LogUtils.i("下载成功" + file.getAbsolutePath());
		// Resource index 0 and the application context are passed as shown, and the returned data
		// replaces any firmware data the activity held before.
		UpdateDeviceActivity.setFirmwareData(activity, PacketUtils.readResource(0, file, activity
				.getApplicationContext()));
	}

}
