/*
 * Wraps the opening of the share activity's menu in a Runnable so it can run later.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.ChangCiShareActivity;

public class ChangCiShareRunnable implements Runnable {

    final ChangCiShareActivity activity;
    public ChangCiShareRunnable(ChangCiShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
       ChangCiShareActivity.openMenu(activity);
   }
}
