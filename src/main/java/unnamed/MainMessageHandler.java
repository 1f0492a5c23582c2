/*
 * Main-thread handler for MainActivity that serves two kinds of messages. Some what codes drive
 * digit sound playback and the exit and auto-sync flags. Others carry device packets as byte
 * arrays in obj. Packets whose first two bytes are 95 and 96 and that pass
 * CommonUtils.verifyChecksum are dispatched by byte 2 to the device controller, the session
 * controller or the activity. A single toggleFlag is shared by the type 32 and type 34
 * acknowledgement branches, so an acknowledgement of either type flips the same state.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.kulangxiaoyu.activity.MainActivity;

public class MainMessageHandler extends Handler {
    final MainActivity activity;
    // Acknowledgement packets are acted on every other time they arrive
    private boolean toggleFlag = true;

    public MainMessageHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // What 8 steps through activity.digits, playing one entry per message and advancing
        // sampleCount. With three digits, four messages play entries 0, 1 and 2; the fourth resets
        // the count, re-enables sound and plays sound 12.
        if (msg.what == 8) {
            if (activity.sampleCount < activity.digits.size()) {
                MainActivity.playSound(activity, activity.mediaPlayer, activity.digits.get(activity.sampleCount));
                activity.sampleCount++;
            } else {
                activity.sampleCount = 0;
                MainActivity.setSoundEnabled(activity, true);
                MainActivity.playSound(activity, activity.mediaPlayer, 12);
            }
        }
        // What 8888 clears exitPending and 3333 turns auto sync on. Neither returns early, so the
        // packet checks below still run on their obj.
        if (msg.what == 8888) {
            activity.exitPending = false;
        }
        if (msg.what == 3333) {
            MainActivity.setAutoSync(activity, true);
        }
        // This cast runs for every what code, so each message sent here must carry a byte array or
        // null in obj. A packet needs at least three bytes, and some branches read up to byte 4.
        byte[] data = (byte[]) msg.obj;
        if (data != null) {
            // Types -94, -95 and -91 go to the controller without the header and checksum tests
            // that the other types need.
            if (data[2] == -94 || data[2] == -95 || data[2] == -91) {
                MainActivity.getDeviceController(activity).onCommandReceived(data);
            }
            // Type 10 real-time data is applied only while the action icon exists and
            // realTimeActive is set.
            if (MainActivity.getActionIcon(activity) != null && data[0] == 95 && data[1] == 96 && data[2] == 10 && CommonUtils.verifyChecksum(data) && activity.realTimeActive) {
                activity.updateRealTimeData(data);
            }
            if (data[0] == 95 && data[1] == 96 && data[2] == 2 && CommonUtils.verifyChecksum(data)) {
                // Byte 3 of a type 2 packet is a status. A status of 0 cancels the delayed
                // runnable, sets sportMode to 1 and sends the start command; PeriodicTaskRunnable
                // keeps running while sportMode is at most 5. Any other status shows a toast
                // saying the date setting failed.
                if (data[3] == 0) {
                    activity.handler.removeCallbacks(activity.delayedRunnable);
                    activity.sportMode = 1;
                    activity.sendStartCommand();
                } else {
                    Toast.makeText(activity, "日期设置失败", 0).show();
                }
            }
            if (data[0] == 95 && data[1] == 96 && data[2] == 7 && CommonUtils.verifyChecksum(data)) {
                MainActivity.getDeviceController(activity).onSummaryReceived(data);
            }
            if (data[0] == 95 && data[1] == 96 && data[2] == 8 && CommonUtils.verifyChecksum(data)) {
                MainActivity.getDeviceController(activity).onDataReceived(data);
            }
            // The first type 32 acknowledgement with status 0 finishes the refresh view and saves
            // and uploads the data. The next one only sets the flag back.
            if (data[0] == 95 && data[1] == 96 && data[2] == 32 && data[3] == 0 && CommonUtils.verifyChecksum(data)) {
                if (toggleFlag) {
                    toggleFlag = false;
                    MainActivity.getRefreshView(activity).finishRefresh();
                    MainActivity.getDeviceController(activity).saveAndUpload();
                } else {
                    toggleFlag = true;
                }
            }
            if (data[0] == 95 && data[1] == 96 && data[2] == 40 && CommonUtils.verifyChecksum(data)) {
                // The battery percent comes from bytes 3 and 4. Below 20 a warning is shown first,
                // and updateBattery runs in both branches.
                MainActivity.getApp(activity).batteryLevel = CommonUtils.hexBytesToInt(data[3], data[4]);
                if (CommonUtils.hexBytesToInt(data[3], data[4]) < 20) {
                    new ConfirmDialog(activity, activity.hintTwo, activity.hintThree + String.valueOf(MainActivity.getApp(activity).batteryLevel) + "%  请及时充电以正常使用！", null).show();
                    MainActivity.getDeviceController(activity).updateBattery();
                } else {
                    MainActivity.getDeviceController(activity).updateBattery();
                }
            }
            // Types 5 and 34 are exclusive branches. A type 34 packet with status 0 notifies the
            // session controller only while toggleFlag is true, then clears the flag for the next
            // acknowledgement.
            if (data[0] == 95 && data[1] == 96 && data[2] == 5 && CommonUtils.verifyChecksum(data)) {
                MainActivity.getSessionController(activity).handleSessionPacket(data);
            } else if (data[0] == 95 && data[1] == 96 && data[2] == 34 && data[3] == 0 && CommonUtils.verifyChecksum(data)) {
                if (toggleFlag) {
                    MainActivity.getSessionController(activity).onSessionAcknowledged();
                    toggleFlag = false;
                } else {
                    toggleFlag = true;
                }
            }
            // Type 1 packets go whole to showWeightAdvice.
            if (data[0] == 95 && data[1] == 96 && data[2] == 1 && CommonUtils.verifyChecksum(data)) {
                activity.showWeightAdvice(data);
            }
        }
    }
}
