/*
 * Handles messages on the realtime screen. Message what 8 steps through the activity's digit list
 * one sound at a time, then resets the index and marks playback idle. After the switch, any
 * message carrying a byte array is checked and, if it passes, handed to updateStatus.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.kulangxiaoyu.activity.RealtimeActivity;

//UI界面
public class RealtimeHandler extends Handler {
    final RealtimeActivity activity;

    // 创建构造函数
    public RealtimeHandler(RealtimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Every message's obj is cast to byte[] before what is read, so the data check below runs
        // whatever what is.
        byte[] bytes = (byte[]) msg.obj;

        switch (msg.what) {

            case 8: {
                // With three digits, messages 1 to 3 play entries 0, 1 and 2; the fourth resets
                // index to 0 and plays sound 12.
                if (activity.index < activity.digitList.size()) {              
                    RealtimeActivity.playSound(activity, activity.player, activity.digitList.get(activity.index));
                    activity.index += 1;
                } else {
                    // End of playback
                    activity.index = 0;
                    RealtimeActivity.setPlaybackIdle(activity, true);
                    RealtimeActivity.playSound(activity, activity.player, 12);
                }
            }
            break;
            default:
                break;
        }

        // Update data view
        if (bytes != null && RealtimeActivity.getDeviceIcon(activity)!=null) {
            // Only frames that start with these three fixed bytes and pass
            // CommonUtils.verifyChecksum reach updateStatus.
            if (bytes[0] == 0x5F &&
                    bytes[1] == 0x60 &&
                    bytes[2] == 0x0A &&
                    CommonUtils.verifyChecksum(bytes)) {
                activity.updateStatus(bytes);
            }
        }
    }
}
