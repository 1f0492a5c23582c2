/*
 * Delivers background task results by message code. What 1 passes the first value to the task's
 * finish method, what 2 passes all values to onProgressUpdate, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TaskResultHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        TaskHolder holder = (TaskHolder) msg.obj;
        switch (msg.what) {
            case 1:
                holder.type.finish(holder.values[0]);
                break;
            case 2:
                holder.type.onProgressUpdate(holder.values);
                break;
        }
    }
}
