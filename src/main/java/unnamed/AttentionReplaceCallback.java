/*
 * Handles a reload of the attention feed. The raw response is logged. If it holds "ret":"0", it is
 * parsed, and the fragment's news list is emptied and refilled with the new items before a new
 * adapter is set. Failures are ignored.
 */
package unnamed;

import com.example.kulangxiaoyu.beans.TrendingInfoBean;
import com.example.kulangxiaoyu.fragment.AttentionFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.LinkedList;
import java.util.List;

public class AttentionReplaceCallback extends RequestCallBack<String> {
	final AttentionFragment fragment;

    public AttentionReplaceCallback(AttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {		
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		String result = info.result;
		LogUtils.w(result);
		if(result.contains("\"ret\":\"0\"")){ 	
			AttentionFragment.setTrendingInfo(fragment, AttentionFragment.getGson(fragment).fromJson(result, TrendingInfoBean.class));
			// When the response has no items nothing is cleared, so the old rows stay on screen.
			if(AttentionFragment.getTrendingInfo(fragment).errDesc.size()>0) {
				List<TrendingInfoBean.NewsData> morelist = new LinkedList<TrendingInfoBean.NewsData>(); 
				for (TrendingInfoBean.NewsData bean : AttentionFragment.getTrendingInfo(fragment).errDesc) {
					morelist.add(bean);
				}
				// Clearing the shared list before addAll leaves only the new page; e.g. 20 old
				// rows and 10 new ones give 10 rows.
				AttentionFragment.getNewsList(fragment).clear();
				// The same list object is refilled and a new adapter is set on it, as the first load
				// does; a first page with no rows made none.
				AttentionFragment.getNewsList(fragment).addAll(morelist);
				AttentionFragment.setListAdapter(fragment, new TrendingListAdapter(AttentionFragment.getContext(fragment), AttentionFragment.getNewsList(fragment)));
				AttentionFragment.getListView(fragment).setAdapter(AttentionFragment.getListAdapter(fragment));
			}
		}
	}

}
