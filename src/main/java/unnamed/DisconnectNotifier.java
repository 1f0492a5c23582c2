/*
 * Runs on the UI thread for ConnectionStateListener and chooses a dialog from the disconnect code.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.MainActivity;

class DisconnectNotifier implements Runnable {
    final ConnectionStateListener owner;
    private final int code;

    DisconnectNotifier(ConnectionStateListener owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        // Code -1023 shows the removed dialog and -1014 the conflict dialog; any other code shows
        // nothing.
        if (code == -1023) {
            MainActivity.showRemovedDialog(owner.activity);
        } else if (code == -1014) {
            MainActivity.showConflictDialog(owner.activity);
        }
    }
}
