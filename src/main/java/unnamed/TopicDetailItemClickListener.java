/*
 * Opens the topic detail screen's photo viewer at the tapped image, passing the clicked position
 * and the activity's list of image URLs.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.activity.TopicDetailActivity;

public class TopicDetailItemClickListener implements AdapterView.OnItemClickListener {

	final TopicDetailActivity activity;

	public TopicDetailItemClickListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		TopicDetailActivity.showPhotos(activity, position, TopicDetailActivity.getImageUrls(activity));
	}

}
