/*
 * Lets a scrolling view tell its owner to set the faded views back to their normal alpha.
 */
package unnamed;

/**
 * Told by a scrolling view (RefreshableView, MyScrollView) to reset the alpha of the views that
 * fade while it scrolls.
 */
public interface AlphaListener {
	void resetAlpha();
}
