/*
 * Runs after the one-second delay: it first resets the list view's refresh state, then reloads
 * posts through the fragment.
 */
package unnamed;

import com.example.kulangxiaoyu.fragment.TrendsFragment;

class DelayedRefreshTask implements Runnable{
	
	final DelayedRefreshListener owner;

	DelayedRefreshTask(DelayedRefreshListener owner){
		this.owner=owner;
	}
	
	@Override
	public void run() {
		TrendsFragment.getListView(owner.fragment).resetRefresh();
		
		owner.fragment.refreshPosts();
	}

}
