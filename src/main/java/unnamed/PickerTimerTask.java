/*
 * Timer task that posts an empty message to the given handler each time it runs. This way each
 * timer tick is handled on the handler's thread rather than on the timer thread.
 */
package unnamed;

import android.os.Handler;

import com.example.kulangxiaoyu.views.PickerView;

import java.util.TimerTask;

public class PickerTimerTask extends TimerTask {
    Handler handler;

    public PickerTimerTask(PickerView pickerView, Handler handler) {
        this.pickerView = pickerView;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendMessage(handler.obtainMessage());
    }

    final PickerView pickerView;
}
