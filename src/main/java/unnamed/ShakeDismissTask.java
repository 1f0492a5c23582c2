/*
 * Runs 2 seconds after a page 2 shake to cancel the vibration; shake detection stays stopped.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MainActivity;

class ShakeDismissTask implements Runnable {
    final ShakeActionListener owner;

    ShakeDismissTask(ShakeActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainActivity.getVibrator(owner.activity).cancel();
    }
}
