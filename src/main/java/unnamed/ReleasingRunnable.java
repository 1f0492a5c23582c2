/*
 * Runs a task and then always tells its SerialExecutor to schedule the next one.
 */
package unnamed;

class ReleasingRunnable implements Runnable {
	final SerialExecutor completion;
	final Runnable task;
	ReleasingRunnable(SerialExecutor completion, Runnable task) {
		this.completion = completion;
		this.task = task;
	}

	@Override
	public void run() {
		try {
			task.run();
		}
		finally {
			// Because this is in finally, a task that throws still lets the queue move on.
			completion.scheduleNext();
		}
	}
}
