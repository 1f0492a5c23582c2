/*
 * Opens the player for a tapped finished download, passing the entry's video id and a flag marking
 * the video as local.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.example.kulangxiaoyu.vedio.CachedActivity;
import com.example.kulangxiaoyu.vedio.PlayerActivity;
import com.youku.service.download.DownloadInfo;

public class CachedVideoClickListener implements OnItemClickListener {
	final CachedActivity activity;
	
	public CachedVideoClickListener(CachedActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The position indexes the same downloaded list that CachedVideoAdapter reads, so the
		// tapped row matches this entry as long as that list is unchanged between drawing and
		// tapping.
		DownloadInfo info = CachedActivity.getDownloadedList(activity).get(position);
		Intent i = new Intent(activity, PlayerActivity.class);
		i.putExtra("isFromLocal", true);
		i.putExtra("video_id", info.videoid);
		activity.startActivity(i);
	}

}
