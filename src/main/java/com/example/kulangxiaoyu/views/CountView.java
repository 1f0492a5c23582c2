/*
 * Animates the number shown in a TextView from zero up to a target value. Each animateNumber
 * overload starts an ObjectAnimator on the "number" property, which reaches setNumber(float) or
 * setNumber(int) by reflection, matching the animator's value type.
 */
package com.example.kulangxiaoyu.views;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class CountView extends TextView {
	public CountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Animation length in milliseconds, used by the overloads that take no duration argument.
	 */
	int duration = 1000;
	float threshold = 5.0f;

	@SuppressLint("NewApi")
	public void animateNumber(float number) {
		final ObjectAnimator anim = ObjectAnimator.ofFloat(this, "number",
				new float[] { 0, number });
		anim.setDuration(duration);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.start();
	}

	@SuppressLint("NewApi")
	public void animateNumber(int number) {
		final ObjectAnimator anim = ObjectAnimator.ofInt(this, "number",
				new int[] { 0, number });
		anim.setDuration(duration);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.start();
	}

	@SuppressLint("NewApi")
	public void animateNumber(int number, int duration) {
		final ObjectAnimator anim = ObjectAnimator.ofInt(this, "number",
				new int[] { 0, number });
		// The duration parameter shadows the field, so only this overload ignores the 1000 ms
		// default.
		anim.setDuration(duration);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.start();
	}

	public void setNumber(float value) {
		// Keeps one decimal place and zero-pads to at least three characters; e.g. 2.37f shows as
		// "2.4".
		this.setText(String.format("%1$03.1f", value));
	}

	public void setNumber(int value) {
		this.setText(Integer.toString(value));
	}
}
