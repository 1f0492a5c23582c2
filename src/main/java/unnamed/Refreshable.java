/*
 * One call, refreshAdapter, through which outside code asks the page to reload.
 */
package unnamed;

/**
 * A page whose content can be brought up to date from outside, e.g. after the user comes back
 * from a race.
 */
public interface Refreshable {
	void refreshAdapter();
}
