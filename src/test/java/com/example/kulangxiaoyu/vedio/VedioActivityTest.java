/*
 * Tests that the video screen filters by category. The server gets two categories with one video
 * each, and the screen is opened from the Practice tab. The unfiltered grid must list both videos.
 * After a tap on the category at position 1, the test waits for the grid to get a new adapter and
 * checks that it holds only that category's video.
 */
package com.example.kulangxiaoyu.vedio;

import static org.junit.Assert.assertEquals;
import static start.AppUser.next;
import static start.AppUser.waitFor;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppUser;

/** The training videos, opened from the Practice tab. */
@RunWith(RobolectricTestRunner.class)
public class VedioActivityTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void eachCategoryListsItsOwnVideos() throws Exception {
		// Each publish returns an id, which files the videos published next under that category.
		String smash = server.get().publishVideoType("扣杀");
		String footwork = server.get().publishVideoType("步法");
		server.get().publishVideo(smash, "扣杀要领", "v1", "", "");
		server.get().publishVideo(footwork, "步法要领", "v2", "", "");
		MainActivity main = AppUser.signIn("13900009002");
		main.findViewById(R.id.rb_trailing).performClick();
		AppUser.tap(main, "视频");
		VedioActivity videos = (VedioActivity) next(main);
		GridView categories = (GridView) videos.findViewById(R.id.gv_type);
		// Both the category grid and the video grid must have loaded before any check.
		waitFor(() -> categories.getAdapter() != null && videos.videoGrid.getAdapter() != null);
		ListAdapter all = videos.videoGrid.getAdapter();
		assertEquals(2, all.getCount());
		// Position 1, not 0, holds the first published category, as the title check below
		// confirms.
		View tapped = categories.getAdapter().getView(1, null, categories);
		assertEquals("扣杀", ((TextView) tapped.findViewById(R.id.gallery_title)).getText().toString());
		categories.performItemClick(tapped, 1, 1);
		// The wait compares adapter identity, because filtering gives the grid a new adapter
		// rather than changing the old one.
		waitFor(() -> videos.videoGrid.getAdapter() != all);
		ListAdapter list = videos.videoGrid.getAdapter();
		assertEquals(1, list.getCount());
		assertEquals("扣杀要领", ((TextView) list.getView(0, null, videos.videoGrid).findViewById(R.id.vedio_item_name)).getText().toString());
	}
}
