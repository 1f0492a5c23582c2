/*
 * Handles the first-page response for the attention feed. If the raw text holds "ret":"0", it
 * parses the items, adds them to the fragment's news list and sets a new adapter over that list on
 * the list view.
 */
package unnamed;

import com.example.kulangxiaoyu.beans.TrendingInfoBean;
import com.example.kulangxiaoyu.fragment.AttentionFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

public class AttentionLoadCallback extends RequestCallBack<String> {
	final AttentionFragment fragment;

    public AttentionLoadCallback(AttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {		
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		String result = info.result;
		if(result.contains("\"ret\":\"0\"")){ 	
			AttentionFragment.setTrendingInfo(fragment, AttentionFragment.getGson(fragment).fromJson(result, TrendingInfoBean.class));
			// With zero items no adapter is created, so the list view keeps whatever adapter it
			// had.
			if(AttentionFragment.getTrendingInfo(fragment).errDesc.size()>0) {
			  for (TrendingInfoBean.NewsData data : AttentionFragment.getTrendingInfo(fragment).errDesc) {
			AttentionFragment.getNewsList(fragment).add(data);
			  }
			     AttentionFragment.setListAdapter(fragment, new TrendingListAdapter(AttentionFragment.getContext(fragment), AttentionFragment.getNewsList(fragment)));
				 AttentionFragment.getListView(fragment).setAdapter(AttentionFragment.getListAdapter(fragment));
			}
		}
	}

}
