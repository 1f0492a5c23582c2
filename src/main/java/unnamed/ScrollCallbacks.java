package unnamed;

/**
 * Receives GestureScroller's scroll start, its pixel deltas, its idle state and its stop.
 */
public interface ScrollCallbacks {

	void onScrollStart();

	void onScrollBy(int y);

	void onScrollIdle();

	void onScrollStop();
}
