/*
 * Bound to the share menu layout. Clicks from any other view id fall to the default branch and
 * change nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;

/**
 * Hides the share group and the menu layout together when the menu layout is clicked.
 */
public class HideViewsClickListener implements View.OnClickListener {
    final MainActivity activity;

    public HideViewsClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share_menu:
                // Each startAnimation call comes before its setVisibility(GONE), so the view still
                // plays its exit animation as it is hidden. The group and the layout use different
                // animation resources.
                MainActivity.getShareGroup(activity).startAnimation(AnimationUtils.loadAnimation(MainActivity.getContext(activity), 2130968595));
                MainActivity.getShareGroup(activity).setVisibility(View.GONE);
                MainActivity.getMenuLayout(activity).startAnimation(AnimationUtils.loadAnimation(MainActivity.getContext(activity), 2130968578));
                MainActivity.getMenuLayout(activity).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
