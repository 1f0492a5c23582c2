package unnamed;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Stand-in for the ZXing Barcode Scanner client's BeepManager (not served by any registry): makes
 * the volume keys of the scanning activity control the media stream the beep would use and
 * readies a short tone while the ringer is in normal mode; close() releases it. The app calls no
 * method that plays it.
 */
public class BeepManager {
	private ToneGenerator tone;

	/**
	 * Unlike ZXing, which reads the beep preference and loads a MediaPlayer beep, this stub
	 * readies a ToneGenerator.
	 */
	public BeepManager(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		AudioManager audio = (AudioManager) activity.getSystemService(Activity.AUDIO_SERVICE);
		if (audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			try {
				tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
			} catch (RuntimeException e) {
				// No audio output to be had: the scan stays silent.
				tone = null;
			}
		}
	}

	public synchronized void close() {
		if (tone != null) {
			tone.release();
			tone = null;
		}
	}
}
