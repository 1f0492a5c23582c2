/*
 * Checks the likers list for a post. Ann posts and Bob likes the post twice through the server.
 * The signed-in member then likes it in the Community feed and opens the likers screen from that
 * row. The list must have one row per member, with an add-friend button only for others. After
 * adding Bob, reopening the same intent must show him without that button.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static start.AppUser.member;
import static start.AppUser.next;
import static start.AppUser.open;
import static start.AppUser.rows;
import static start.AppUser.send;
import static start.AppUser.signIn;
import static start.AppUser.waitFor;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.google.gson.JsonParser;

import org.apache.http.client.CookieStore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppUser;

/** The members who liked a post, from a feed row in the Community tab, and adding them as friends. */
@RunWith(RobolectricTestRunner.class)
public class PraiseDetailActivityTest {
	@Rule
	public final TestRule server = new AppUser.Server();

	@Test
	public void theLikersOfAPostAreListedOnceEachAndCanBeAddedAsFriends() throws Exception {
		CookieStore ann = member("ann");
		CookieStore bob = member("bob");
		// The add-post call returns the new post's ID in its errDesc field, which the likes then
		// refer to.
		String postID = JsonParser.parseString(send(ann, "/SnsController/addPostMultiPhotoForAndroid", "subject", "",
				"content", "smash", "position", "")).getAsJsonObject().get("errDesc").getAsString();
		// Bob likes it twice (the second, say, from a feed he had not refreshed): one like a member.
		send(bob, "/SnsController/addResponse", "postID", postID, "content", "smash", "like", "1", "type", "1");
		// The repeated like checks that the count is per member: the feed below expects 1, not 2.
		send(bob, "/SnsController/addResponse", "postID", postID, "content", "smash", "like", "1", "type", "1");

		// The member signs in, likes the post in the Community tab's feed and opens its likers.
		MainActivity main = signIn("13900000101");
		// Opens the Community tab; its feed's first data row is Ann's post.
		main.findViewById(R.id.rb_discovered).performClick();
		ListView feed = rows(main, R.id.trends_list_view);
		View row = feed.getAdapter().getView(feed.getHeaderViewsCount(), null, feed);
		TextView likes = (TextView) row.findViewById(R.id.tv_mainui_newslist_item_digg_count2);
		assertEquals("1", likes.getText().toString());
		row.findViewById(R.id.ll_mainui_newslist_item_digg).performClick();
		// The member's own like raises the count from 1 to 2.
		waitFor(() -> "2".contentEquals(likes.getText()));

		row.findViewById(R.id.iv_mainui_newslist_item_digg_list_button).performClick();
		PraiseDetailActivity likers = (PraiseDetailActivity) next(main);
		ListView list = rows(likers, R.id.lv_praise_list);
		ListAdapter rows = list.getAdapter();
		int first = list.getHeaderViewsCount();
		// Two rows (the member and Bob), since Bob's two likes collapse into one.
		assertEquals(2, rows.getCount() - first - list.getFooterViewsCount());
		View mine = rows.getView(first, null, list);
		View bobs = rows.getView(first + 1, null, list);
		// The member's own row shows the phone number as the name and has no add button, because
		// you cannot befriend yourself.
		assertEquals("13900000101", ((TextView) mine.findViewById(R.id.raternameView)).getText().toString());
		assertEquals(View.GONE, mine.findViewById(R.id.lal__video_list_item_render_add_user_image).getVisibility());
		assertEquals("bob", ((TextView) bobs.findViewById(R.id.raternameView)).getText().toString());
		View add = bobs.findViewById(R.id.lal__video_list_item_render_add_user_image);
		assertEquals(View.VISIBLE, add.getVisibility());
		// Sends the friend request for Bob; the reopened screen checks that it was kept.
		add.performClick();

		// Opened again, the list shows bob as a friend already.
		PraiseDetailActivity again = (PraiseDetailActivity) open(likers.getIntent());
		ListView list2 = (ListView) again.findViewById(R.id.lv_praise_list);
		// Reuses `first` from the first list, so the header count is assumed to be the same. The
		// wait also covers the adapter still being null while the list loads.
		waitFor(() -> list2.getAdapter() != null && list2.getAdapter().getView(first + 1, null, list2)
				.findViewById(R.id.lal__video_list_item_render_add_user_image).getVisibility() == View.GONE);
	}
}
