/*
 * A plain EventBus payload; its three public fields are filled by the constructor and carry no
 * logic.
 */
package unnamed;

import com.example.kulangxiaoyu.beans.TrendingInfoBean;

/**
 * EventBus 事件：列表里的一个帖子要做的动作（action 1 为分享），source 指出发出事件的列表。
 */
public class ShareEvent {
	public int source;
	public int action;
	public TrendingInfoBean.NewsData data;

	public ShareEvent(int source, int action, TrendingInfoBean.NewsData data) {
		this.source = source;
		this.action = action;
		this.data = data;
	}
}
