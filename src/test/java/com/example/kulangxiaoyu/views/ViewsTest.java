/*
 * Tests two custom views built in a plain activity with an empty attribute set. After checking
 * each view's behaviour, draw() measures it, lays it out and draws it onto a 480×800 bitmap, so
 * the drawing code runs and must not throw.
 */
package com.example.kulangxiaoyu.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import com.velvevo.oem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Custom views inflated from the app's layouts and drawn. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	@Test
	public void failLoadViewInflatesItsLayoutAndReportsReload() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FailLoadView view = new FailLoadView(activity, Robolectric.buildAttributeSet().build());
		// A one-element array lets the anonymous listener set a flag that the test can read
		// afterwards.
		final boolean[] reloaded = { false };
		view.setOnReloadClickListner(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reloaded[0] = true;
			}
		});
		Button reload = (Button) view.findViewById(R.id.bt_reload);
		// performClick returns true only when a click listener is attached, so this shows the
		// reload button got one.
		assertTrue(reload.performClick());
		assertTrue(reloaded[0]);
		draw(view);
	}

	@Test
	public void countViewShowsWholeAndDecimalNumbersAndDraws() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CountView count = new CountView(activity, Robolectric.buildAttributeSet().build());
		count.setNumber(42);
		assertEquals("42", count.getText().toString());
		count.setNumber(5f);
		// The float overload shows one decimal, so 5f becomes "5.0", while the int 42 shows as
		// "42".
		assertEquals("5.0", count.getText().toString());
		draw(count);
	}

	private static void draw(View view) {
		// AT_MOST lets each view choose its own size, up to 480×800.
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		// Each side is at least 1 px, so a view that measures to zero still gets a non-empty frame
		// to draw into.
		view.layout(0, 0, Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()));
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
	}
}
