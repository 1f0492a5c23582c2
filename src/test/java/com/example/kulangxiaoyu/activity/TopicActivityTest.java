/*
 * Tests the Me tab's list of the member's own posts against the server rule, from sign-in through
 * to a refresh. One post is made by another member and one by the signed-in member, and only the
 * second may be listed. Tapping that row must open its detail page, which must show the post's
 * text. A further post followed by a pull must raise the list to two rows. The member's posts go
 * through the app's shared cookie store after sign-in, so the server credits them to the session
 * the app holds.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static start.AppUser.member;
import static start.AppUser.advance;
import static start.AppUser.next;
import static start.AppUser.pull;
import static start.AppUser.rows;
import static start.AppUser.send;
import static start.AppUser.signIn;
import static start.AppUser.waitFor;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.views.RefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CommonUtils;
import start.AppUser;

/** My own posts, from the Me tab, and a post's page from there. */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {
	@Rule
	public final TestRule server = new AppUser.Server();

	@Test
	public void myOwnPostsAloneAreListedEachOpensItsPageAndAPullShowsANewOne() throws Exception {
		// This post is made before sign-in under a different member's session, so the own-posts
		// list must leave it out.
		send(member("ann"), "/SnsController/addPostMultiPhotoForAndroid", "subject", "", "content", "not mine", "position", "");
		MainActivity main = signIn("13900000301");
		// The member posts from the phone, through the app's HTTP client with the session.
		send(CommonUtils.cookieStore, "/SnsController/addPostMultiPhotoForAndroid", "subject", "", "content", "mine", "position", "");

		main.findViewById(R.id.rb_personal).performClick();
		waitFor(() -> main.findViewById(R.id.sport_topic_model) != null);
		main.findViewById(R.id.sport_topic_model).performClick();
		TopicActivity topics = (TopicActivity) next(main);
		// Focus is handed to the activity by hand because the test drives no real window.
		topics.onWindowFocusChanged(true);
		ListView list = rows(topics, R.id.listview);
		// The first data row sits after the header views, so its position equals the header count.
		// The row count is the adapter count minus headers and footers, so one own post gives 1.
		int first = list.getHeaderViewsCount();
		assertEquals(1, list.getAdapter().getCount() - first - list.getFooterViewsCount());
		View row = list.getAdapter().getView(first, null, list);
		assertEquals("mine", ((TextView) row.findViewById(R.id.textView_userbar_item_content)).getText().toString());

		// The header count is passed as both position and id, so the click lands on the first data
		// row.
		list.performItemClick(row, first, first);
		TopicDetailActivity post = (TopicDetailActivity) next(topics);
		TextView content = (TextView) post.findViewById(R.id.content);
		waitFor(() -> "mine".contentEquals(content.getText()));

		// A pull on the list shows a post made since it opened.
		send(CommonUtils.cookieStore, "/SnsController/addPostMultiPhotoForAndroid", "subject", "", "content", "mine again", "position", "");
		pull((RefreshListView) list);
		// While the count is not yet 2, the right side of the || runs, so advance() is called on
		// each poll until the refreshed list holds both own posts.
		waitFor(() -> list.getAdapter().getCount() - first - list.getFooterViewsCount() == 2 || advance());
	}
}
