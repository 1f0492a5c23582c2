/*
 * Binds the activity feed. Each row shows one post with its author, time, place, text, images,
 * likes and comments, and wires taps to listener objects built with the adapter and that post.
 * Network actions post through HttpUtils with the shared CommonUtils cookie store and hand replies
 * to callbacks holding the views to update. Rows are recycled through NewsViewHolder, so every
 * bind sets each view's visibility and listeners both ways.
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
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.LikeData;
import com.example.kulangxiaoyu.beans.TrendingInfoBean;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.example.kulangxiaoyu.views.MyHorizentalListView;
import com.example.kulangxiaoyu.views.MyIconHorizentalListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.Iterator;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 
 * 行动流的列表适配器
 * 
 */

public class TrendingListAdapter extends BaseAdapter {
	Context context;

	/**
	 * One listener shared by all preloads; its callbacks are empty, so preloads only fetch.
	 */
	ImageLoadingListener imageListener = new TrendingImageListener(this);

	/**
	 * The caller's list itself; AddFriendCallback3 rewrites isFriend in its entries, and the next
	 * notifyDataSetChanged shows the change.
	 */
	List<TrendingInfoBean.NewsData> news;
	private HttpUtils httpUtils;
	/**
	 * Both are reassigned in each getView, so they hold only the last bound row's views.
	 */
	private RelativeLayout headerLayout;
	private LinearLayout topLayout;

	private MyApplication app;

	/**
	 * The application's mapType, lowercased once at construction. "ku" keeps the default row
	 * style; any other value gets the middle_bg background and a header colour named with this
	 * suffix.
	 */
	private String language;

	public TrendingListAdapter(Context paramContext,
			List<TrendingInfoBean.NewsData> paramList) {
		this.context = paramContext;
		this.news = paramList;
		app = MyApplication.getInstance();
		language = app.mapType.toLowerCase();

	}

	// 发送赞
	void sendLike(int type, TrendingInfoBean.NewsData newsData, ImageView like,
			TextView likeCountView, List<LikeData> likeDatas,
			MyIconHorizentalListView myIconHorizentalListView,
			RelativeLayout likeListLayout) {
		// Posts the post's ID and content and sends type as both "like" and "type". The reply goes
		// to a LikeRequestCallback holding the like icon, count view, like data, layout and list
		// view, so it can update the row.
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", newsData.ID);
		params.addBodyParameter("content", newsData.Content);
		params.addBodyParameter("like",Integer.toString(type));
		params.addBodyParameter("type", Integer.toString(type));

		// A new HttpUtils on each call, stored in the field; the shared cookie store supplies the
		// stored cookies to the request.
		httpUtils = new HttpUtils();
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(
				HttpRequest.HttpMethod.POST,
				"http://appserv.example/SnsController/addResponse",
				params,
				new LikeRequestCallback(this, like, newsData, likeCountView,
						likeDatas, likeListLayout, myIconHorizentalListView));
	}

	// 顶人动画
	void animateView(View paramView, float paramFloat1, float paramFloat2,
			float paramFloat3, float paramFloat4) {
		// Scales from paramFloat1, paramFloat3 to paramFloat2, paramFloat4 (x, y) over 300 ms
		// about pivot values 0.5, 0.5. fillAfter keeps the end scale, so AddFriendFadeRunnable's
		// 1, 0, 1, 0 leaves the view shrunk to nothing.
		AnimationSet localAnimationSet = new AnimationSet(true);
		ScaleAnimation localScaleAnimation = new ScaleAnimation(paramFloat1,
				paramFloat2, paramFloat3, paramFloat4, 1, 0.5F, 1, 0.5F);
		localScaleAnimation.setDuration(300L);
		localScaleAnimation.setFillAfter(true);
		localAnimationSet.addAnimation(localScaleAnimation);
		paramView.startAnimation(localAnimationSet);
	}

	// 动态设置带滚动条的listview的高度
	public static void setListViewHeight(ListView paramListView) {
		ListAdapter localListAdapter = paramListView.getAdapter();
		if (localListAdapter != null) {
			// Sums every item's measured height and adds one divider between each pair: three 40
			// px items with a 2 px divider give 120 + 2 × 2 = 124. getView calls this only with a
			// non-empty comment list.
			int i = 0;
			for (int j = 0; j < localListAdapter.getCount(); j++) {
				View item = localListAdapter.getView(j, null, paramListView);
				item.measure(0, 0);
				i += item.getMeasuredHeight();
			}

			ViewGroup.LayoutParams localLayoutParams = paramListView
					.getLayoutParams();
			localLayoutParams.height = (i + paramListView.getDividerHeight()
					* (-1 + localListAdapter.getCount()));
			paramListView.setLayoutParams(localLayoutParams);
		}

	}
	
	// 设置水平listview的高度是列表中第一个元素的高度
	private void setHorizontalListHeight(MyHorizentalListView paramListView) {
		ListAdapter localListAdapter = paramListView.getAdapter();
		if (localListAdapter != null) {
			ViewGroup.LayoutParams localLayoutParams = paramListView
					.getLayoutParams();

			// Uses item 0's height for the whole strip, so it needs at least one item; getView
			// calls it only when File is non-empty.
			View item = localListAdapter.getView(0, null, paramListView);
			item.measure(0, 0);
			localLayoutParams.height = item.getMeasuredHeight();

			paramListView.setLayoutParams(localLayoutParams);
		}
	}

	// 跳转详情页
	void openPage(String paramString,
			TrendingInfoBean.NewsData paramNewsData) {
		Intent localIntent = new Intent();
		// Keys are compared ignoring case. The profile key sends UserID as "ID" plus UserName and
		// Icon; the topic and like-list keys send only the post's ID as "postID".
		if ("个人主页".equalsIgnoreCase(paramString)) {
			localIntent.setClass(context,
					PersonmainActiviity.class);
			localIntent.putExtra("ID", paramNewsData.UserID);
			localIntent.putExtra("UserName", paramNewsData.UserName);
			localIntent.putExtra("Icon", paramNewsData.Icon);
		}else if("话题详情".equalsIgnoreCase(paramString)){
			localIntent.setClass(context, TopicDetailActivity.class);
			localIntent.putExtra("postID", paramNewsData.ID);
		}else if("点赞列表".equalsIgnoreCase(paramString)){
			localIntent.setClass(context, PraiseDetailActivity.class);
			localIntent.putExtra("postID", paramNewsData.ID);
		}
		context.startActivity(localIntent);
	}

	public TrendingInfoBean.NewsData getNews(int pos) {
		return this.news.get(pos);
	}

	/**
	 * Posts the author's userID. AddFriendCallback3 receives the tapped button and the post, so a
	 * "0" reply can update the button and every post by that author.
	 */
	protected void addFriend(TrendingInfoBean.NewsData newsData,
			ImageButton ibtn) {
		RequestParams params = new RequestParams();
		HttpUtils httpUtils = new HttpUtils();
		params.addBodyParameter("userID", newsData.UserID);
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpRequest.HttpMethod.POST,
				"http://appserv.example/SnsController/addFriend", params,
				new AddFriendCallback3(this, ibtn, newsData));
	}

	public int getCount() {
		return this.news.size();
	}

	public Object getItem(int pos) {
		return getNews(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(final int pos, View convertView, ViewGroup parent) {
		NewsViewHolder newsViewHolder = null;
		View row = convertView;
		if (row == null) {
			row = View.inflate(this.context, R.layout.mainui_newslist_item,
					null);
			newsViewHolder = new NewsViewHolder(this);
			
			newsViewHolder.itemLayout = (RelativeLayout) row
					.findViewById(R.id.rl_mainui_newslist_item);
			newsViewHolder.avatar = ((CircleImageView) row
					.findViewById(R.id.iv_mainui_newslist_item_icon));
			newsViewHolder.userName = ((TextView) row
					.findViewById(R.id.tv_mainui_newslist_item_name));
			newsViewHolder.createTimeView = ((TextView) row
					.findViewById(R.id.tv_mainui_newslist_item_creat_time));
			newsViewHolder.positionView = ((TextView) row
					.findViewById(R.id.tv_mainui_newslist_item_position));
			newsViewHolder.addFriendButton = ((ImageButton) row
					.findViewById(R.id.ibtn_mainui_newslist_item_add));
			newsViewHolder.likeLayout = ((LinearLayout) row
					.findViewById(R.id.ll_mainui_newslist_item_digg));
			newsViewHolder.likeCountView = ((TextView) row
					.findViewById(R.id.tv_mainui_newslist_item_digg_count2));
			newsViewHolder.likeIcon = ((ImageView) row
					.findViewById(R.id.iv_mainui_newslist_item_digg_icon));
			newsViewHolder.contentView = ((TextView) row
					.findViewById(R.id.tv_mainui_newslist_item_content));
			newsViewHolder.imageGrid = ((MyHorizentalListView) row
					.findViewById(R.id.gv_mainui_newslist_item_photo_grid));
			newsViewHolder.responseListView = ((ListView) row
					.findViewById(R.id.lv_mainui_newslist_item_response_list));
			newsViewHolder.likeListLayout = ((RelativeLayout) row
					.findViewById(R.id.rl_mainui_newslist_item_digg_list_layout));
			newsViewHolder.likeListView = ((MyIconHorizentalListView) row
					.findViewById(R.id.lv_mainui_newslist_item_digg_list));
			newsViewHolder.likeListButton = ((ImageView) row
					.findViewById(R.id.iv_mainui_newslist_item_digg_list_button));
			newsViewHolder.topicTextView = ((TextView) row
					.findViewById(R.id.textview_middle_temp));
			newsViewHolder.topicIcon = ((ImageView) row
					.findViewById(R.id.imageview_middle_temp));

			row.setTag(newsViewHolder);
		} else {
			newsViewHolder = (NewsViewHolder) row.getTag();
		}
		
		
		if(!language.equalsIgnoreCase("ku")) {
			
			
			topLayout = (LinearLayout) row.findViewById(R.id.ll_quanzi_item_top);
			topLayout.setBackgroundResource(R.drawable.middle_bg);
			
			headerLayout = (RelativeLayout) row.findViewById(R.id.rl_mainui_newslist_item_head);
			StyleUtils.setBackgroundColorById(app, "quanzi_item_rl_top_bg_"+language, headerLayout);
		}
		
		 
		// Every listener below is built with this newsData, so a recycled row acts on the post now
		// bound, not the one it showed before.
		final TrendingInfoBean.NewsData newsData = this.news
				.get(pos);

		ImageLoader.getInstance().displayImage(newsData.Icon, newsViewHolder.avatar);
		newsViewHolder.itemLayout.setOnClickListener(new TrendingItemClickListener(this ,newsData));
		newsViewHolder.userName.setText(newsData.UserName);
		// An empty CreateTime shows "刚刚". CreateTime, isFriend, Content, Subject, File, likeList
		// and responseList must be non-null, since each is dereferenced without a check.
		newsViewHolder.createTimeView
				.setText(newsData.CreateTime.equals("") ? "刚刚"
						: newsData.CreateTime);
		newsViewHolder.positionView.setText(newsData.Position);

		// 加好友按钮点击事件
		if (newsData.isFriend.equalsIgnoreCase("0")) {
			newsViewHolder.addFriendButton.setVisibility(View.VISIBLE);
			
			if(!context.getResources().getConfiguration().locale.getCountry().equals("CN")){
				newsViewHolder.addFriendButton.setImageResource(R.drawable.mainui_item_follow_selector);
			}else
				newsViewHolder.addFriendButton.setImageResource(R.drawable.selector_mainui_add_btn);

			newsViewHolder.addFriendButton
					.setOnClickListener(new TrendingAddFriendClickListener(this,newsData,newsViewHolder
									));
		} else {
			newsViewHolder.addFriendButton.setVisibility(View.GONE);
		}

		newsViewHolder.likeCountView.setText(newsData.responseLike);
		// isLike "0" disables the like icon and any other value enables it; both branches run so
		// recycled rows don't keep stale state.
		if ("0".equalsIgnoreCase(newsData.isLike)) {
			newsViewHolder.likeIcon.setEnabled(false);
		} else {
			newsViewHolder.likeIcon.setEnabled(true);
		}

		// 顶一个人点击事件
		newsViewHolder.likeLayout
				.setOnClickListener(new TrendingSendLikeClickListener(this,newsViewHolder
						,newsData, pos));

		// 设置内容，有话题的在前面加上#话题#
		if ("".contentEquals(newsData.Content)) {
			newsViewHolder.contentView.setVisibility(View.GONE);
		} else {
			newsViewHolder.contentView.setVisibility(View.VISIBLE);
			String subject = "";
			if (!"".contentEquals(newsData.Subject)) {
				subject = "#" + newsData.Subject + "#";
			}
			newsViewHolder.contentView.setText(subject + newsData.Content);
		}
		newsViewHolder.contentView
				.setOnClickListener(new TrendingContentClickListener(this,newsData));

		// 设置图片列表
		if ((this.news.get(pos)).File.size() == 0) {
			newsViewHolder.imageGrid.setVisibility(View.GONE);
		} else {
			newsViewHolder.imageGrid.setVisibility(View.VISIBLE);
			newsViewHolder.imageAdapter = new PhotoGridAdapter2(this.context,
					this.news.get(pos).File);
			newsViewHolder.imageGrid.setAdapter(newsViewHolder.imageAdapter);
			//动态设置高度
			setHorizontalListHeight(newsViewHolder.imageGrid);
			newsViewHolder.imageGrid
					.setOnItemClickListener(new TrendingImageClickListener(this, newsData));
		}

		// 图片预加载
		if ((pos != (-1 + this.news.size()))
				&& ((this.news.get(1 + pos)).File.size() != 0)) {
			Iterator localIterator = this.news
					.get(pos + 1).File.iterator();
			while (localIterator.hasNext()) {
				String str2 = (String) localIterator.next();
				ImageLoader.getInstance().loadImage(str2, imageListener);
			}
		}

		// The like strip shows only when likeList has entries, and its taps go to
		// LikeListClickListener with this post.
		if ((this.news.get(pos)).likeList.size() == 0) {
			newsViewHolder.likeListLayout.setVisibility(View.GONE);
		} else {
			newsViewHolder.likeListLayout.setVisibility(View.VISIBLE);
			newsViewHolder.likeAdapter = new LikeAdapter(this.context,
					newsData.likeList);
			newsViewHolder.likeListView
					.setAdapter(newsViewHolder.likeAdapter);
			newsViewHolder.likeListView
					.setOnItemClickListener(new LikeListClickListener(this , newsData));
		}

		// 显示评论列表
		if ((this.news.get(pos)).responseList.size() == 0) {
			newsViewHolder.responseListView.setVisibility(View.GONE);
		} else {
			newsViewHolder.responseListView.setVisibility(View.VISIBLE);
			newsViewHolder.responseAdapter = new CommentAdapter(this.context,
					this.news.get(pos).responseList);
			newsViewHolder.responseListView
					.setAdapter(newsViewHolder.responseAdapter);
			setListViewHeight(newsViewHolder.responseListView);

			newsViewHolder.responseListView
					.setOnItemClickListener(new ResponseListClickListener(this,  newsData));

			newsViewHolder.responseListView
					.setOnTouchListener(new ListTouchListener());
		}

		// 点赞按钮

		newsViewHolder.likeListButton
				.setOnClickListener(new TrendingLikeClickListener(this,newsData));

		newsViewHolder.topicTextView
				.setOnClickListener(new TrendingTopicClickListener(this,  newsData));
		
		newsViewHolder.topicIcon
			.setOnClickListener(new TrendingDetailClickListener(this, newsData));
		
		return row;
		
	}
}
