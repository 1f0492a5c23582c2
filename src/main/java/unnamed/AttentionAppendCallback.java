/*
 * Handles the response to a next-page request for the attention feed. A response marked "ret":"0"
 * is parsed, its items are appended to the end of the fragment's existing news list, and the
 * current adapter is notified. A failed request calls pageBack on the fragment.
 */
package unnamed;

import com.example.kulangxiaoyu.beans.TrendingInfoBean;
import com.example.kulangxiaoyu.fragment.AttentionFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.LinkedList;
import java.util.List;

public class AttentionAppendCallback extends RequestCallBack<String> {
	final AttentionFragment fragment;

    public AttentionAppendCallback(AttentionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {		
		AttentionFragment.pageBack(fragment);
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		
		String result = info.result;
		// The status is checked by a substring test on the raw text before any parsing.
		if(result.contains("\"ret\":\"0\"")){ 	
			AttentionFragment.setTrendingInfo(fragment, AttentionFragment.getGson(fragment).fromJson(result, TrendingInfoBean.class));
			if(AttentionFragment.getTrendingInfo(fragment).errDesc.size()>0) {
				List<TrendingInfoBean.NewsData> morelist = new LinkedList<TrendingInfoBean.NewsData>(); 
				for (TrendingInfoBean.NewsData bean : AttentionFragment.getTrendingInfo(fragment).errDesc) {
					morelist.add(bean);
				}
				// Inserting at index size() appends after the existing rows; notifying needs an
				// adapter already set, e.g. by the first load.
				AttentionFragment.getNewsList(fragment).addAll(AttentionFragment.getNewsList(fragment).size(), morelist);
				AttentionFragment.getListAdapter(fragment).notifyDataSetChanged();
			}
		}
	}

}
