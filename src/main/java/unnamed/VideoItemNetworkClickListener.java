/*
 * Starts the tapped video only when the network allows it: with no connection it shows a short
 * toast asking the user to check network settings, on Wi-Fi it starts the player at that position,
 * and on any other connection it shows VedioActivity's Wi-Fi dialog for the position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.example.kulangxiaoyu.vedio.VedioActivity;

public class VideoItemNetworkClickListener implements OnItemClickListener {
	final VedioActivity activity;

	public VideoItemNetworkClickListener(VedioActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			Toast.makeText(activity, "当前没有网络，请检查网络设置！", Toast.LENGTH_SHORT).show();
		} else if (NetworkUtils.isWifi(activity)) {
			VedioActivity.startPlayer(activity, position);
		} else {
			VedioActivity.showWifiDialog(activity, position);
		}
	}

}
