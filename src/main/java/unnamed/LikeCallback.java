/*
 * Applies a successful like to a theme row without rebinding it. It marks the theme liked, raises
 * the shown and stored like count, puts the current session user at the front of the liker list,
 * rebuilds that list's adapter and shows the liker area. A failed request changes nothing, so the
 * icon stays disabled and the row can be liked again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.LikeData;
import com.example.kulangxiaoyu.beans.ThemeNewsData;
import com.example.kulangxiaoyu.views.MyIconHorizentalListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

final class LikeCallback extends RequestCallBack<String> {
	final ThemeNewsAdapter adapter;
	private final ImageView icon;
	private final ThemeNewsData theme;
	private final TextView likeCount;
	private final List likeList;
	private final MyIconHorizentalListView likeListView;
	private final RelativeLayout likeArea;

	LikeCallback(ThemeNewsAdapter adapter, ImageView icon, ThemeNewsData theme,
			TextView likeCount, List likeList,
			MyIconHorizentalListView likeListView,
			RelativeLayout likeArea) {
		this.adapter = adapter;
		this.icon = icon;
		this.theme = theme;
		this.likeCount = likeCount;
		this.likeList = likeList;
		this.likeListView = likeListView;
		this.likeArea = likeArea;
	}

	@Override
	public void onFailure(HttpException error,
			String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// An enabled icon means "liked", and LikeClickListener then ignores further taps.
		this.icon.setEnabled(true);
		this.theme.isLike = "1";
		// The count is read back from the TextView rather than from the theme, so "5" on screen
		// becomes 6 and is written to both the view and theme.responseLike.
		int number = Integer.parseInt((String) this.likeCount.getText()) + 1;
		this.likeCount.setText(number + "");
		this.theme.responseLike = (number + "");
		LikeData data = new LikeData();
		data.Icon = PrefUtils.getString3(
				this.adapter.context, "currentIcon");
		data.UserID = MyApplication.sessionUserId;
		data.UserName = MyApplication.sessionUserName;
		// Index 0 puts the new liker first; this is the theme's own likeList, so the entry is
		// still there when the row is rebound.
		this.likeList.add(0, data);
		LikeAdapter likeAdapter = new LikeAdapter(this.adapter.context,
				this.likeList);
		this.likeListView.setAdapter(likeAdapter);
		this.likeArea.setVisibility(View.VISIBLE);
		MobclickAgent.onEvent(this.adapter.context, "LikeCount");
	}
}
