/*
 * Draws three fixed captions, for under 30 minutes, 30 to 60 minutes and over 60 minutes, along
 * the low, mid and high paths with the caller's paint. Each caption starts at the beginning of its
 * path, with a horizontal offset of 0.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextPaint;

import com.example.kulangxiaoyu.fragment.SportAnalysisFragment;

/**
 * 运动时长分析条的说明文字
 */
public class FirstAnalysisTextListener implements TextDrawCallback {

	final SportAnalysisFragment fragment;

	public FirstAnalysisTextListener(SportAnalysisFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDrawText(Canvas canvas, Path low, Path mid, Path high, TextPaint paint) {
		// Same placement as DataAnalysis' own captions: 100 px below the top of each band.
		canvas.drawTextOnPath("30分钟以下", low, 0, 100, paint);
		canvas.drawTextOnPath("30-60分钟", mid, 0, 100, paint);
		canvas.drawTextOnPath("60分钟以上", high, 0, 100, paint);
	}
}
