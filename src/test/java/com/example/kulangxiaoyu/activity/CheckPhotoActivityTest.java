/*
 * Has member ann post two generated PNGs, then signs in as another member and opens that post from
 * the discovery feed. It taps the post's second photo and checks that the full-screen viewer opens
 * on page 2 of 2 and shows the 60-pixel-wide picture. The pictures are written to a JUnit
 * temporary folder, which is removed after the test.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static start.AppUser.member;
import static start.AppUser.next;
import static start.AppUser.rows;
import static start.AppUser.send;
import static start.AppUser.signIn;
import static start.AppUser.waitFor;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.example.kulangxiaoyu.views.HackyViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.AppUser;

/** A post's photos full screen, from the post's page. */
@RunWith(RobolectricTestRunner.class)
public class CheckPhotoActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	@Rule
	public final TestRule server = new AppUser.Server();

	@Test
	public void aPhotoTappedOnAPostsPageOpensFullScreenAtThatPhoto() throws Exception {
		// The two pictures differ in width, 30 and 60, so the width of the shown bitmap tells
		// which photo is on screen.
		send(member("ann"), "/SnsController/addPostMultiPhotoForAndroid", "subject", "", "content", "two photos",
				"position", "", "userfile1", picture("court.png", 30, 20), "userfile2", picture("racket.png", 60, 40));
		MainActivity main = signIn("13900000401");
		main.findViewById(R.id.rb_discovered).performClick();
		ListView feed = rows(main, R.id.trends_list_view);
		int first = feed.getHeaderViewsCount();
		// Clicks the first feed row after any headers, which holds the only post sent.
		feed.performItemClick(feed.getAdapter().getView(first, null, feed), first, first);
		TopicDetailActivity post = (TopicDetailActivity) next(main);
		GridView photos = (GridView) post.findViewById(R.id.image_grid);
		// Waits until the post page's grid holds both photos before tapping one.
		waitFor(() -> photos.getAdapter().getCount() == 2);

		// Position 1 is the second photo, racket.png at 60 by 40.
		photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
		CheckPhotoActivity full = (CheckPhotoActivity) next(post);
		assertEquals("2/2", ((TextView) full.findViewById(R.id.pagecounter)).getText().toString());
		HackyViewPager pager = (HackyViewPager) full.findViewById(R.id.viewPager);
		// The pager makes the tapped page (the second) last and shows its picture.
		ImageView shown = (ImageView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.child_image);
		waitFor(() -> {
			Drawable d = shown.getDrawable();
			// The width is checked rather than just the drawable's presence, since only a decoded
			// racket.png is 60 pixels wide.
			return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 60;
		});
	}

	private File picture(String name, int width, int height) throws Exception {
		File file = folder.newFile(name);
		// A blank RGB image of the given size is enough, because only its dimensions are checked.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}
}
