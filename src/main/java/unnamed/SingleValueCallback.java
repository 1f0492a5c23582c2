/*
 * The picked value arrives as text, not as a number.
 */
package unnamed;

/**
 * Receives the value picked in a one-wheel dialog.
 */
public interface SingleValueCallback {
	void onValueSelected(String value);
}
