/*
 * Opens the detail screen for a tapped topic, passing the topic's ID as the "postID" extra. Taps
 * are ignored while RefreshListView reports that the list has moved, so a drag does not also open
 * a topic.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.activity.TopicActivity;
import com.example.kulangxiaoyu.activity.TopicDetailActivity;
import com.example.kulangxiaoyu.beans.TopicBean;
import com.example.kulangxiaoyu.views.RefreshListView;
import com.lidroid.xutils.util.LogUtils;

public class TopicItemClickListener implements AdapterView.OnItemClickListener {

	final TopicActivity activity;

	public TopicItemClickListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		LogUtils.i("Item触发");

		if (!RefreshListView.moved) {
			// The item is cast to TopicBean.TopicData, so the list must hold that type at this
			// position.
			TopicBean.TopicData post = (TopicBean.TopicData) TopicActivity.getListView(activity)
					.getItemAtPosition(position);

			Intent intent = new Intent();
			intent.setClass(activity, TopicDetailActivity.class);
			intent.putExtra("postID", post.ID);
			activity.startActivity(intent);
		}

	}
}
