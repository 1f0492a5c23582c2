/*
 * Opens a full-screen popup at the bottom of the clicked view and wires its three rows to helper
 * listeners. Each click sets the popupView and popupWindow fields again. ActionUpTouchListener,
 * RefreshClickListener, SyncClickListener and PopupShowListener read these fields to hide the
 * popup, so they act on the popup from the latest click.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;

public class PopupOnClickListener implements View.OnClickListener {
    View popupView;
    final MainActivity activity;
    PopupWindow popupWindow;

    public PopupOnClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        popupView = View.inflate(activity, 2130903265, null);
        RelativeLayout popupLayout = (RelativeLayout) popupView.findViewById(R.id.rl_root_pup);
        RelativeLayout swipeRefresh = (RelativeLayout) popupView.findViewById(R.id.rl_swipe_refresh);
        RelativeLayout refresh = (RelativeLayout) popupView.findViewById(R.id.rl_refresh);
        RelativeLayout sync = (RelativeLayout) popupView.findViewById(R.id.rl_sync);
        swipeRefresh.setOnClickListener(new PopupShowListener(this));
        refresh.setOnClickListener(new RefreshClickListener(this));
        sync.setOnClickListener(new SyncClickListener(this));
        // A size of -1 by -1 is MATCH_PARENT in both directions, and true makes the window
        // focusable.
        popupWindow = new PopupWindow(popupView, -1, -1, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new PopupOutsideTouchListener(this));
        // Setting a background drawable lets touches outside the window and the back key dismiss
        // it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Lifting a finger anywhere on the root layout hides the popup through
        // ActionUpTouchListener.
        popupLayout.setOnTouchListener(new ActionUpTouchListener(this));
    }
}
