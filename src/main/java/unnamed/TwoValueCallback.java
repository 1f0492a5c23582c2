/*
 * Declares the callback through which a two-wheel dialog hands back both picked values at once.
 */
package unnamed;

/**
 * Receives the two values picked in a two-wheel dialog, e.g. a province and one of its cities.
 */
public interface TwoValueCallback {
	void onValuesSelected(String first, String second);
}
