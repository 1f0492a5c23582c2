/*
 * Three task states whose ordinals follow the order pending, running, finished.
 */
package unnamed;

public enum TaskState {
	PENDING, RUNNING, FINISHED
}
