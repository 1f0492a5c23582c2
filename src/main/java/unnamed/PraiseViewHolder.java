/*
 * Holds one praise row's avatar, add-friend button, name and signature views. PraiseListAdapter
 * fills it when a row is inflated and keeps it in the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.activity.PraiseDetailActivity;
import com.example.kulangxiaoyu.views.CircleImageView;

//PraiseViewHolder封装了一个list_item中所有的UI组件
public class PraiseViewHolder {
	final PraiseDetailActivity activity;
	CircleImageView avatar; //定义图片对象
	ImageView addFriendButton;
	TextView nameView; //定义文字对象
	TextView signatureView; //定义文字对象
	
	PraiseViewHolder(PraiseDetailActivity activity) {		
		this.activity = activity;
	}
}
