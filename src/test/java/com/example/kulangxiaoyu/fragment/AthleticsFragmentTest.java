/*
 * Tests the Rank tab's three leaderboards against one daily total recorded on the server for the
 * signed-in member. For each labelled tab, the test checks the label and clicks it. It then polls
 * the pager until some page shows the member's name, the expected value and unit, and exactly one
 * data row, and finally checks that the pager's current item is that tab's index.
 */
package com.example.kulangxiaoyu.fragment;

import static org.junit.Assert.assertEquals;
import static start.AppUser.advance;
import static start.AppUser.signIn;
import static start.AppUser.waitFor;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppUser;
import unnamed.CommonUtils;

/** The Rank tab: the leaderboards of strokes, calories and playing time, each behind its labelled tab. */
@RunWith(RobolectricTestRunner.class)
public class AthleticsFragmentTest {
	/**
	 * Each rank page is expected to show this sign-in phone as the member's name.
	 */
	private static final String PHONE = "13900008001";
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void eachLabelledTabShowsItsRankingWithMyNameAndValue() throws Exception {
		MainActivity main = signIn(PHONE);
		// The third ranking expects "1.5" in hours, which matches 5400 seconds divided by 3600.
		// The strokes ranking expects 321 and the calories ranking 123.
		server.get().recordDailyTotal(CommonUtils.uid, LocalDate.now().toString(), 321, 123, 5400, 50);
		main.findViewById(R.id.rb_analysis).performClick();
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_athletics);
		int[] tabs = { R.id.tv_athletics_tabone, R.id.tv_athletics_tabtwo, R.id.tv_athletics_tabthree };
		String[][] rankings = { { "击球次数", "次", "321" }, { "卡路里", "Cal", "123" }, { "运动时长", "h", "1.5" } };
		// The tabs are walked from last to first. Each click therefore moves the pager away from
		// the page shown before, rather than starting on the page already current.
		for (int i = tabs.length - 1; i >= 0; i--) {
			TextView tab = (TextView) main.findViewById(tabs[i]);
			assertEquals(rankings[i][0], tab.getText().toString());
			tab.performClick();
			// The values are copied into locals so the lambda can capture them.
			String unit = rankings[i][1], value = rankings[i][2];
			waitFor(() -> shows(pager, unit, value) || advance());
			assertEquals(i, pager.getCurrentItem());
		}
	}

	/** Whether a page of the pager shows my name and value in the unit, and my row in its list. */
	private static boolean shows(ViewPager pager, String unit, String value) {
		// Every attached child is searched because a ViewPager keeps neighbouring pages attached
		// and its child order need not match item order. The current item is checked separately
		// after the wait.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			ListView rows = (ListView) page.findViewById(R.id.awrank_listview);
			if (unit.contentEquals(((TextView) page.findViewById(R.id.awrank_unit)).getText())
					&& value.contentEquals(((TextView) page.findViewById(R.id.awrank_value)).getText())
					&& PHONE.contentEquals(((TextView) page.findViewById(R.id.awrank_name)).getText())
					&& rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount() == 1) {
				return true;
			}
		}
		return false;
	}
}
