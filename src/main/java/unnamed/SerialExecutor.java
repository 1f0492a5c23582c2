package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs the queued tasks one after another on the shared pool executor.
class SerialExecutor implements Executor {
	/**
	 * Tasks that wait their turn; each is wrapped so that the next one is scheduled when it ends.
	 */
	final ArrayDeque<Runnable> queue = new ArrayDeque<Runnable>();
	Runnable active;

	protected synchronized void scheduleNext() {
		// Takes the next task and marks it active; when the queue is empty, active becomes null so
		// the next execute starts scheduling again.
		if ((this.active = (Runnable) this.queue.poll()) != null) {
			AsyncExecutors.POOL_EXECUTOR.execute(this.active);
		}
	}
	
	public synchronized void execute(Runnable runnable) {
		this.queue.offer(new ReleasingRunnable(this, runnable));
		// If a task is already running, the new one only waits in the queue.
		if (this.active == null) {
			scheduleNext();
		}
	}
}
