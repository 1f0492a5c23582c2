/*
 * Eases a PickerView back to rest, one step per message, by moving its offset 2 toward zero. When
 * the offset's magnitude drops below 2, it snaps the offset to 0, cancels and clears the scroll
 * task, and reports the selection.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.kulangxiaoyu.views.PickerView;

public class PickerScrollHandler extends Handler {

    public PickerScrollHandler(PickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(PickerView.getOffset(pickerView)) < 2.0f) {
            PickerView.setOffset(pickerView, 0.0f);
            if (PickerView.getScrollTask(pickerView) != null) {
                PickerView.getScrollTask(pickerView).cancel();
                PickerView.setScrollTask(pickerView, null);
                PickerView.performSelect(pickerView);
            }
        } else {
            // offset / |offset| is the offset's sign. For example, 7.0 becomes 5.0 and -7.0
            // becomes -5.0.
            PickerView.setOffset(pickerView, PickerView.getOffset(pickerView) - PickerView.getOffset(pickerView) / Math.abs(PickerView.getOffset(pickerView)) * 2.0f);
        }

        pickerView.invalidate();
    }

    final PickerView pickerView;
}
