/*
 * Only getView is changed; source is fixed per adapter and goes into every ShareEvent it posts.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.example.kulangxiaoyu.beans.TrendingInfoBean;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 新版动态列表的适配器：行同 TrendingListAdapter，长按一行发出分享该帖的 ShareEvent（action 1），
 * source 标明是哪个列表发出的。
 */
public class PostListAdapter extends TrendingListAdapter {
	private final int source;

	public PostListAdapter(Context context, List<TrendingInfoBean.NewsData> list, int source) {
		super(context, list);
		this.source = source;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		View row = super.getView(pos, convertView, parent);
		// A listener is set on every getView call, replacing a recycled row's old one, so pos
		// matches this binding.
		row.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				EventBus.getDefault().post(new ShareEvent(source, 1, getNews(pos)));
				// Returning true consumes the long press, so the row's click does not also fire.
				return true;
			}
		});
		return row;
	}
}
