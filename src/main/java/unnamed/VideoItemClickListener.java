/*
 * Applies a category picked from a grid. The tapped view is kept as the focused view and shown
 * pressed, and its position becomes the video type as a string, so position 3 gives "3"; the list
 * then restarts at page 1 with no adapter before loading.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.example.kulangxiaoyu.vedio.VedioActivity;

public class VideoItemClickListener implements OnItemClickListener {
	final VedioActivity activity;

	public VideoItemClickListener(VedioActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.focusView = view;
		view.setPressed(true);
		VedioActivity.setVideoType(activity, position + "");
		VedioActivity.setAdapter(activity, null);
		VedioActivity.setPage(activity, 1);
		activity.loadVideos();
	}
}
