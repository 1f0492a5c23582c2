/*
 * Subclass of MyHorizentalListView that adds no behavior; each constructor passes its arguments
 * straight to the matching parent constructor.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 点赞用户头像的横向列表，行为同 MyHorizentalListView。
 */
public class MyIconHorizentalListView extends MyHorizentalListView {

	public MyIconHorizentalListView(Context context) {
		super(context);
	}

	public MyIconHorizentalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyIconHorizentalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
