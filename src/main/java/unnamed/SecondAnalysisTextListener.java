/*
 * Writes the three swing-count ranges along the low, middle and high paths; each text starts at
 * its path's beginning and sits 100 pixels below it, because drawTextOnPath treats a positive
 * vertical offset as downward.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextPaint;

import com.example.kulangxiaoyu.fragment.SportAnalysisFragment;

/**
 * 挥拍次数分析条的说明文字
 */
public class SecondAnalysisTextListener implements TextDrawCallback {

	final SportAnalysisFragment fragment;

	public SecondAnalysisTextListener(SportAnalysisFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDrawText(Canvas canvas, Path low, Path mid, Path high, TextPaint paint) {
		canvas.drawTextOnPath("300次以下", low, 0, 100, paint);
		canvas.drawTextOnPath("300-1000次", mid, 0, 100, paint);
		canvas.drawTextOnPath("1000次以上", high, 0, 100, paint);
	}
}
