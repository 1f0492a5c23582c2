/*
 * Signs a member in, opens the share card from the Rank tab and checks both share buttons. The
 * "more" button must start PostActivity and leave a non-empty picture file as the newest entry of
 * the application's chatList. The WeChat button must log one share with image data per tap. The
 * points read through HttpApiImpl.getPrizes must rise only after the first WeChat share. Native
 * graphics mode lets the card's picture be drawn into a real bitmap.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.PrizesBean;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import start.AppUser;
import unnamed.HttpApiImpl;
import unnamed.ImageItem;

/**
 * The share card, opened from the Rank tab's share button: "more" posts the card's picture, WeChat
 * shares it, and the server grants a share's points once a day.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AthleticsShareTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void moreHandsThePictureOfTheCardToANewPost() throws Exception {
		MainActivity main = AppUser.signIn("13700000001");
		AthleticsShare card = openShareCard(main);
		card.findViewById(R.id.share_more_radio_button).performClick();

		Intent post = shadowOf(card).getNextStartedActivity();
		assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
		List<ImageItem> images = ((MyApplication) card.getApplication()).chatList;
		// The newest chatList entry is the card's picture; File.length is 0 for a missing file, so
		// the assertion also proves the file was written.
		File picture = new File(images.get(images.size() - 1).imagePath);
		assertTrue(picture.getPath(), picture.length() > 0);
	}

	@Test
	public void weChatSharesThePictureOfTheCardAndThePointsComeOnceADay() throws Exception {
		MainActivity main = AppUser.signIn("13700000002");
		int before = points();
		openShareCard(main).findViewById(R.id.share_wechat_radio_button).performClick();
		// Waiting for the ShareCallback log means the share has finished before the points are
		// read; the ShareSDK log count then shows exactly one share went out.
		AppUser.waitFor(() -> ShadowLog.getLogsForTag("ShareCallback").size() == 1);
		assertEquals(1, ShadowLog.getLogsForTag("ShareSDK").size());
		String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
		assertTrue(shared, shared.startsWith("Wechat share:") && shared.contains("imageData="));
		int after = points();
		assertTrue(after > before);

		// A second share on the same day is logged as a second share, but the points must stay
		// where they were.
		openShareCard(main).findViewById(R.id.share_wechat_radio_button).performClick();
		AppUser.waitFor(() -> ShadowLog.getLogsForTag("ShareCallback").size() == 2);
		assertEquals(2, ShadowLog.getLogsForTag("ShareSDK").size());
		assertEquals(after, points());
	}

	/** The Rank tab, then its share button; the card is drawn once it opens. */
	private static AthleticsShare openShareCard(MainActivity main) throws Exception {
		main.findViewById(R.id.rb_analysis).performClick();
		// The Rank tab's views appear asynchronously, so the test waits for the share button
		// before clicking it.
		AppUser.waitFor(() -> main.findViewById(R.id.tabrank_sort) != null);
		main.findViewById(R.id.tabrank_sort).performClick();
		AthleticsShare card = (AthleticsShare) AppUser.next(main);
		// Running the looper to idle lets the card finish its work before callers click its
		// buttons.
		AppUser.idle();
		return card;
	}

	/** The member's points as the prizes page asks the server for them. */
	private static int points() throws Exception {
		Object[] answer = new Object[1];
		// A one-element array lets the anonymous handler hand msg.obj back to this method.
		new HttpApiImpl().getPrizes(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				answer[0] = msg.obj;
			}
		});
		AppUser.waitFor(() -> answer[0] != null);
		// The reply is parsed as PrizesBean JSON and errDesc.Score is read as an int; a
		// non-numeric score would throw NumberFormatException.
		return Integer.parseInt(new Gson().fromJson(answer[0].toString(), PrizesBean.class).errDesc.Score);
	}
}
