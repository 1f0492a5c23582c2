/*
 * Handles the swipe-refresh row. It hides the first popup with its animation, then inflates a
 * second full-screen popup anchored under the title text. That popup's report and cancel buttons
 * both only dismiss the second window, through PopupDismissListener2 and PopupCancelListener.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;

class PopupShowListener implements View.OnClickListener {
    final PopupOnClickListener owner;

    PopupShowListener(PopupOnClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The first popup is hidden before the second is shown, so the two are never on screen
        // together.
        MainActivity.hidePopupWithAnimation(owner.activity, owner.popupView, owner.popupWindow);
        View weatherPopup = View.inflate(owner.activity, 2130903261, null);
        Button reportWeather = (Button) weatherPopup.findViewById(R.id.pop_btn_weather);
        ImageButton popupCancel = (ImageButton) weatherPopup.findViewById(R.id.ib_cancelpop_weather);
        PopupWindow weatherPopupWindow = new PopupWindow(weatherPopup, -1, -1, true);
        weatherPopupWindow.setTouchable(true);
        weatherPopupWindow.setTouchInterceptor(new PopupTouchListener4(this));
        weatherPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // showAsDropDown places the window below titleText rather than at the bottom of the
        // screen.
        weatherPopupWindow.showAsDropDown(owner.activity.titleText);
        reportWeather.setOnClickListener(new PopupDismissListener2(this, weatherPopupWindow));
        popupCancel.setOnClickListener(new PopupCancelListener(this, weatherPopupWindow));
    }
}
