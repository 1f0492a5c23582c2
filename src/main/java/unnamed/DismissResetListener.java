/*
 * Popup dismiss listener that resets the curve activity's selectedPosition to -1 whenever the
 * popup window closes, whatever closed it.
 */
package unnamed;

import android.widget.PopupWindow;

import com.example.kulangxiaoyu.activity.CurveActivity;

public class DismissResetListener implements PopupWindow.OnDismissListener {
    final CurveActivity activity;

    public DismissResetListener(CurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.selectedPosition = -1;
    }
}
