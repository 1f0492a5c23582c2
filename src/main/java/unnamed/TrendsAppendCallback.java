/*
 * Appends the next page of trend posts to the fragment's list. A reply containing "ret":"0" is
 * parsed with the fragment's Gson and stored as its current trending info. Its errDesc items are
 * then added to the end of the news list, and the existing adapter is notified. On a connection
 * failure it calls TrendsFragment.pageBack instead.
 */
package unnamed;

import com.example.kulangxiaoyu.beans.TrendingInfoBean;
import com.example.kulangxiaoyu.beans.TrendingInfoBean.NewsData;
import com.example.kulangxiaoyu.fragment.TrendsFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.LinkedList;
import java.util.List;

/**
 * 趋势界面 追加回调
 *
 */
public class TrendsAppendCallback extends RequestCallBack<String> {
	
	final TrendsFragment fragment;
	
	public TrendsAppendCallback(TrendsFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onFailure(HttpException error, String msg) {
		TrendsFragment.pageBack(fragment);

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {

		String appendInfo = responseInfo.result;

		if (appendInfo.contains("\"ret\":\"0\"")) {
			TrendsFragment.setTrendingInfo(fragment,TrendsFragment.getGson(fragment).fromJson(appendInfo, TrendingInfoBean.class));
			// An empty page leaves the list and adapter untouched. A reply without "ret":"0" is
			// ignored entirely, and pageBack is not called for it.
			if (TrendsFragment.getTrendingInfo(fragment).errDesc.size() > 0) {
				List<NewsData> newsDatas = new LinkedList<NewsData>();
				for(NewsData item:TrendsFragment.getTrendingInfo(fragment).errDesc)
				{
					newsDatas.add(item);
				}
				TrendsFragment.getNewsList(fragment).addAll(TrendsFragment.getNewsList(fragment).size(),newsDatas);
				TrendsFragment.getAdapter(fragment).notifyDataSetChanged();
			}

		}

	}

}
