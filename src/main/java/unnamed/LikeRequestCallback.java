/*
 * Applies a successful like to both the row's views and its NewsData: the count text is read back,
 * raised by one and written to the view and to responseLike, and the current user is put at the
 * head of the avatar list. Failures, and any reply without the ret-0 marker, leave everything
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.LikeData;
import com.example.kulangxiaoyu.beans.TrendingInfoBean;
import com.example.kulangxiaoyu.views.MyIconHorizentalListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 行动流点赞的回调：点亮图标、赞数加一，并把自己加到点赞头像列表最前面
 */
final class LikeRequestCallback extends RequestCallBack<String> {
	final TrendingListAdapter adapter;
	private final ImageView icon;
	private final TrendingInfoBean.NewsData newsData;
	private final TextView likeCount;
	private final List<LikeData> likeList;
	private final RelativeLayout likeListLayout;
	private final MyIconHorizentalListView likeListView;

	LikeRequestCallback(TrendingListAdapter adapter, ImageView icon,
			TrendingInfoBean.NewsData newsData, TextView likeCount,
			List<LikeData> likeList, RelativeLayout likeListLayout,
			MyIconHorizentalListView likeListView) {
		this.adapter = adapter;
		this.icon = icon;
		this.newsData = newsData;
		this.likeCount = likeCount;
		this.likeList = likeList;
		this.likeListLayout = likeListLayout;
		this.likeListView = likeListView;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Success is judged by a plain substring test on the raw reply, not by parsing it.
		if (!responseInfo.result.contains("\"ret\":\"0\"")) {
			return;
		}
		this.icon.setEnabled(true);
		this.newsData.isLike = "1";
		// The new count comes from the view's own text, so "4" becomes 5; text that is not an
		// integer makes parseInt throw.
		int number = Integer.parseInt(this.likeCount.getText().toString()) + 1;
		this.likeCount.setText(number + "");
		this.newsData.responseLike = (number + "");
		LikeData data = new LikeData();
		data.Icon = PrefUtils.getString3(this.adapter.context, "currentIcon");
		data.UserID = MyApplication.sessionUserId;
		data.UserName = MyApplication.sessionUserName;
		this.likeList.add(0, data);
		// A fresh LikeAdapter is built over the updated list, and the strip's layout is made
		// visible whatever its previous state.
		this.likeListView.setAdapter(new LikeAdapter(this.adapter.context, this.likeList));
		this.likeListLayout.setVisibility(View.VISIBLE);
		MobclickAgent.onEvent(this.adapter.context, "LikeCount");
	}
}
