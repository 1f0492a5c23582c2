/*
 * Forwards a tap on a row's add-friend button to the activity's addFriend, along with that row's
 * entry and its button image.
 */
package unnamed;

import android.view.View;

import com.example.kulangxiaoyu.beans.ZanInfoBean.ZanInfo;

class FriendAddClickListener implements View.OnClickListener {
    final PraiseListAdapter adapter;
	private final ZanInfo info;
	private final PraiseViewHolder holder;

	FriendAddClickListener(PraiseListAdapter adapter, ZanInfo info, PraiseViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
    }
    
    @Override
    public void onClick(View arg0) {
        // 添加朋友
        adapter.activity.addFriend(info, holder.addFriendButton);
    }

}
