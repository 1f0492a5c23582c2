/*
 * Chart marker that shows the selected entry's value with one decimal place. It returns offsets
 * that put the bubble centered above the point.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;

/**
 * 曲线图上选中点的气泡：显示该点的数值，画在点的正上方。
 */
public class MyMarkerView extends MarkerView {

	private TextView contentText;

	public MyMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		// The layout passed in must contain a TextView with id tv_marker_content; refreshContent
		// writes into it.
		contentText = (TextView) findViewById(R.id.tv_marker_content);
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		// Formats with the default locale, so 3.14159 shows as 3.1, or 3,1 where the decimal
		// separator is a comma.
		contentText.setText(String.format("%.1f", e.getVal()));
	}

	@Override
	public int getXOffset() {
		// 水平居中
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset() {
		// 在点的上方
		return -getHeight();
	}

	/**
	 * 气泡本身，换背景用。
	 */
	public View getView() {
		return this;
	}
}
