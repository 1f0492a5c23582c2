/*
 * Reacts to a shake according to the current page; other pages ignore shakes. On page 0 it pauses
 * shake detection, vibrates, opens the share menu and restarts detection after 2 seconds. On page
 * 2 it vibrates and starts the athletics share.
 */
package unnamed;

import android.os.Handler;

import cn.sharesdk.onekeyshare.ShakeListener;

import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.fragment.AthleticsFragment;

public class ShakeActionListener implements ShakeListener.OnShakeListener {
    final MainActivity activity;

    public ShakeActionListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onShake() {
        if (activity.currentPage == 0) {
            activity.shakeListener.stop();
            activity.vibratePattern();
            new Handler().postDelayed(new ShakeRestoreTask(this), 2000L);
            MainActivity.showShareMenu(activity);
        } else if (activity.currentPage == 2) {
            // Detection stops and the vibration runs only when the current fragment is an
            // AthleticsFragment. The cancel task and startShare run either way, and unlike page 0,
            // ShakeDismissTask does not restart detection.
            if (activity.currentFragment instanceof AthleticsFragment) {
                MainActivity.setAthleticsFragment(activity, (AthleticsFragment) activity.currentFragment);
                activity.shakeListener.stop();
                activity.vibratePattern();
            }
            new Handler().postDelayed(new ShakeDismissTask(this), 2000L);
            // startShare uses the athletics fragment stored just above or when the pager built
            // position 2.
            MainActivity.getAthleticsFragment(activity).startShare();
        }
    }
}
