package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's Easing (the library is not served by any registry): holds the
 * easing option the app passes to PieChart.animateY. The stand-in charts do not animate, so the
 * option is only a name.
 */
public class Easing {

	/**
	 * Only EaseInOutQuad here; the library has many more.
	 */
	public enum EasingOption {
		EaseInOutQuad
	}
}
