/*
 * Tests the Trends page of the Community tab, which lists every member's posts. In one test
 * another member posts after the list has opened empty, and only a pull may bring that post in. In
 * the other the signed-in member posts first, then opens their own profile from the row. The
 * profile must show a post count of 1 with the follow and tag controls hidden. rows() counts data
 * rows and treats a list with no adapter yet as empty.
 */
package com.example.kulangxiaoyu.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.activity.PersonmainActiviity;
import com.example.kulangxiaoyu.views.RefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppUser;

/** The Community tab's Trends page: every member's posts. */
@RunWith(RobolectricTestRunner.class)
public class TrendsFragmentTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void theFirstPostOfAnEmptyCommunityAppearsOnPullingTrends() throws Exception {
		MainActivity main = AppUser.signIn("13500000601");
		RefreshListView trends = trendsOf(main);
		// The post is made after the list has opened, so only the pull can bring it in.
		AppUser.send(AppUser.member("ann"), "/SnsController/addPostMultiPhotoForAndroid", "subject", "", "content", "first!", "position", "");
		AppUser.pull(trends);
		// While the row count is not yet 1, advance() is called on each poll.
		AppUser.waitFor(() -> rows(trends) == 1 || AppUser.advance());
		View row = trends.getAdapter().getView(trends.getHeaderViewsCount(), null, trends);
		assertEquals("first!", ((TextView) row.findViewById(R.id.tv_mainui_newslist_item_content)).getText().toString());
	}

	@Test
	public void myNameOnMyPostOpensMyProfileWithoutFollowOrChat() throws Exception {
		MainActivity main = AppUser.signIn("13500000602");
		// The post is made before Trends opens, so the first load holds it without a pull.
		AppUser.ask("/SnsController/addPostMultiPhotoForAndroid", "subject", "", "content", "mine", "position", "");
		RefreshListView trends = trendsOf(main);
		AppUser.waitFor(() -> rows(trends) == 1);
		// Clicking the row's item layout opens the poster's profile, here the member's own.
		trends.getAdapter().getView(trends.getHeaderViewsCount(), null, trends).findViewById(R.id.rl_mainui_newslist_item).performClick();
		PersonmainActiviity profile = (PersonmainActiviity) AppUser.next(main);
		// The view with this id holds the profile's post count, and it reads "1" for the single
		// post.
		TextView posts = (TextView) profile.findViewById(R.id.tv_personalinfo_gender);
		AppUser.waitFor(() -> "1".contentEquals(posts.getText()));
		// On one's own profile both controls are gone rather than merely disabled.
		assertEquals(View.GONE, profile.findViewById(R.id.btn_personal_homepage).getVisibility());
		assertEquals(View.GONE, profile.findViewById(R.id.tv_personal_tag).getVisibility());
	}

	/** Opens the Community tab, whose first page is Trends. */
	private static RefreshListView trendsOf(MainActivity main) {
		((RadioButton) main.findViewById(R.id.rb_discovered)).performClick();
		// Pending work runs first so the Trends list exists when it is looked up.
		AppUser.idle();
		return (RefreshListView) main.findViewById(R.id.trends_list_view);
	}

	private static int rows(ListView list) {
		// A list with no adapter counts as 0 rows, so waits can poll before the first load without
		// a null check of their own.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}
}
