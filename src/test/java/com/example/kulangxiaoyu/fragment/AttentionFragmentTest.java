/*
 * Tests the community attention page, which must show only the posts of members the viewer
 * follows. The shared helper has several members post, makes one member follow another, and then
 * swaps the app's shared cookie store to the follower's session before the fragment is added. The
 * fragment's requests therefore run as that member. The tests check that only the followed
 * member's post is listed and that it opens to a detail page that takes a reply. They also check
 * that a page empty at first fills on a pull after a follow made from Trends.
 */
package com.example.kulangxiaoyu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;
import com.example.kulangxiaoyu.activity.TopicDetailActivity;
import com.example.kulangxiaoyu.beans.TrendingInfoBean;
import com.example.kulangxiaoyu.views.RefreshListView;

import org.apache.http.client.CookieStore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppUser;
import unnamed.CommonUtils;

/**
 * The community's attention page (the posts of the members one follows, fetched over HTTPS) and a
 * post's page opened from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionFragmentTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void thePageShowsThePostsOfFollowedMembersOnly() throws Exception {
		ListView list = attentionPageOfAFollower();
		int headers = list.getHeaderViewsCount();
		// Two posts exist, one followed and one not, so exactly one data row must be listed.
		assertEquals(1, list.getAdapter().getCount() - headers - list.getFooterViewsCount());
		// The item at the header count is the bean behind the first data row.
		TrendingInfoBean.NewsData post = (TrendingInfoBean.NewsData) list.getAdapter().getItem(headers);
		assertEquals("followed", post.Content);
	}

	@Test
	public void aPostOpensFromThePageAndTakesAReply() throws Exception {
		ListView list = attentionPageOfAFollower();
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		row.findViewById(R.id.tv_mainui_newslist_item_content).performClick();
		// The click only records a started activity, so the intent is read from the application's
		// shadow and the detail activity is built from it here.
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
		TextView content = (TextView) detail.findViewById(R.id.content);
		// The post's content loads after setup, so the test polls until the text matches.
		AppUser.waitFor(() -> "followed".contentEquals(content.getText()));

		((EditText) detail.findViewById(R.id.input_edit)).setText("nice smash");
		detail.findViewById(R.id.send_button).performClick();
		ListView replies = (ListView) detail.findViewById(R.id.reply_list);
		// The reply list gets its adapter only after the reply round trip, so both the null check
		// and the count of 1 are part of the wait.
		AppUser.waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
		assertEquals("1", ((TextView) detail.findViewById(R.id.reply_count)).getText().toString());
	}

	@Test
	public void aPageThatWasEmptyShowsAFollowedMembersPostOnPulling() throws Exception {
		// This post is made before sign-in by a member the viewer does not follow yet, so the
		// attention page starts with no rows.
		AppUser.send(AppUser.member("dan"), "/SnsController/addPostMultiPhotoForAndroid", "subject", "", "content", "dan's", "position", "");
		MainActivity main = AppUser.signIn("13500000603");
		((RadioButton) main.findViewById(R.id.rb_discovered)).performClick();
		// Pending work runs before the tab's list is looked up, so that the list view can be
		// found.
		AppUser.idle();
		ListView trends = (ListView) main.findViewById(R.id.trends_list_view);
		AppUser.waitFor(() -> trends.getAdapter() != null);
		// Follows Dan from his post in Trends; the attention page had no rows.
		TrendingInfoBean.NewsData post = (TrendingInfoBean.NewsData) trends.getAdapter().getItem(trends.getHeaderViewsCount());
		// This is the follow button on the first Trends row, which belongs to the earlier post.
		trends.getAdapter().getView(trends.getHeaderViewsCount(), null, trends).findViewById(R.id.ibtn_mainui_newslist_item_add).performClick();
		AppUser.waitFor(() -> "1".equals(post.isFriend));
		RefreshListView attention = (RefreshListView) main.findViewById(R.id.lv_sns_attention_trending);
		// Only the pull can bring in the followed member's post, since the page loaded empty.
		AppUser.pull(attention);
		AppUser.waitFor(() -> attention.getAdapter() != null);
		assertEquals("dan's", ((TrendingInfoBean.NewsData) attention.getAdapter().getItem(attention.getHeaderViewsCount())).Content);
	}

	/** Ann posts, Cid posts, Bob follows Ann and opens his attention page. */
	private static ListView attentionPageOfAFollower() throws Exception {
		// The member's cookie store serves both to post as that member and to look up that
		// member's uid.
		CookieStore ann = AppUser.member("ann");
		AppUser.send(ann, "/SnsController/addPostMultiPhotoForAndroid", "subject", "#Smash#", "content", "followed", "position", "");
		AppUser.send(AppUser.member("cid"), "/SnsController/addPostMultiPhotoForAndroid", "subject", "", "content", "stranger", "position", "");
		CookieStore bob = AppUser.member("bob");
		// The follow names the first poster by user id, while the third poster stays unfollowed.
		AppUser.send(bob, "/SnsController/addFriend", "userID", AppUser.uid(ann));
		// The shared store is replaced before the fragment is added, so the requests it makes from
		// then on carry the follower's session.
		CommonUtils.cookieStore = bob;

		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The fragment is placed in the activity's content frame, so no app layout is needed for
		// the host.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AttentionFragment()).commit();
		AppUser.idle();
		ListView list = (ListView) host.findViewById(R.id.lv_sns_attention_trending);
		// The first load is done once the list has an adapter.
		AppUser.waitFor(() -> list.getAdapter() != null);
		return list;
	}
}
