/*
 * Keeps the list position chosen before the confirm dialog opened; when the user confirms, it
 * starts VedioActivity's player at that position.
 */
package unnamed;

import com.example.kulangxiaoyu.vedio.VedioActivity;

/**
 * 不在Wifi下确认播放后，播放所选的视频。
 */
public class WifiConfirmListener implements ConfirmDialog.OnConfirmListener {
	final VedioActivity activity;
	private final int position;

	public WifiConfirmListener(VedioActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		VedioActivity.startPlayer(activity, position);
	}
}
