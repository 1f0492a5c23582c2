/*
 * Opens the profile screen of whoever is tapped in a news item's like-avatar strip, passing that
 * liker's ID, UserName and Icon as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.activity.PersonmainActiviity;
import com.example.kulangxiaoyu.beans.LikeData;
import com.example.kulangxiaoyu.beans.TrendingInfoBean;

/**
 * 行动流一行的点赞头像：打开点赞人的个人主页
 */
class LikeListClickListener implements AdapterView.OnItemClickListener {
	final TrendingListAdapter adapter;
	private final TrendingInfoBean.NewsData newsData;

	LikeListClickListener(TrendingListAdapter adapter, TrendingInfoBean.NewsData newsData) {
		this.adapter = adapter;
		this.newsData = newsData;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes likeList directly, so the strip's rows must be in the same
		// order as newsData.likeList.
		LikeData data = newsData.likeList.get(position);
		Intent intent = new Intent(adapter.context, PersonmainActiviity.class);
		intent.putExtra("ID", data.UserID);
		intent.putExtra("UserName", data.UserName);
		intent.putExtra("Icon", data.Icon);
		adapter.context.startActivity(intent);
	}
}
