/*
 * Runs 2 seconds after a page 0 shake. It cancels the vibration and restarts the shake listener
 * that ShakeActionListener stopped.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MainActivity;

class ShakeRestoreTask implements Runnable {
    final ShakeActionListener owner;

    ShakeRestoreTask(ShakeActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MainActivity.getVibrator(owner.activity).cancel();
        owner.activity.shakeListener.start();
    }
}
