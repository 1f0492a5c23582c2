/*
 * Shows one post's detail page. onCreate reads the post ID from the intent, builds the views and
 * posts a getPost request; its callback hands the parsed bean back through showPost to bindPost,
 * which fills in the author, text, images and like and reply counts. Like, send and follow clicks
 * send further POST requests through the same HttpUtils and shared cookie store, with callback
 * objects that reach back into the activity through the static accessors. A full-screen loading
 * popup is shown on first window focus and before each reply request.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.PostDetailBean;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.example.kulangxiaoyu.views.NoScrollGridView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

import unnamed.Logger2;
import unnamed.StyleUtils;
import unnamed.CommonUtils;
import unnamed.TopicDetailTouchListener;
import unnamed.TopicDetailItemClickListener;
import unnamed.PostDetailCallback;
import unnamed.UnfollowCallback;
import unnamed.FollowCallback;
import unnamed.PostActionCallback;
import unnamed.KeyboardHideTouchListener;
import unnamed.ImageAdapter;
import unnamed.ReplyAdapter;
import unnamed.PostAdapter;
import unnamed.DensityUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TopicDetailActivity extends Activity implements OnClickListener{

	/**
	 * Created in loadPost and reused by sendResponse and the follow click, so those requests
	 * depend on loadPost having run first, as onCreate guarantees.
	 */
	private HttpUtils httpUtils;
	
	RelativeLayout titleBar;
	private TextView titleText;
	private ImageButton backButton, shareButton;
	
	private RelativeLayout userInfoLayout;
	private CircleImageView avatarView;
	private Button followButton;
	private TextView userNameView, positionView, createTimeView, contentView, likeCountView, responseCountView;
	private ListView responseListView;
	private EditText inputEdit;
	LinearLayout rootLayout;
	private ImageButton sendButton;
	
	private ReplyAdapter responseAdapter;
	
	private ImageView singleImageView;
	private NoScrollGridView imageGridView;
	private ImageAdapter imageAdapter;
	/**
	 * Set once in initViews; used both for the grid cell width and for sizing a lone image in
	 * bindPost.
	 */
	private int screenWidth;
	
	/**
	 * Replaced by every showPopup call, so getLoadingPopup always returns the most recently shown
	 * popup.
	 */
	private PopupWindow loadingPopup;
	
	/**
	 * Not assigned in this class; the follow click reads the poster's user ID from it, so it must
	 * be set before that button is pressed.
	 */
	public PostDetailBean postDetail;
	
	private String postId, userId, userName, userIcon, friendState;
	/**
	 * The same list object is handed to ImageAdapter in initViews, so items added later in
	 * bindPost reach the grid without a new adapter.
	 */
	private ArrayList<String> imageUrls;
	/**
	 * Lets onWindowFocusChanged show the loading popup only on the first focus gain, not on every
	 * later regain.
	 */
	private boolean firstFocus = true;
	
	// 供回调类访问本页面的状态
	public static ArrayList getImageUrls(TopicDetailActivity activity) {
		return activity.imageUrls;
	}
	
	public static PopupWindow getLoadingPopup(TopicDetailActivity activity) {
		return activity.loadingPopup;
	}
	
	public static Button getFollowButton(TopicDetailActivity activity) {
		return activity.followButton;
	}
	
	public static EditText getInputEdit(TopicDetailActivity activity) {
		return activity.inputEdit;
	}
	
	public static TextView getLikeCountView(TopicDetailActivity activity) {
		return activity.likeCountView;
	}
	
	/**
	 * friendState picks which request the follow button sends: "1" sends delFriend, any other
	 * value sends addFriend.
	 */
	public static void setFriendState(TopicDetailActivity activity, String state) {
		activity.friendState = state;
	}
	
	public static void showPhotos(TopicDetailActivity activity, int position, ArrayList list) {
		activity.openPhotoPage(position, list);
	}
	
	public static void showPost(TopicDetailActivity activity, PostDetailBean bean) {
		activity.bindPost(bean);
	}
	
	/**
	 * Sends getPost again with a fresh HttpUtils, so the page is rebound from the server's current
	 * data.
	 */
	public static void reloadPost(TopicDetailActivity activity) {
		activity.loadPost();
	}
	
	/**
	 * Must run after setContentView and after imageUrls is created, since the image adapter keeps
	 * a reference to that list.
	 */
	private void initViews(){

		rootLayout = (LinearLayout)findViewById(R.id.root_view);
		titleBar = (RelativeLayout)findViewById(R.id.title_bar);
		titleText = (TextView)findViewById(R.id.title_text);
		titleText.setText("话题详情");
		backButton = (ImageButton)findViewById(R.id.back_button);
		shareButton = (ImageButton)findViewById(R.id.share_button);
		shareButton.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		
		userInfoLayout = (RelativeLayout)findViewById(R.id.userinfo_layout);
		avatarView = (CircleImageView)findViewById(R.id.avatar);
		avatarView.setOnClickListener(this);
		followButton = (Button)findViewById(R.id.follow_button);
		followButton.setOnClickListener(this);
		userNameView = (TextView)findViewById(R.id.name);
		positionView = (TextView)findViewById(R.id.position);
		createTimeView = (TextView)findViewById(R.id.time);
		contentView = (TextView)findViewById(R.id.content);
		singleImageView = (ImageView)findViewById(R.id.singleImageView);
		singleImageView.setOnClickListener(this);
		likeCountView = (TextView)findViewById(R.id.like_count);
		responseCountView = (TextView)findViewById(R.id.reply_count);
		inputEdit = (EditText)findViewById(R.id.input_edit);
		sendButton = (ImageButton)findViewById(R.id.send_button);
		
		imageGridView = (NoScrollGridView)findViewById(R.id.image_grid);
		//按屏幕宽度计算每张图片的宽度
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		// Three cells share the width left after a 95dp margin; e.g. screenWidth 1080 and
		// dip2px(95) of 285 give (1080-285)/3 = 265, and subtracting dip2px(6) of 18 gives a 247px
		// image size.
		int widthDensity = (int)((screenWidth-DensityUtil.dip2px(this, 95))/3);
		imageGridView.setSelector(new ColorDrawable(0));
		imageAdapter = new ImageAdapter(imageUrls, this, widthDensity-DensityUtil.dip2px(this, 6));
		imageGridView.setAdapter(imageAdapter);
		imageGridView.setOnItemClickListener(new TopicDetailItemClickListener(this));
		
		sendButton.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);
		responseCountView.setOnClickListener(this);
		likeCountView.setOnClickListener(this);
		
		responseListView = (ListView)findViewById(R.id.reply_list);
		// Walks the whole tree once here, so only views that exist at this point get the touch
		// listener.
		setupUI(findViewById(R.id.root_view));
	}
	
	private void loadPost(){
		httpUtils = new HttpUtils();
		RequestParams postParams = new RequestParams(); 
		postParams.addBodyParameter("postID", postId);
		// Shares CommonUtils.cookieStore so the request carries the same session cookies as the
		// app's other calls.
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://appserv.example/SnsController/getPost", postParams, new PostDetailCallback(this));

	};
	
	private void bindPost(PostDetailBean bean){
		ImageLoader.getInstance().displayImage(bean.errDesc.postDetail.Icon, avatarView);
		// Copies the post's file URLs into imageUrls, the list the grid adapter already holds, so
		// the grid shows them after notifyDataSetChanged.
		for (int i = 0; i < bean.errDesc.postDetail.File.size(); i++) {
			if (!imageUrls.contains(bean.errDesc.postDetail.File.get(i))) {
				imageUrls.addAll(bean.errDesc.postDetail.File);
			}
		}
		userNameView.setText(bean.errDesc.postDetail.UserName);
		userId = bean.errDesc.postDetail.UserID;
		userName = bean.errDesc.postDetail.UserName;
		userIcon = bean.errDesc.postDetail.Icon;
		positionView.setText(bean.errDesc.postDetail.Position);
		createTimeView.setText(bean.errDesc.postDetail.CreateTime);
		contentView.setText(bean.errDesc.postDetail.Content);
		// isFriend "1" shows the gray "unfollow" state, "3" hides the button, and any other value
		// leaves the follow button as laid out.
		if (bean.errDesc.isFriend.contentEquals("1")) {
			followButton.setBackgroundColor(Color.GRAY);
			followButton.setText("取消关注");
		} else if (bean.errDesc.isFriend.contentEquals("3")) {
			followButton.setVisibility(View.INVISIBLE);
		}
		// 只有一张图片时按图片比例显示单图，否则显示图片网格
		if (imageUrls.size() == 1) {
			Logger2.log("小林---TopicalDetailActivity", "iconlList.get(0)==" + imageUrls.get(0));
			PostAdapter sizeHelper = new PostAdapter(this);
			float imageHeight = sizeHelper.parseHeight(imageUrls.get(0));
			float imageWidth = sizeHelper.parseWidth(imageUrls.get(0));
			// Wide images fill a width of the screen minus a 100dp margin; e.g. 800x600 with
			// showWidth 780 gives 600/(800/780) = 585. Tall images are capped at a 300-unit
			// height: 600x900 gives width dip2px(600/(900/300)) = dip2px(200) and height
			// dip2px(300).
			float showWidth = screenWidth - DensityUtil.dip2px(this, 100);
			float showHeight;
			if (imageWidth >= imageHeight) {
				showHeight = imageHeight / (imageWidth / showWidth);
			} else {
				showWidth = DensityUtil.dip2px(this, imageWidth / (imageHeight / 300));
				showHeight = DensityUtil.dip2px(this, 300);
			}
			// The existing LayoutParams object is changed in place before the image loads, so the
			// view takes the computed size.
			ViewGroup.LayoutParams imageParams = singleImageView.getLayoutParams();
			imageParams.width = (int) showWidth;
			imageParams.height = (int) showHeight;
			ImageLoader.getInstance().displayImage(imageUrls.get(0), singleImageView);
			singleImageView.setVisibility(View.VISIBLE);
			imageGridView.setVisibility(View.GONE);
		} else {
			imageAdapter.notifyDataSetChanged();
			imageGridView.setVisibility(View.VISIBLE);
			singleImageView.setVisibility(View.GONE);
		}
		// A liked post gets the liked icon matching mapType (M1, M4, M5, or the default), with
		// bounds set because setCompoundDrawables needs explicit bounds.
		if (bean.errDesc.isLike.contentEquals("1")) {
			Drawable likedDrawable = getResources().getDrawable(R.drawable.liked);
			Drawable likedDrawableM1 = getResources().getDrawable(R.drawable.liked_m1);
			Drawable likedDrawableM4 = getResources().getDrawable(R.drawable.liked_m4);
			Drawable likedDrawableM5 = getResources().getDrawable(R.drawable.liked_m5);
			likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(), likedDrawable.getMinimumHeight());
			likedDrawableM1.setBounds(0, 0, likedDrawableM1.getMinimumWidth(), likedDrawableM1.getMinimumHeight());
			likedDrawableM4.setBounds(0, 0, likedDrawableM4.getMinimumWidth(), likedDrawableM4.getMinimumHeight());
			likedDrawableM5.setBounds(0, 0, likedDrawableM5.getMinimumWidth(), likedDrawableM5.getMinimumHeight());
			if (MyApplication.getInstance().mapType.contentEquals("M1")) {
				likeCountView.setCompoundDrawables(likedDrawableM1, null, null, null);
			} else if (MyApplication.getInstance().mapType.contentEquals("M4")) {
				likeCountView.setCompoundDrawables(likedDrawableM4, null, null, null);
			} else if (MyApplication.getInstance().mapType.contentEquals("M5")) {
				likeCountView.setCompoundDrawables(likedDrawableM5, null, null, null);
			} else {
				likeCountView.setCompoundDrawables(likedDrawable, null, null, null);
			}
			// Runs after setOnClickListener made the view clickable, so clicks no longer reach
			// onClick and a second like cannot be sent from here.
			likeCountView.setClickable(false);
		}
		likeCountView.setText(bean.errDesc.likeCount);
		responseCountView.setText(bean.errDesc.responseCount);
		// A new adapter per bind; fitListViewHeight then sizes the list to its rows.
		responseAdapter = new ReplyAdapter(getApplicationContext(), bean.errDesc.responseList);
		responseListView.setAdapter(responseAdapter);
		fitListViewHeight(responseListView);
	}
	
	private void openPhotoPage(int position, ArrayList<String> iconurl) {
		Intent intent = new Intent(TopicDetailActivity.this,CheckPhotoActivity.class);
		// The photo page receives the whole URL list plus the starting index under "urllist" and
		// "position".
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putStringArrayListExtra("urllist", iconurl);
		intent.putExtra("position", position);
		startActivity(intent);
	}
	
	public static void hideKeyboard(Activity cont){
        //隐藏软键盘  
        View focusView = cont.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focusView != null) {
            ((InputMethodManager) cont.getSystemService(cont.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusView.getWindowToken(),0);
        }
}
	
	// 动态设置ListView的高度
	public static void fitListViewHeight(ListView listView) {
		ReplyAdapter listAdapter = (ReplyAdapter) listView
					.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { 
			// Each row is built and measured with measure(0,0), i.e. an UNSPECIFIED spec, so its
			// natural height is used.
			View listItem = listAdapter.getView(i, null, listView);
			if (listItem != null) {
				listItem.measure(0, 0); 
			}
			totalHeight += listItem.getMeasuredHeight(); 
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams(); // 获取LayoutParams对象
		int dividerHeight = listView.getDividerHeight();
		// Rows plus one divider between each pair; e.g. rows of 100, 120 and 80 with a divider of
		// 2 give 300 + 2*2 = 304, so the list shows every row without scrolling itself.
		params.height = totalHeight + (dividerHeight * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params); // 设置高度
	}
	
	public void applyThemeBackground(){
		// "KU" keeps the layout's own colors; other types build resource names from the lowercased
		// mapType, e.g. M4 gives "activity_shareheath_share_m4", "bg_m4" and
		// "activity_topicdetail_m4".
		if(!MyApplication.getInstance().mapType.contentEquals("KU")){
			StyleUtils.setBackgroundColorById(getApplicationContext(), "activity_shareheath_share_"+MyApplication.getInstance().mapType.toLowerCase(), titleBar);
			StyleUtils.setBackgroundColorById(getApplicationContext(), "activity_shareheath_share_"+MyApplication.getInstance().mapType.toLowerCase(), rootLayout);
			StyleUtils.setViewBackground(getApplicationContext(), "bg_"+MyApplication.getInstance().mapType.toLowerCase(), rootLayout);
			StyleUtils.setBackgroundColorById(getApplicationContext(), "activity_topicdetail_"+MyApplication.getInstance().mapType.toLowerCase(), followButton);
			
			// Only M5 also restyles the input box and send button.
			if(MyApplication.getInstance().mapType.contentEquals("M5")){
				StyleUtils.setViewBackground(getApplicationContext(), "etbg_"+MyApplication.getInstance().mapType.toLowerCase(), inputEdit);
				StyleUtils.setImageViewResource(getApplicationContext(), "send_"+MyApplication.getInstance().mapType.toLowerCase(), sendButton);
			}
		}
	}
	
	/**
	 * The loading popup appears before the request; type is sent as both "like" and "type" and is
	 * passed to PostActionCallback, so 1 marks a like (content "0") and 0 a text reply.
	 */
	public void sendResponse(int type, String content){
		showPopup();
		RequestParams params = new RequestParams();
		params.addBodyParameter("postID", postId);
		params.addBodyParameter("content", content);
		params.addBodyParameter("like", Integer.toString(type));
		params.addBodyParameter("type", Integer.toString(type));
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		httpUtils.send(HttpRequest.HttpMethod.POST, "http://appserv.example/SnsController/addResponse", params, new PostActionCallback(this, type));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		// Avatar and user info row open the same profile page; userId, userIcon and userName stay
		// null until bindPost has run.
		case R.id.avatar:
			Intent intent2 = new Intent(getApplicationContext(),PersonmainActiviity.class);
			intent2.putExtra("ID",userId);
			intent2.putExtra("Icon", userIcon);
			intent2.putExtra("UserName", userName);
			TopicDetailActivity.this.startActivity(intent2);
			break;
		case R.id.userinfo_layout:
			Intent intent3 = new Intent(getApplicationContext(),PersonmainActiviity.class);
			intent3.putExtra("ID",userId);
			intent3.putExtra("Icon", userIcon);
			intent3.putExtra("UserName", userName);
			TopicDetailActivity.this.startActivity(intent3);
			break;
		case R.id.follow_button:
			// friendState is never set in this class except through setFriendState, so it must
			// have been given a value before the follow button is pressed.
			if(friendState.contentEquals("1")){
				RequestParams unfollowParams = new RequestParams(); 
				unfollowParams.addBodyParameter("userID", postDetail.errDesc.postDetail.UserID);
				httpUtils.configCookieStore(CommonUtils.cookieStore);
				httpUtils.send(HttpRequest.HttpMethod.POST, "http://appserv.example/SnsController/delFriend", unfollowParams, new UnfollowCallback(this));
			}
			else{
				RequestParams unfollowParams = new RequestParams(); 
				unfollowParams.addBodyParameter("userID", postDetail.errDesc.postDetail.UserID);
				httpUtils.configCookieStore(CommonUtils.cookieStore);
				httpUtils.send(HttpRequest.HttpMethod.POST, "http://appserv.example/SnsController/addFriend", unfollowParams, new FollowCallback(this));
			}
			
			break;
		case R.id.singleImageView:
			openPhotoPage(1, imageUrls);
			break;
		case R.id.like_count:
			sendResponse(1, "0");
			break;
		case R.id.reply_count:
			// 请求获得焦点
			inputEdit.requestFocus();
			// 调用系统输入法
			InputMethodManager imm = (InputMethodManager) inputEdit.getContext().
			getSystemService(INPUT_METHOD_SERVICE);
			// Moves focus to the input box and toggles the soft keyboard so a reply can be typed
			// right away.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.send_button:
			// Text is trimmed first, so input made only of spaces counts as empty and shows the
			// toast instead of sending.
			if(!TextUtils.isEmpty(inputEdit.getText().toString().trim()))
				sendResponse(0, inputEdit.getText().toString().trim());
			else
				Toast.makeText(this, "内容不能为空！", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedIn)
	{
		super.onCreate(savedIn);
		setContentView(R.layout.activity_topic_detail);
		// postID from the caller is the only input; it identifies the post for getPost and for
		// every reply or like.
		postId = getIntent().getStringExtra("postID");
		imageUrls = new ArrayList<String>();
		initViews();
		loadPost();
		// Runs after initViews because it restyles views that initViews looks up.
		applyThemeBackground();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		// showAtLocation needs the window to be attached, which has happened by the first focus
		// change but not during onCreate.
		if(firstFocus){
			showPopup();
			firstFocus = false;
		}
		
	}
	
	private void showPopup(){
		View loadingLayout = View.inflate(getApplicationContext(), R.layout.examloadingpopup, null);
		// Full-screen and focusable so it covers the page and takes touches while a request is in
		// flight; the interceptor decides what those touches do.
		loadingPopup = new PopupWindow(loadingLayout, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,true);
		loadingPopup.setTouchable(true);
		loadingPopup.setTouchInterceptor(new TopicDetailTouchListener(this));
		// A background drawable is set so the popup handles outside touches and dismissal as
		// PopupWindow expects.
		loadingPopup.setBackgroundDrawable(new BitmapDrawable());
		loadingPopup.showAtLocation(titleText, Gravity.CENTER, 0, 0);
	}
	
	public void setupUI(View view) {

		// Set up touch listener for non-text box views to hide keyboard.
		if (!(view instanceof EditText)) {

			// EditText is skipped so touching the input box keeps the keyboard open while every
			// other view gets the listener.
			view.setOnTouchListener(new KeyboardHideTouchListener(this));
		}

		// If a layout container, iterate over children and seed recursion.
		if (view instanceof ViewGroup) {

			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

				View innerView = ((ViewGroup) view).getChildAt(i);

				setupUI(innerView);
			}
		}
	}
}
