/*
 * Runnable that, when run, calls resetRefresh on the sport guide activity's news list.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.SportGuideActivity;

public class SportGuideRefreshTask implements Runnable {
    final SportGuideActivity activity;

    public SportGuideRefreshTask(SportGuideActivity sportGuideActivity) {
        activity = sportGuideActivity;
    }

    @Override
    public void run() {
        SportGuideActivity.getNewsList(activity).resetRefresh();
    }


}
