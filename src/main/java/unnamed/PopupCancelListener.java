/*
 * Click listener for the cancel button of the second popup that PopupShowListener opens. It
 * dismisses that window and reads nothing from its owner.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

class PopupCancelListener implements View.OnClickListener {
    final PopupShowListener owner;
    private final PopupWindow window;

    PopupCancelListener(PopupShowListener owner, PopupWindow popupWindow) {
        this.owner = owner;
        window = popupWindow;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
