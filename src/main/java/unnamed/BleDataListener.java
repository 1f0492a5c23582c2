/*
 * A single callback for a horizontal scroll view that passes on the settled x position.
 */
package unnamed;

/**
 * Scroll callback of MyHorizentalScrollView: receives the scroll x once scrolling has settled.
 */
public interface BleDataListener {
	void onScrolled(int x);
}
