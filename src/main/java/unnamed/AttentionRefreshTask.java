/*
 * Delayed step after a refresh finishes: asks the fragment to load more, then resets the list
 * view's refresh state.
 */
package unnamed;

import com.example.kulangxiaoyu.fragment.AttentionFragment;

class AttentionRefreshTask implements Runnable {
	final AttentionRefreshListener owner;

	AttentionRefreshTask(AttentionRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AttentionFragment.loadMore(owner.fragment);
		AttentionFragment.getListView(owner.fragment).resetRefresh();
	}

}
