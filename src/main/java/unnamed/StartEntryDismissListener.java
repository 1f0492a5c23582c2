/*
 * Popup dismiss listener that sets the StartEntry activity's selectedIndex to -1 each time the
 * popup it is attached to is dismissed.
 */
package unnamed;

import android.widget.PopupWindow;

import com.example.kulangxiaoyu.activity.StartEntry;

public class StartEntryDismissListener implements PopupWindow.OnDismissListener {
    final StartEntry activity;

    public StartEntryDismissListener(StartEntry startEntry) {
        activity = startEntry;
    }


    @Override
    public void onDismiss() {
        activity.selectedIndex = -1;
    }

}
