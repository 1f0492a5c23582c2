/*
 * Receives raw byte packets from the device as Message objects. A packet that starts with 0x5F
 * 0x60 0x30 and passes the checksum is treated as a version reply. It is stored as the
 * connected-device string, and characters 4 to 9 are shown as the firmware version. Any other
 * packet goes to dispatchResponse, but only while an update is running and firmware data is
 * loaded.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.kulangxiaoyu.activity.UpdateDeviceActivity;

public class UpdateDeviceHandler extends Handler {

	final UpdateDeviceActivity activity;

	public UpdateDeviceHandler(UpdateDeviceActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		byte[] rawData = (byte[]) msg.obj;
		if (rawData != null) {
			CommonUtils.bytesToHexString(rawData);
			// The array must have at least three bytes, because indices 0 to 2 are read before the
			// checksum.
			if (rawData[0] == 0x5F && rawData[1] == 0x60 && rawData[2] == 0x30
					&& CommonUtils.verifyChecksum(rawData)) {
				UpdateDeviceActivity.setConnectedDevice(activity, activity
						.bytesToString(rawData));
				// subSequence(4, 10) requires the stored string to be at least 10 characters long.
				UpdateDeviceActivity.getStatusView(activity).setText(
						"固件版本" + UpdateDeviceActivity.getConnectedDevice(activity).subSequence(4, 10));
			} else if (UpdateDeviceActivity.isUpdating(activity)
					&& UpdateDeviceActivity.getFirmwareData(activity) != null) {
				UpdateDeviceActivity.dispatchResponse(activity, rawData,
						UpdateDeviceActivity.getFirmwareData(activity), activity.fileName);

			}

		}
	}
}
