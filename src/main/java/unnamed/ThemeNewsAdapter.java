/*
 * Feeds a list of theme posts to a list view and handles each row's actions. getView binds a
 * recycled row through a ThemeViewHolder and attaches small listener objects that call back into
 * openPage, sendLike or addFriend with that row's theme. sendLike and addFriend post form requests
 * using the cookie store held in CommonUtils. Their callbacks, LikeCallback and
 * AddFriendCallback2, update the row's views and the theme in place. The two fit methods make
 * nested lists as tall as their rows.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.activity.PersonmainActiviity;
import com.example.kulangxiaoyu.activity.PraiseDetailActivity;
import com.example.kulangxiaoyu.activity.TopicDetailActivity;
import com.example.kulangxiaoyu.beans.LikeData;
import com.example.kulangxiaoyu.beans.ThemeNewsData;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.example.kulangxiaoyu.views.MyHorizentalListView;
import com.example.kulangxiaoyu.views.MyIconHorizentalListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ThemeNewsAdapter extends BaseAdapter {
	/**
	 * Shared with the listener and callback classes, which use it to start activities and to build
	 * adapters.
	 */
	Context context;
	/**
	 * The caller's own list, read by getView and, through a row index, by LikeClickListener.
	 */
	List<ThemeNewsData> themes;
	/**
	 * Replaced on each sendLike call; addFriend uses its own local instance.
	 */
	private HttpUtils httpUtils;

	public ThemeNewsAdapter(Context context, List<ThemeNewsData> themes) {
		this.context = context;
		this.themes = themes;
	}

	/**
	 * 点赞
	 */
	final void sendLike(int type, final ThemeNewsData theme, final ImageView icon,
			final TextView likeCount, final List<LikeData> likeList,
			final MyIconHorizentalListView likeListView,
			final RelativeLayout likeArea) {
		// Posts the theme's ID and content with both "like" and "type" set to the given type;
		// every caller shown passes 1. The row's views travel inside the LikeCallback, so the
		// reply can update them without a rebind.
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", theme.ID);
		params.addBodyParameter("content", theme.Content);
		params.addBodyParameter("like", Integer.toString(type));
		params.addBodyParameter("type", Integer.toString(type));
		httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://appserv.sns-server.example/SnsController/addResponse", params,
				new LikeCallback(this, icon, theme, likeCount, likeList,
						likeListView, likeArea));
	}

	// 动画
	final void animateScale(final View view, float fromX, float toX,
			float fromY, float toY) {
		// Pivot type 1 is relative to the view itself, so 0.5 scales around the centre over 300
		// ms. Fill-after keeps the final scale, so a shrink to 0 leaves the view unseen until it
		// is hidden or animated again.
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY,
				toY, 1, 0.5f, 1, 0.5f);
		scaleAnimation.setDuration(300);
		scaleAnimation.setFillAfter(true);
		animationSet.addAnimation(scaleAnimation);
		view.startAnimation(animationSet);
	}

	/**
	 * Sets a list view's height to the sum of its rows plus dividers. Each row is built fresh and
	 * measured with a zero, unspecified spec. For example, three 40 px rows with a 2 px divider
	 * give 120 + 2 × 2 = 124. Does nothing when no adapter is set.
	 */
	public static void fitListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int h = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				h += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			int totalHeight = h
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			params.height = totalHeight;
			listView.setLayoutParams(params);
		}
	}

	/**
	 * Uses the first item's height for the whole strip; getView calls it only after attaching a
	 * non-empty file list, so position 0 exists.
	 */
	private void fitHorizontalListHeight(MyHorizentalListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			View childView = listAdapter.getView(0, null, listView);
			childView.measure(0, 0);
			params.height = childView.getMeasuredHeight();
			listView.setLayoutParams(params);
		}
	}

	/**
	 * The page key picks the target: "个人主页" opens the author's page with ID, name and icon, while
	 * "话题详情" and "点赞列表" open topic detail and the like list with the post ID.
	 */
	void openPage(String type, ThemeNewsData theme) {
		Intent intent = new Intent();
		if ("个人主页".equalsIgnoreCase(type)) {
			intent.setClass(context, PersonmainActiviity.class);
			intent.putExtra("ID", theme.UserID);
			intent.putExtra("UserName", theme.UserName);
			intent.putExtra("Icon", theme.Icon);
		} else if ("话题详情".equalsIgnoreCase(type)) {
			intent.setClass(context, TopicDetailActivity.class);
			intent.putExtra("postID", theme.ID);
		} else if ("点赞列表".equalsIgnoreCase(type)) {
			intent.setClass(context, PraiseDetailActivity.class);
			intent.putExtra("postID", theme.ID);
		}
		context.startActivity(intent);
	}

	public ThemeNewsData getTheme(int index) {
		return this.themes.get(index);
	}

	@Override
	public Object getItem(int i) {
		return getTheme(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getCount() {
		return themes.size();
	}

	/**
	 * Inflates a row and caches its holder as the tag only when nothing is recycled. After that,
	 * every call resets all row state, because a recycled row may have shown another theme.
	 */
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ThemeViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_theme, null);
			holder = new ThemeViewHolder(ThemeNewsAdapter.this);
			holder.header = (RelativeLayout) convertView
					.findViewById(R.id.rl_header);
			holder.avatar = (CircleImageView) convertView
					.findViewById(R.id.iv_avatar);
			holder.userName = (TextView) convertView
					.findViewById(R.id.tv_username);
			holder.createTime = (TextView) convertView
					.findViewById(R.id.tv_create_time);
			holder.position = (TextView) convertView
					.findViewById(R.id.tv_position);
			holder.addFriendButton = (ImageButton) convertView
					.findViewById(R.id.bt_add_friend);
			holder.likeArea = (LinearLayout) convertView
					.findViewById(R.id.ll_like);
			holder.likeCount = (TextView) convertView
					.findViewById(R.id.tv_like_count);
			holder.likeIcon = (ImageView) convertView
					.findViewById(R.id.iv_like_icon);
			holder.content = (TextView) convertView
					.findViewById(R.id.tv_user_content_text);
			holder.fileList = (MyHorizentalListView) convertView
					.findViewById(R.id.file_listview);
			holder.responseList = (ListView) convertView
					.findViewById(R.id.response_listview);
			holder.likeContainer = (RelativeLayout) convertView
					.findViewById(R.id.rl_like_container);
			holder.likeListView = (MyIconHorizentalListView) convertView
					.findViewById(R.id.like_listview);
			holder.shareIcon = (ImageView) convertView
					.findViewById(R.id.iv_share);
			holder.topicTag = (TextView) convertView
					.findViewById(R.id.tv_topic);
			holder.moreIcon = (ImageView) convertView.findViewById(R.id.iv_more);

			convertView.setTag(holder);
		} else {
			holder = (ThemeViewHolder) convertView.getTag();
		}
		final ThemeNewsData theme = themes.get(index);
		ImageLoader.getInstance().displayImage(theme.Icon, holder.avatar);
		// Listeners are recreated on each bind, so they capture this row's theme and index rather
		// than the recycled row's old ones.
		holder.header.setOnClickListener(new ProfileClickListener(this, theme));
		holder.userName.setText(theme.UserName);
		// An empty creation time shows "刚刚" in its place.
		holder.createTime.setText(theme.CreateTime.equals("") ? "刚刚"
				: theme.CreateTime);
		holder.position.setText(theme.Position);

		// An isFriend of "0" shows the button. Its image is reset because AddFriendCallback2 may
		// have switched a recycled button to the success image.
		if (theme.isFriend.equalsIgnoreCase("0")) {
			holder.addFriendButton.setVisibility(View.VISIBLE);
			holder.addFriendButton.setImageResource(R.drawable.ic_add_friend);
			holder.addFriendButton.setOnClickListener(new AddFriendClickListener(this, theme, holder));
		} else {
			holder.addFriendButton.setVisibility(View.GONE);
		}
		holder.likeCount.setText(theme.responseLike);
		// The icon's enabled state stands for "liked": "0" disables it, which LikeClickListener
		// reads as leave to send a like.
		if ("0".equalsIgnoreCase(theme.isLike)) {
			holder.likeIcon.setEnabled(false);
		} else {
			holder.likeIcon.setEnabled(true);
		}
		holder.likeArea.setOnClickListener(new LikeClickListener(this, holder, theme, index));
		if ("".contentEquals(theme.Content)) {
			holder.content.setVisibility(View.GONE);
		} else {
			holder.content.setVisibility(View.VISIBLE);
			String subjectText = "";
			// A non-empty subject is wrapped in # marks before the content, so subject "abc" and
			// content "hi" show as "#abc#hi".
			if (!"".contentEquals(theme.Subject)) {
				subjectText = "#" + theme.Subject + "#";
			}
			holder.content.setText(subjectText + theme.Content);
		}
		holder.content.setOnClickListener(new TopicContentClickListener(this, theme));
		// Empty file, liker and comment lists hide their views; otherwise each gets a new adapter
		// over the theme's list.
		if (themes.get(index).File.size() == 0) {
			holder.fileList.setVisibility(View.GONE);
		} else {
			holder.fileList.setVisibility(View.VISIBLE);
			holder.fileAdapter = new PhotoGridAdapter2(context,
					themes.get(index).File);
			holder.fileList.setAdapter(holder.fileAdapter);
			fitHorizontalListHeight(holder.fileList);
			holder.fileList.setOnItemClickListener(new FileItemClickListener(this, theme));
		}
		if (themes.get(index).likeList.size() == 0) {
			holder.likeContainer.setVisibility(View.GONE);
		} else {
			holder.likeContainer.setVisibility(View.VISIBLE);
			// 个赞用户布局
			holder.likeAdapter = new LikeAdapter(context, theme.likeList);
			holder.likeListView.setAdapter(holder.likeAdapter);
			holder.likeListView.setOnItemClickListener(new LikeItemClickListener(this, theme));

		}
		if (themes.get(index).responseList.size() == 0) {
			holder.responseList.setVisibility(View.GONE);
		} else {
			holder.responseList.setVisibility(View.VISIBLE);
			holder.responseAdapter = new CommentAdapter(context,
					themes.get(index).responseList);
			holder.responseList.setAdapter(holder.responseAdapter);
			// Sized only after the adapter is set, because fitListViewHeight measures the rows
			// through it.
			fitListViewHeight(holder.responseList);
			holder.responseList.setOnItemClickListener(new ResponseItemClickListener(this, theme));
			holder.responseList.setOnTouchListener(new ListTouchListener());
		}
		holder.shareIcon.setOnClickListener(new PraiseClickListener(this, theme));
		holder.topicTag.setOnClickListener(new TopicTitleClickListener(this, theme));
		holder.moreIcon.setOnClickListener(new TopicImageClickListener(this, theme));

		return convertView;
	}

	/**
	 * Posts the author's user ID with the shared cookie store; the reply goes to
	 * AddFriendCallback2 together with the row's button.
	 */
	protected void addFriend(final ThemeNewsData theme, final ImageButton button) {
		RequestParams params = new RequestParams();
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("userID", theme.UserID);
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpMethod.POST, "http://appserv.sns-server.example/SnsController/addFriend", params,
				new AddFriendCallback2(this, button));
	}
}
