/*
 * Scales by the display density, or by scaledDensity for sp so the user's font size counts. Each
 * conversion adds 0.5 before the int cast to round.
 */
package unnamed;

import android.content.Context;

/**
 * Conversions between dp, sp and pixels for the device's screen density.
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px. The cast truncates toward zero,
		// so negative values round differently.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
}
