/*
 * Background task that ConnectionStateListener posts to the app thread pool; run calls
 * sessionManager.sync off the UI thread and reads nothing from its owner.
 */
package unnamed;

import com.example.kulangxiaoyu.app.MyApplication;

class ConnectedSyncTask implements Runnable {
    final ConnectionStateListener owner;

    ConnectedSyncTask(ConnectionStateListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MyApplication.sessionManager.sync();
    }
}
