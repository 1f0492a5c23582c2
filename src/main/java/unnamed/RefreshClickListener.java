/*
 * Click listener for the refresh row of the bottom popup. It only hides that popup with its
 * animation through MainActivity.hidePopupWithAnimation.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.activity.MainActivity;

class RefreshClickListener implements View.OnClickListener {
    final PopupOnClickListener owner;

    RefreshClickListener(PopupOnClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MainActivity.hidePopupWithAnimation(owner.activity, owner.popupView, owner.popupWindow);
    }
}
