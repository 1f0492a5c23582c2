/*
 * Checks sharing from the main screen: the share menu opens the post screen with a screenshot as
 * its one photo. Publishing with some text must then create a post on the server whose content and
 * file count match.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.TrendingInfoBean;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppUser;

/** The post screen, opened with a picture of the main screen from its share menu. */
@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void theSharedScreenPublishesAsAPostWithItsPicture() throws Exception {
		MainActivity main = AppUser.signIn("13500000101");
		main.findViewById(R.id.btn_start).performClick();
		main.findViewById(R.id.rb_share_image).performClick();
		PostActivity post = (PostActivity) AppUser.next(main);
		// The shared screenshot is the only photo attached.
		assertEquals(1, post.photoList.size());
		((EditText) post.findViewById(R.id.et_post_content)).setText("today's report");
		// Publishing happens through this button; the screen finishing is the sign that the post
		// was sent.
		post.findViewById(R.id.ibt_hidden).performClick();
		AppUser.waitFor(() -> post.isFinishing());
		// The new member has posted nothing else, so the first entry on page 1 of the newest posts
		// is this one.
		TrendingInfoBean.NewsData published = new Gson().fromJson(AppUser.ask("/SnsController/getPostListOfNew", "page", "1"),
				TrendingInfoBean.class).errDesc.get(0);
		assertEquals("today's report", published.Content);
		assertEquals(1, published.File.size());
	}
}
