/*
 * A single callback that runs the action once the user agrees to it.
 */
package unnamed;

/**
 * Told when the user confirms the action a dialog asks about.
 */
public interface ActionCallback {
	void onAction();
}
