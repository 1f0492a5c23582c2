/*
 * Chat connection listener for the main activity. On connect it starts a session sync on the app
 * thread pool, but only when the session manager reports both canSync and isSyncChecked. On
 * disconnect it passes the error code to DisconnectNotifier on the UI thread, which may show a
 * dialog.
 */
package unnamed;

import com.example.kulangxiaoyu.R;
import com.easemob.EMConnectionListener;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.app.MyApplication;

public class ConnectionStateListener implements EMConnectionListener {
    final MainActivity activity;

    public ConnectionStateListener(MainActivity person) {
        activity = person;
    }

    @Override
    public void onConnected() {
        boolean canSync = MyApplication.sessionManager.canSync();
        boolean syncChecked = MyApplication.sessionManager.isSyncChecked();
        if (canSync && syncChecked) {
            MainActivity.getApp(activity).threadPool.execute(new ConnectedSyncTask(this));
        }
    }

    @Override
    public void onDisconnected(final int errorCode) {
        activity.getResources().getString(R.string.can_not_connect_chat_server_connection);
        activity.getResources().getString(R.string.the_current_network);
        // Dialogs must be shown from the UI thread, so the code is handed over through
        // runOnUiThread.
        activity.runOnUiThread(new DisconnectNotifier(this, errorCode));
    }
}
