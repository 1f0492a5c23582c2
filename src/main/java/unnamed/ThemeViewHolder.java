/*
 * Caches every view of one theme row, plus the adapters last attached to its file, liker and
 * comment lists. ThemeNewsAdapter.getView uses it to rebind a recycled row, and listeners such as
 * LikeClickListener use it to reach the row's views. It is stored as the row's tag.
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

class ThemeViewHolder {
	CircleImageView avatar;
	TextView createTime;
	RelativeLayout header;
	LinearLayout likeArea;
	TextView likeCount;
	ImageView likeIcon;
	TextView userName;
	ImageButton addFriendButton;
	TextView content;
	RelativeLayout likeContainer;
	MyHorizentalListView fileList;
	ListView responseList;
	TextView position;
	PhotoGridAdapter2 fileAdapter;
	LikeAdapter likeAdapter;
	CommentAdapter responseAdapter;
	ImageView shareIcon;
	TextView topicTag;
	MyIconHorizentalListView likeListView;
	ImageView moreIcon;
	final ThemeNewsAdapter adapter;

	ThemeViewHolder(ThemeNewsAdapter adapter) {
		this.adapter = adapter;
	}
}
