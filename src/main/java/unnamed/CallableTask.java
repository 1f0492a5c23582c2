/*
 * Runs the owner's background work on a pool thread and passes its value through postResult.
 */
package unnamed;

import android.os.Process;

/**
 * An AsyncTask callable
 */
class CallableTask extends AsyncWorker {
    final AsyncExecutors owner ;
    CallableTask(AsyncExecutors owner) {
        this.owner = owner ;
    }

    @Override
   public Object call() {

      // The owner is marked as invoked before any work starts.
      owner.taskInvoked.set(true);

      Object result = null;
      // Drops this thread to background priority so the UI thread is favoured.
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

      result = owner.postResult(owner.doInBackground(params));

      return result;
   }
}
