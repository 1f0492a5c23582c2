package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static start.AppUser.advance;
import static start.AppUser.next;
import static start.AppUser.waitFor;

import android.content.res.AssetFileDescriptor;
import android.view.View;

import com.example.kulangxiaoyu.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import sensor.RacketSensor;
import start.AppUser;

/** The real-time screen, opened from the Practice tab, with the sensor stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeActivityTest {
	@Rule
	public final TestRule server = new AppUser.Server();

	@Test
	public void aSwingShowsOnReadableGaugesAndItsScoreIsSpoken() throws Exception {
		// Each clip played is known by where it starts in the app's resources.
		DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
		// Filled in the order clips are loaded, so the later loop checks the order of the clips as
		// well as which clips they are.
		List<DataSource> played = new ArrayList<DataSource>();
		ShadowMediaPlayer.setMediaInfoProvider(clip -> {
			played.add(clip);
			// Each clip claims a 100 ms length with no preparation delay, so the sequence can play
			// through quickly as time advances.
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		MainActivity main = AppUser.signIn("13900009003");
		RacketSensor sensor = AppUser.sensorInReach("M4");
		AppUser.connect(main, sensor);
		RacketSensor.Swing smash = new RacketSensor.Swing();
		smash.type = 4;
		// The spoken clip list below is the expected sequence for this score, 123.
		smash.score = 123;
		smash.top = 210;
		smash.average = 150;
		sensor.swings.add(smash);
		main.findViewById(R.id.rb_trailing).performClick();
		AppUser.tap(main, "实时");
		RealtimeActivity realtime = (RealtimeActivity) next(main);
		// The lead-in, one, hundred, two, ten, three, the close.
		int[] clips = { R.raw.sound_m, R.raw.num_1, R.raw.sound_i, R.raw.num_22, R.raw.sound_h, R.raw.num_33, R.raw.sound_k };
		// Advancing time lets each 100 ms clip end so the next one can start.
		waitFor(() -> played.size() >= clips.length || advance());
		for (int i = 0; i < clips.length; i++) {
			AssetFileDescriptor clip = realtime.getResources().openRawResourceFd(clips[i]);
			// Under the transform above, both sides reduce to the clip's start offset, so equality
			// means the same raw resource.
			assertEquals(DataSource.toDataSource(clip.getFileDescriptor(), clip.getStartOffset(), clip.getLength()), played.get(i));
		}
		// A gauge holds its number (25 sp) and arc only at a usable size.
		float dp = realtime.getResources().getDisplayMetrics().density;
		for (int id : new int[] { R.id.progress_one, R.id.progress_two, R.id.progress_three }) {
			View gauge = realtime.findViewById(id);
			// Both width and height are checked, so a gauge squeezed in either direction fails.
			assertTrue(gauge.getWidth() >= 100 * dp && gauge.getHeight() >= 100 * dp);
		}
	}
}
