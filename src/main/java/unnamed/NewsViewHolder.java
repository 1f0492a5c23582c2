/*
 * Plain per-row store of a news row's views plus the adapters bound to its image strip, comment
 * list and like strip; each field stays null until something assigns it.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.views.CircleImageView;
import com.example.kulangxiaoyu.views.MyHorizentalListView;
import com.example.kulangxiaoyu.views.MyIconHorizentalListView;

/**
 * 行动流列表一行的控件缓存
 */
class NewsViewHolder {
	RelativeLayout itemLayout;
	CircleImageView avatar;
	TextView userName;
	TextView createTimeView;
	TextView positionView;
	ImageButton addFriendButton;
	LinearLayout likeLayout;
	TextView likeCountView;
	ImageView likeIcon;
	TextView contentView;
	MyHorizentalListView imageGrid;
	PhotoGridAdapter2 imageAdapter;
	ListView responseListView;
	CommentAdapter responseAdapter;
	RelativeLayout likeListLayout;
	MyIconHorizentalListView likeListView;
	LikeAdapter likeAdapter;
	ImageView likeListButton;
	TextView topicTextView;
	ImageView topicIcon;
	/**
	 * The owning list adapter, fixed at construction; it is the only field set here.
	 */
	final TrendingListAdapter adapter;

	NewsViewHolder(TrendingListAdapter adapter) {
		this.adapter = adapter;
	}
}
