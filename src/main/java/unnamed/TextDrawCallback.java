/*
 * Implementations decide the text and offsets; the caller provides the canvas, the three band
 * paths and the paint.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextPaint;

/**
 * Draws the captions of a DataAnalysis bar: one path per colour band (low, middle, high).
 */
public interface TextDrawCallback {
	void onDrawText(Canvas canvas, Path low, Path mid, Path high, TextPaint paint);
}
