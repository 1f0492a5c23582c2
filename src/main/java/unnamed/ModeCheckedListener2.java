/*
 * Maps the checked bottom tab to activity.currentPage, then reports the page through onPageChanged
 * along with the screenshot layout. An unknown id keeps the previous page but still triggers that
 * call.
 */
package unnamed;

import android.widget.RadioGroup;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.lidroid.xutils.util.LogUtils;

public class ModeCheckedListener2 implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    public ModeCheckedListener2(MainActivity person) {
        activity = person;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_sport:
                activity.currentPage = 0;
                break;
            case R.id.rb_trailing:
                activity.currentPage = 8;
                break;
            case R.id.rb_discovered:
                activity.currentPage = 1;
                break;
            case R.id.rb_analysis:
                activity.currentPage = 2;
                LogUtils.i("rb_analysis");
                break;
            case R.id.rb_personal:
                // Choosing the personal tab records the current time in seconds and passes the
                // seconds since the last personal-tab visit to setSwipeOffset. For example,
                // lastUpdateTime 100 and a current time of 160 give 60.
                activity.currentPage = 4;
                activity.lastTime = TimeUtils.currentTimeSeconds();
                MainActivity.setSwipeOffset(activity, (int) (activity.lastTime - activity.lastUpdateTime));
                activity.lastUpdateTime = activity.lastTime;
                break;
            default:
                break;
        }
        activity.onPageChanged(MainActivity.getScreenshotLayout(activity), activity.currentPage);
    }
}
