/*
 * Tests the two guides opened from the Me tab. For each, the test checks the opening words of the
 * visible pages, taps a labelled tab, and polls until the visible text begins with that tab's
 * page. texts() joins the text of shown views depth-first. settled() calls computeScroll on each
 * poll to step the pager's scroll, since no frames are drawn.
 */
package com.example.kulangxiaoyu.pageactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.AppUser.advance;
import static start.AppUser.next;
import static start.AppUser.signIn;
import static start.AppUser.waitFor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppUser;

/** The guides the Me tab opens: getting started (开始入门) and fitting the sensor (装板). */
@RunWith(RobolectricTestRunner.class)
public class RumenActivityTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void theGettingStartedGuideShowsItsPagesAndItsTabsTurnThem() throws Exception {
		// The second argument is the Me tab entry whose click starts the guide.
		Activity guide = guideFromMeTab("13900007001", R.id.sport_tool_model);
		View pages = guide.findViewById(R.id.rumen_viewPager);
		// Only a prefix is checked because the joined text of every shown child runs on after the
		// first page's words.
		assertTrue(texts(pages).startsWith("第一次使用智能羽球传感器时，需按电源键启动"));
		TextView status = (TextView) guide.findViewById(R.id.rumen_tab_3);
		assertEquals("状态", status.getText().toString());
		status.performClick();
		// Calling settled on every poll steps the scroll each time, until the tab's page is the
		// one whose text comes first.
		waitFor(() -> texts(settled(pages)).startsWith("智能羽球传感器的状态可通过硬件的指示灯识别") || advance());
	}

	@Test
	public void theFittingGuideShowsItsPagesAndItsTabsTurnThem() throws Exception {
		Activity guide = guideFromMeTab("13900007002", R.id.board_set_up_layout);
		View pages = guide.findViewById(R.id.anzhuang_viewpager);
		assertTrue(texts(pages).startsWith("安装前请准备好球拍和智能羽球传感器"));
		TextView fitting = (TextView) guide.findViewById(R.id.anzhuang_tab_two_textview);
		assertEquals("安装", fitting.getText().toString());
		fitting.performClick();
		waitFor(() -> texts(settled(pages)).startsWith("将传感器装入手柄末端") || advance());
	}

	private static Activity guideFromMeTab(String phone, int entry) throws Exception {
		MainActivity main = signIn(phone);
		main.findViewById(R.id.rb_personal).performClick();
		main.findViewById(entry).performClick();
		// The guide is the activity the main screen started.
		return next(main);
	}

	/** The pager after the screen's next frame, which moves its scroll on (the test draws no frames). */
	private static View settled(View pages) {
		pages.computeScroll();
		return pages;
	}

	/** The texts a view shows, in order. */
	private static String texts(View view) {
		// isShown is false if this view or any ancestor is not visible, so such views add no text.
		if (!view.isShown()) {
			return "";
		}
		// A TextView, including a Button, counts as a leaf, and its whole text is returned without
		// looking further.
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder texts = new StringBuilder();
		// Views that are neither text nor groups add an empty string.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts.toString();
	}
}
