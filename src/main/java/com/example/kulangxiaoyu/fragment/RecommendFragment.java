/*
 * Shows a recommendation page: a pull-to-refresh scroll view holding a banner ViewPager of up to
 * six images, four image tiles, two title texts and four hashtag labels. onCreateView inflates the
 * layout, and onActivityCreated binds the views, creates the HTTP client, Gson and Handler, then
 * sends a request whose RecommendRequestCallback is built around this fragment. The public lists
 * and static accessors let code holding the fragment fill the banner, tile, tag and ID lists, set
 * pageCount and call initViewPager or refreshContent. The banner adapter and the page listener
 * read pageCount and those lists back from the fragment, and a banner runnable is posted on the
 * shared Handler. clearState removes that runnable and empties every list, both on onDestroyView
 * and through clearStateOf.
 */
package com.example.kulangxiaoyu.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.RecommentTopWeb;
import com.example.kulangxiaoyu.activity.ThemeActivity;
import com.example.kulangxiaoyu.activity.WebActivity;
import com.example.kulangxiaoyu.views.MyScrollView;
import com.example.kulangxiaoyu.views.RefreshableView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlphaListener;
import unnamed.AutoPlayRunnable;
import unnamed.CommonUtils;
import unnamed.FifthPageClickListener;
import unnamed.FirstPageClickListener;
import unnamed.FourthPageClickListener;
import unnamed.BroadcastCallback;
import unnamed.RecommendClickListener;
import unnamed.RecommendRequestCallback;
import unnamed.RecommendTouchListener;
import unnamed.SecondPageClickListener;
import unnamed.SixthPageClickListener;
import unnamed.ThirdPageClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 推荐Fragment
 * 
 */
public class RecommendFragment extends BaseFragment implements
		BroadcastCallback, AlphaListener {

	/**
	 * Pull-to-refresh container; bindViews registers this fragment as its refresh listener, so a
	 * pull reaches onRefresh and reloads all data.
	 */
	private RefreshableView refreshView = null;

	/**
	 * Scroll view that reports to resetAlpha through the AlphaListener registration made in
	 * bindViews.
	 */
	private MyScrollView scrollView = null;

	/**
	 * Four image tiles. bindViews sets each width to half the screen minus 50 pixels and routes
	 * their touches to handleTouch through touchListener.
	 */
	private ImageView topLeftImage = null;
	private ImageView topRightImage = null;
	private ImageView bottomLeftImage = null;
	private ImageView bottomRightImage = null;

	/**
	 * The topic and news sections share clickListener with the two title texts and two of the tag
	 * labels.
	 */
	LinearLayout topicLayout = null;
	LinearLayout newsLayout = null;

	FrameLayout sliderFrame = null;

	// 主题界面幻灯片指示
	ImageView indicatorIcon1 = null;
	/**
	 * Six dot slots, each an icon and badge pair taken from mp_slider_frame_1 to _6.
	 * onPageSelected shows the badge on the selected slot and the icon on the other slots in use.
	 */
	ImageView indicatorBadge1 = null;
	ImageView indicatorIcon2 = null;
	ImageView indicatorBadge2 = null;
	ImageView indicatorIcon3 = null;
	ImageView indicatorBadge3 = null;
	ImageView indicatorIcon4 = null;
	ImageView indicatorBadge4 = null;
	ImageView indicatorIcon5 = null;
	ImageView indicatorBadge5 = null;
	ImageView indicatorIcon6 = null;
	ImageView indicatorBadge6 = null;

	TextView titleText1 = null;
	TextView titleText2 = null;

	/**
	 * Hashtag labels that refreshContent fills from hashTags entries 2 to 5. Of these, only
	 * tagText2 and tagText4 get click handling.
	 */
	private TextView tagText1 = null;
	private TextView tagText2 = null;
	private TextView tagText3 = null;
	private TextView tagText4 = null;

	/**
	 * Created in onActivityCreated just before the first loadRecommendData call, which depends on
	 * it.
	 */
	private HttpUtils httpUtils = null;

	/**
	 * View returned by onCreateView; every view lookup in this class goes through it.
	 */
	private View rootView = null;

	/**
	 * Created in onActivityCreated and handed to outside code through getGson.
	 */
	private Gson gson = null;

	/**
	 * Looked up in initViewPager rather than bindViews, so it stays null until initViewPager runs.
	 */
	public ViewPager viewPager = null;

	/**
	 * Response data lists, public so code holding the fragment can fill them; clearState empties
	 * them all. showPageImage indexes bannerUrls by banner page position.
	 */
	public List<String> bannerUrls = new ArrayList<String>();
	public List<String> topicNames = new ArrayList<String>();
	public List<String> newsIds = new ArrayList<String>();
	public List<String> topImageUrls = new ArrayList<String>();
	public List<String> bottomImageUrls = new ArrayList<String>();

	/**
	 * refreshContent pads hashTags with empty strings up to six entries.
	 */
	public List<String> hashTags = new ArrayList<String>();
	public List<String> thumbUrls = new ArrayList<String>();

	/**
	 * ID and title of each banner page, in the order of bannerUrls.
	 */
	public List<String> bannerIds = new ArrayList<String>();
	public List<String> bannerTitles = new ArrayList<String>();

	/**
	 * Number of banner pages. The adapter's getCount and both indicator switches read it, and only
	 * values 2 to 6 change any dot. It starts at 1 and is changed from outside through
	 * setPageCount.
	 */
	private int pageCount = 1;

	/**
	 * Image view of the banner page instantiated most recently. instantiateItem reassigns it
	 * before each showPageImage call, and showPageImage reads it.
	 */
	ImageView pagerImage = null;

	/**
	 * Display width in pixels, read once in bindViews and used for the tile and banner widths.
	 */
	private int screenWidth;

	/**
	 * onPageSelected sets both selectedPage and currentPage to the selected position.
	 */
	int selectedPage = 0;
	int lastPage = 111;

	boolean autoPlayEnabled = true;
	Thread workerThread = null;

	/**
	 * Press point recorded on ACTION_DOWN. Each move is measured against it to decide whether the
	 * release still counts as a tap.
	 */
	float touchX;
	float touchY;

	/**
	 * Created in onActivityCreated on the main thread, so runnables posted to it run there.
	 * initViewPager posts autoPlayTask to it, and clearState removes it.
	 */
	public Handler handler = null;

	/**
	 * One listener instance shared by the title texts, the topic and news layouts and two tag
	 * labels.
	 */
	View.OnClickListener clickListener = new RecommendClickListener(this);

	/**
	 * Decides whether ACTION_UP in handleTouch starts an activity. It is reset to true on each
	 * press and recomputed on each move.
	 */
	boolean clickEnabled = true;

	/**
	 * One listener instance shared by the four tiles.
	 */
	View.OnTouchListener touchListener = new RecommendTouchListener(this);

	public int currentPage = 0;

	/**
	 * These static accessors give classes outside this file access to private fields and methods
	 * when the fragment is passed in.
	 */
	public static ImageView getTopLeftImage(RecommendFragment fragment) {
		return fragment.topLeftImage;
	}

	public static ImageView getTopRightImage(RecommendFragment fragment) {
		return fragment.topRightImage;
	}

	public static ImageView getBottomLeftImage(RecommendFragment fragment) {
		return fragment.bottomLeftImage;
	}

	public static void setPageCount(RecommendFragment fragment, int i) {
		fragment.pageCount = i;
	}

	public static ImageView getBottomRightImage(RecommendFragment fragment) {
		return fragment.bottomRightImage;
	}

	public static int getPageCount(RecommendFragment fragment) {
		return fragment.pageCount;
	}

	public static RefreshableView getRefreshView(RecommendFragment fragment) {
		return fragment.refreshView;
	}

	/**
	 * Lets outside callers run clearState, which is itself private.
	 */
	public static void clearStateOf(RecommendFragment fragment) {
		fragment.clearState();
	}

	public static Gson getGson(RecommendFragment fragment) {
		return fragment.gson;
	}

	public static void initViewPagerOf(RecommendFragment fragment) {
		fragment.initViewPager();
	}

	/**
	 * 初始化所有控件
	 */
	public void bindViews() {

		// Every lookup here goes through rootView, so bindViews needs onCreateView to have run
		// first.
		refreshView = (RefreshableView) rootView
				.findViewById(R.id.refreshable_view);
		refreshView.setRefreshListener(this);
		refreshView.setAlphaListener(this);

		// 主题
		topicLayout = (LinearLayout) rootView.findViewById(R.id.topic_layout);
		// 新闻
		newsLayout = (LinearLayout) rootView.findViewById(R.id.news_layout);

		titleText1 = (TextView) rootView.findViewById(R.id.title_text_1);
		titleText2 = (TextView) rootView.findViewById(R.id.title_text_2);

		tagText1 = (TextView) rootView.findViewById(R.id.tag_text_1);
		tagText2 = (TextView) rootView.findViewById(R.id.tag_text_2);
		tagText3 = (TextView) rootView.findViewById(R.id.tag_text_3);
		tagText4 = (TextView) rootView.findViewById(R.id.tag_text_4);

		titleText1.setOnClickListener(clickListener);
		titleText2.setOnClickListener(clickListener);

		topicLayout.setOnClickListener(clickListener);
		tagText2.setOnClickListener(clickListener);
		newsLayout.setOnClickListener(clickListener);
		tagText4.setOnClickListener(clickListener);

		sliderFrame = (FrameLayout) rootView.findViewById(R.id.mp_slider_frame_1);

		// The icon and badge views use the same IDs in all six frames, so each one is found inside
		// its own frame first.
		indicatorIcon1 = (ImageView) rootView
				.findViewById(R.id.mp_slider_frame_1)
				.findViewById(R.id.mp_slider_frame_item_icon);
		indicatorBadge1 = (ImageView) rootView
				.findViewById(R.id.mp_slider_frame_1)
				.findViewById(R.id.mp_slider_frame_item_badge);
		
		indicatorIcon2 = (ImageView) rootView
				.findViewById(R.id.mp_slider_frame_2)
				.findViewById(R.id.mp_slider_frame_item_icon);
		indicatorBadge2 = (ImageView) rootView
				.findViewById(R.id.mp_slider_frame_2)
				.findViewById(R.id.mp_slider_frame_item_badge);
		
		indicatorIcon3 = (ImageView) rootView
				.findViewById(R.id.mp_slider_frame_3)
				.findViewById(R.id.mp_slider_frame_item_icon);
		indicatorBadge3 = (ImageView) rootView
				.findViewById(R.id.mp_slider_frame_3)
				.findViewById(R.id.mp_slider_frame_item_badge);
		
		indicatorIcon4 = (ImageView) rootView
				.findViewById(R.id.mp_slider_frame_4)
				.findViewById(R.id.mp_slider_frame_item_icon);
		indicatorBadge4 = (ImageView) rootView
				.findViewById(R.id.mp_slider_frame_4)
				.findViewById(R.id.mp_slider_frame_item_badge);
		
		indicatorIcon5 = (ImageView) rootView
				.findViewById(R.id.mp_slider_frame_5)
				.findViewById(R.id.mp_slider_frame_item_icon);
		indicatorBadge5 = (ImageView) rootView
				.findViewById(R.id.mp_slider_frame_5)
				.findViewById(R.id.mp_slider_frame_item_badge);
		
		indicatorIcon6 = (ImageView) rootView
				.findViewById(R.id.mp_slider_frame_6)
				.findViewById(R.id.mp_slider_frame_item_icon);
		indicatorBadge6 = (ImageView) rootView
				.findViewById(R.id.mp_slider_frame_6)
				.findViewById(R.id.mp_slider_frame_item_badge);

		topLeftImage = (ImageView) rootView.findViewById(R.id.top_left_image);

		topRightImage = (ImageView) rootView.findViewById(R.id.top_right_image);

		bottomLeftImage = (ImageView) rootView
				.findViewById(R.id.bottom_left_image);

		bottomRightImage = (ImageView) rootView
				.findViewById(R.id.bottom_right_image);

		// getDefaultDisplay().getWidth() returns the display width in pixels.
		screenWidth = ((WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

		// Example: a 1080-pixel screen gives 1080 / 2 - 50 = 490 pixels per tile. Integer division
		// drops the odd half, so a 1081-pixel screen also gives 490.
		int currentWidth = screenWidth / 2 - 50;

		ViewGroup.LayoutParams layoutParams1 = topLeftImage.getLayoutParams();
		ViewGroup.LayoutParams layoutParams2 = topRightImage.getLayoutParams();
		ViewGroup.LayoutParams layoutParams3 = bottomLeftImage
				.getLayoutParams();
		ViewGroup.LayoutParams layoutParams4 = bottomRightImage
				.getLayoutParams();

		// Only the widths change here; the tile heights keep their layout values.
		layoutParams1.width = currentWidth;

		layoutParams2.width = currentWidth;

		layoutParams3.width = currentWidth;

		layoutParams4.width = currentWidth;

		scrollView = (MyScrollView) rootView.findViewById(R.id.my_scroll_view);
		scrollView.setAlphaListener(this);

		topLeftImage.setOnTouchListener(touchListener);
		topRightImage.setOnTouchListener(touchListener);
		bottomLeftImage.setOnTouchListener(touchListener);
		bottomRightImage.setOnTouchListener(touchListener);

	}

	/**
	 * 显示头部ViewPager滑动显示图片
	 * 
	 * @param position
	 */
	public void showPageImage(int position) {

		// Example: a 1080-pixel screen makes the banner image 1054 pixels wide. With no banner
		// URLs yet, the image is still resized but nothing is loaded into it.
		pagerImage.getLayoutParams().width = screenWidth - 26;

		if (bannerUrls.size() != 0) {
			// The URL is taken at the same index as the pager position, so bannerUrls order must
			// match page order.
			ImageLoader.getInstance().displayImage(bannerUrls.get(position), pagerImage);
		}

	}

	/**
	 * 底部图片的监听器
	 * 
	 * @param imageView
	 * @param motionEvent
	 * @param urls
	 * @param position
	 * @param isNews
	 */
	@SuppressLint("NewApi")
	public void handleTouch(ImageView imageView, MotionEvent motionEvent,
			List<String> urls, int position, boolean isNews) {

		// Press dims the tile, each move decides between a tap and a drag, and release opens
		// either a news page (isNews) or a theme page for urls at position. @SuppressLint covers
		// setAlpha, which needs API 11.
		switch (motionEvent.getAction()) {

		case MotionEvent.ACTION_DOWN:

			// Half opacity gives press feedback; ACTION_UP restores it.
			imageView.setAlpha(0.5f);

			touchY = motionEvent.getY();
			touchX = motionEvent.getX();
			// A fresh press always starts out counting as a tap.
			clickEnabled = true;
			break;

		case MotionEvent.ACTION_MOVE:

			// Signed offsets from the press point; the checks below compare their absolute values.
			float yDirection = motionEvent.getY() - touchY;
			float xDirection = motionEvent.getX() - touchX;

			// Moving more than 1 pixel cancels the dim, but the touch still counts as a tap until
			// it passes 10 pixels. Example: a 5-pixel drift restores full opacity and keeps
			// clickEnabled true, while a 12-pixel drift sets it to false.
			if (Math.abs(yDirection) > 1f || Math.abs(xDirection) > 1f) {
				imageView.setAlpha(1f);
			}

			// Each move event recomputes the flag from the distance to the press point. With no
			// move event, the flag keeps the value set on press.
			if (Math.abs(yDirection) > 10f || Math.abs(xDirection) > 10f) {
				clickEnabled = false;
			} else {
				clickEnabled = true;
			}

			break;

		case MotionEvent.ACTION_UP:

			if (isNews) {

				// With an empty list nothing opens, so releases before the data arrives do
				// nothing.
				if (urls.size() != 0) {
					// The news ID is appended as the ID query parameter of the server address and
					// passed to WebActivity as the url extra.
					String imageUrl = "http://appserv.example/SnsController/getSportNewsByID?ID="
							+ urls.get(position);
					Intent webIntent = new Intent(getActivity(),
							WebActivity.class);
					webIntent.putExtra("url", imageUrl);
					// The intent is built either way, but only a tap starts it.
					if (clickEnabled) {
						startActivity(webIntent);
					}
				}

			} else {

				if (urls.size() != 0) {
					Intent intent = new Intent(getActivity(),
							ThemeActivity.class);
					// The topic string itself is passed to ThemeActivity under the Topic key.
					intent.putExtra("Topic", urls.get(position));
					if (clickEnabled) {
						startActivity(intent);
					}
				}

			}

			// Full opacity is restored on every release, whether it was a tap or a drag.
			imageView.setAlpha(1f);

			break;

		default:

			break;

		}
	}

	/**
	 * Opens the event page of the banner shown at the given page.
	 */
	public void openBanner(int position) {
		// Positions beyond the loaded ID list are ignored. bannerTitles must hold an entry at
		// every index that bannerIds has, because the title is read at the same position.
		if (position < bannerIds.size()) {
			Intent intent = new Intent(getActivity(), RecommentTopWeb.class);
			// The banner ID is appended to the event address as the ID parameter, and
			// RecommentTopWeb receives it as url together with the title.
			intent.putExtra("url", "http://appserv.example/SnsController/getActiveByID?ID="
					+ bannerIds.get(position));
			intent.putExtra("title", bannerTitles.get(position));
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh(RefreshableView view) {

		// A pull-to-refresh re-requests the whole page.
		loadRecommendData();

	}

	/**
	 * 加载所有数据
	 */
	public void loadRecommendData() {

		// The request carries the cookies held in the shared CommonUtils.cookieStore.
		httpUtils.configCookieStore(CommonUtils.cookieStore);
		// A POST with no parameters. xUtils sends it asynchronously, so the method returns before
		// the response reaches the RecommendRequestCallback built around this fragment.
		httpUtils.send(HttpMethod.POST,
				"http://appserv.example/SnsController/getRecommendPage",
				new RecommendRequestCallback(this));

	}

	public void refreshContent() {

		// Each tile pair needs at least two URLs. With fewer, that pair keeps whatever images it
		// already shows.
		if (topImageUrls != null && topImageUrls.size() >= 2) {

			ImageLoader.getInstance().displayImage(topImageUrls.get(0), topLeftImage);

			ImageLoader.getInstance().displayImage(topImageUrls.get(1), topRightImage);

		}

		if (bottomImageUrls != null && bottomImageUrls.size() >= 2) {

			ImageLoader.getInstance().displayImage(bottomImageUrls.get(0), bottomLeftImage);

			ImageLoader.getInstance().displayImage(bottomImageUrls.get(1), bottomRightImage);

		}

		// Pads the list to six entries with empty strings so that indices 2 to 5 below exist.
		// Example: with 3 tags, 3 blanks are appended, tagText1 shows the third tag, and tagText2
		// to tagText4 show ##. The padding stays in the list until clearState runs.
		if (hashTags.size() < 6) {
			
			int i = 6 - hashTags.size();
			for (int j = 0; j < i; j++) {
				hashTags.add("");
			}

		}

		// Entries 0 and 1 are not shown here; the labels use entries 2 through 5.
		tagText1.setText("#" + hashTags.get(2) + "#");

		tagText2.setText("#" + hashTags.get(3) + "#");

		tagText3.setText("#" + hashTags.get(4) + "#");

		tagText4.setText("#" + hashTags.get(5) + "#");

	}

	// 初始化头部ViewPager

	private void initViewPager() {

		LogUtils.i("initPagerViewer");

		// The pager exists only in rootView, so this must run after onCreateView.
		viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);

		// Each call attaches a new adapter, whose getCount reads pageCount at that point.
		viewPager.setAdapter(new RecommendFragment.MyPagerViewAdapter(this));

		// The listener keeps the dots and the selection fields in step with the pager. The
		// runnable posted next first runs 3000 ms later on handler, which must already exist.
		viewPager.setOnPageChangeListener(new RecommendFragment.MyOnPageChangeListener(this));

		// 开启消息循环
		handler.postDelayed(autoPlayTask, 3000);

	}

	/**
	 * Created together with the fragment, before any method runs, so initViewPager and clearState
	 * refer to the same runnable instance.
	 */
	Runnable autoPlayTask = new AutoPlayRunnable(this);

	/**
	 * 根据viewpager里面view的个数来改变小点点的颜色
	 */
	
	public void updatePageIndicators() {

		// Reveals the dot slots for the current pageCount: badge 1 plus icons 2 to n. Example:
		// pageCount 4 shows badge1 and icons 2, 3 and 4, while pageCount 1 or any value above 6
		// changes nothing. This method only makes views visible and never hides any.
		LogUtils.i("--------------------pagenum----------------------"
				+ pageCount);

		switch (pageCount) {
		case 2:

			indicatorBadge1.setVisibility(View.VISIBLE);
			indicatorIcon2.setVisibility(View.VISIBLE);

			break;

		case 3:

			indicatorBadge1.setVisibility(View.VISIBLE);
			indicatorIcon2.setVisibility(View.VISIBLE);
			indicatorIcon3.setVisibility(View.VISIBLE);

			break;

		case 4:

			indicatorBadge1.setVisibility(View.VISIBLE);
			indicatorIcon2.setVisibility(View.VISIBLE);
			indicatorIcon3.setVisibility(View.VISIBLE);
			indicatorIcon4.setVisibility(View.VISIBLE);

			break;

		case 5:

			indicatorBadge1.setVisibility(View.VISIBLE);
			indicatorIcon2.setVisibility(View.VISIBLE);
			indicatorIcon3.setVisibility(View.VISIBLE);
			indicatorIcon4.setVisibility(View.VISIBLE);
			indicatorIcon5.setVisibility(View.VISIBLE);

			break;

		case 6:

			indicatorBadge1.setVisibility(View.VISIBLE);
			indicatorIcon2.setVisibility(View.VISIBLE);
			indicatorIcon3.setVisibility(View.VISIBLE);
			indicatorIcon4.setVisibility(View.VISIBLE);
			indicatorIcon5.setVisibility(View.VISIBLE);
			indicatorIcon6.setVisibility(View.VISIBLE);

			break;

		default:

			break;

		}

	}

	/**
	 * Called through the AlphaListener registered on the refresh view and the scroll view. It puts
	 * all four tiles back to full opacity, undoing the 0.5 press dim from handleTouch.
	 */
	@Override
	public void resetAlpha() {

		topLeftImage.setAlpha(1f);
		topRightImage.setAlpha(1f);
		bottomLeftImage.setAlpha(1f);
		bottomRightImage.setAlpha(1f);
	}

	/**
	 * Removes the pending banner runnable and empties every data list. pageCount and the views are
	 * left as they are.
	 */
	private void clearState() {

		// 从消息队列中拿出当前消息
		handler.removeCallbacks(autoPlayTask);

		// The lists are cleared in place, so any code holding these same list objects sees them
		// empty.
		bannerUrls.clear();
		topImageUrls.clear();
		bottomImageUrls.clear();
		hashTags.clear();
		topicNames.clear();
		newsIds.clear();
		thumbUrls.clear();
		bannerIds.clear();
		bannerTitles.clear();

	}

	/**
	 * Order matters: views first, then the HTTP client, Gson and Handler, and only then the
	 * request, because loadRecommendData needs httpUtils and initViewPager needs handler.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		bindViews();

		httpUtils = new HttpUtils();

		gson = new Gson();

		handler = new Handler();

		Log.i("+++++++++++开始加载++++++++++++", "+arg0.result");

		loadRecommendData();

		bindViews();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated with no parent, so the root's layout parameters from the XML are not applied.
		// The fragment framework attaches the returned view to its container.
		rootView = inflater.inflate(R.layout.fragment_recommand, null, false);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes any pending banner runnable once the view is gone and leaves the lists empty for
		// the next view.
		clearState();
	}

	

	/**
	 * 页面切换时更新指示点的显示
	 */

	public static class MyOnPageChangeListener implements
			OnPageChangeListener {
		/**
		 * Fragment whose selection fields and dot views this listener updates.
		 */
		final RecommendFragment fragment;
		
		
		
		public MyOnPageChangeListener(RecommendFragment fragment) {
			super();
			this.fragment = fragment;
		}

		/**
		 * Only selection is handled; both scroll callbacks are left empty.
		 */
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * For selected page p and pageCount n, slot p+1 shows its badge and every other slot up to
		 * n shows its icon. Example: p = 2 and n = 4 hides icon3, shows badge3, and shows icons 1,
		 * 2 and 4. When p+1 exceeds n, or n is outside 2 to 6, the inner default leaves the dots
		 * unchanged, though lastPage still becomes p for p from 0 to 5.
		 */
		@Override
		public void onPageSelected(int arg0) {

			fragment.currentPage = arg0;

			fragment.selectedPage = arg0;

			// The outer switch picks the selected slot, and the inner switch picks how many slots
			// are in use.
			switch (fragment.currentPage) {

			case 0:

				switch (RecommendFragment.getPageCount(fragment)) {
				case 2:

					fragment.indicatorIcon1.setVisibility(View.GONE);
					fragment.indicatorBadge1.setVisibility(View.VISIBLE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);

					break;

				case 3:

					fragment.indicatorIcon1.setVisibility(View.GONE);
					fragment.indicatorBadge1.setVisibility(View.VISIBLE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);
					fragment.indicatorIcon3.setVisibility(View.VISIBLE);
					fragment.indicatorBadge3.setVisibility(View.GONE);

					break;

				case 4:

					fragment.indicatorIcon1.setVisibility(View.GONE);
					fragment.indicatorBadge1.setVisibility(View.VISIBLE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);
					fragment.indicatorIcon3.setVisibility(View.VISIBLE);
					fragment.indicatorBadge3.setVisibility(View.GONE);
					fragment.indicatorIcon4.setVisibility(View.VISIBLE);
					fragment.indicatorBadge4.setVisibility(View.GONE);

					break;

				case 5:

					fragment.indicatorIcon1.setVisibility(View.GONE);
					fragment.indicatorBadge1.setVisibility(View.VISIBLE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);
					fragment.indicatorIcon3.setVisibility(View.VISIBLE);
					fragment.indicatorBadge3.setVisibility(View.GONE);
					fragment.indicatorIcon4.setVisibility(View.VISIBLE);
					fragment.indicatorBadge4.setVisibility(View.GONE);
					fragment.indicatorIcon5.setVisibility(View.VISIBLE);
					fragment.indicatorBadge5.setVisibility(View.GONE);

					break;

				case 6:

					fragment.indicatorIcon1.setVisibility(View.GONE);
					fragment.indicatorBadge1.setVisibility(View.VISIBLE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);
					fragment.indicatorIcon3.setVisibility(View.VISIBLE);
					fragment.indicatorBadge3.setVisibility(View.GONE);
					fragment.indicatorIcon4.setVisibility(View.VISIBLE);
					fragment.indicatorBadge4.setVisibility(View.GONE);
					fragment.indicatorIcon5.setVisibility(View.VISIBLE);
					fragment.indicatorBadge5.setVisibility(View.GONE);
					fragment.indicatorIcon6.setVisibility(View.VISIBLE);
					fragment.indicatorBadge6.setVisibility(View.GONE);

					break;

				default:

					break;

				}

				fragment.lastPage = fragment.currentPage;

				break;

			case 1:

				switch (RecommendFragment.getPageCount(fragment)) {
				case 2:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.GONE);
					fragment.indicatorBadge2.setVisibility(View.VISIBLE);

					break;

				case 3:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.GONE);
					fragment.indicatorBadge2.setVisibility(View.VISIBLE);
					fragment.indicatorIcon3.setVisibility(View.VISIBLE);
					fragment.indicatorBadge3.setVisibility(View.GONE);

					break;

				case 4:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.GONE);
					fragment.indicatorBadge2.setVisibility(View.VISIBLE);
					fragment.indicatorIcon3.setVisibility(View.VISIBLE);
					fragment.indicatorBadge3.setVisibility(View.GONE);
					fragment.indicatorIcon4.setVisibility(View.VISIBLE);
					fragment.indicatorBadge4.setVisibility(View.GONE);

					break;

				case 5:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.GONE);
					fragment.indicatorBadge2.setVisibility(View.VISIBLE);
					fragment.indicatorIcon3.setVisibility(View.VISIBLE);
					fragment.indicatorBadge3.setVisibility(View.GONE);
					fragment.indicatorIcon4.setVisibility(View.VISIBLE);
					fragment.indicatorBadge4.setVisibility(View.GONE);
					fragment.indicatorIcon5.setVisibility(View.VISIBLE);
					fragment.indicatorBadge5.setVisibility(View.GONE);

					break;

				case 6:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.GONE);
					fragment.indicatorBadge2.setVisibility(View.VISIBLE);
					fragment.indicatorIcon3.setVisibility(View.VISIBLE);
					fragment.indicatorBadge3.setVisibility(View.GONE);
					fragment.indicatorIcon4.setVisibility(View.VISIBLE);
					fragment.indicatorBadge4.setVisibility(View.GONE);
					fragment.indicatorIcon5.setVisibility(View.VISIBLE);
					fragment.indicatorBadge5.setVisibility(View.GONE);
					fragment.indicatorIcon6.setVisibility(View.VISIBLE);
					fragment.indicatorBadge6.setVisibility(View.GONE);

					break;

				default:

					break;

				}

				fragment.lastPage = fragment.currentPage;

				break;

			case 2:

				switch (RecommendFragment.getPageCount(fragment)) {
				case 3:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);
					fragment.indicatorIcon3.setVisibility(View.GONE);
					fragment.indicatorBadge3.setVisibility(View.VISIBLE);

					break;

				case 4:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);
					fragment.indicatorIcon3.setVisibility(View.GONE);
					fragment.indicatorBadge3.setVisibility(View.VISIBLE);
					fragment.indicatorIcon4.setVisibility(View.VISIBLE);
					fragment.indicatorBadge4.setVisibility(View.GONE);

					break;

				case 5:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);
					fragment.indicatorIcon3.setVisibility(View.GONE);
					fragment.indicatorBadge3.setVisibility(View.VISIBLE);
					fragment.indicatorIcon4.setVisibility(View.VISIBLE);
					fragment.indicatorBadge4.setVisibility(View.GONE);
					fragment.indicatorIcon5.setVisibility(View.VISIBLE);
					fragment.indicatorBadge5.setVisibility(View.GONE);

					break;

				case 6:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);
					fragment.indicatorIcon3.setVisibility(View.GONE);
					fragment.indicatorBadge3.setVisibility(View.VISIBLE);
					fragment.indicatorIcon4.setVisibility(View.VISIBLE);
					fragment.indicatorBadge4.setVisibility(View.GONE);
					fragment.indicatorIcon5.setVisibility(View.VISIBLE);
					fragment.indicatorBadge5.setVisibility(View.GONE);
					fragment.indicatorIcon6.setVisibility(View.VISIBLE);
					fragment.indicatorBadge6.setVisibility(View.GONE);

					break;

				default:

					break;

				}

				fragment.lastPage = fragment.currentPage;
				break;

			case 3:

				switch (RecommendFragment.getPageCount(fragment)) {
				case 4:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);
					fragment.indicatorIcon3.setVisibility(View.VISIBLE);
					fragment.indicatorBadge3.setVisibility(View.GONE);
					fragment.indicatorIcon4.setVisibility(View.GONE);
					fragment.indicatorBadge4.setVisibility(View.VISIBLE);

					break;

				case 5:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);
					fragment.indicatorIcon3.setVisibility(View.VISIBLE);
					fragment.indicatorBadge3.setVisibility(View.GONE);
					fragment.indicatorIcon4.setVisibility(View.GONE);
					fragment.indicatorBadge4.setVisibility(View.VISIBLE);
					fragment.indicatorIcon5.setVisibility(View.VISIBLE);
					fragment.indicatorBadge5.setVisibility(View.GONE);

					break;

				case 6:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);
					fragment.indicatorIcon3.setVisibility(View.VISIBLE);
					fragment.indicatorBadge3.setVisibility(View.GONE);
					fragment.indicatorIcon4.setVisibility(View.GONE);
					fragment.indicatorBadge4.setVisibility(View.VISIBLE);
					fragment.indicatorIcon5.setVisibility(View.VISIBLE);
					fragment.indicatorBadge5.setVisibility(View.GONE);
					fragment.indicatorIcon6.setVisibility(View.VISIBLE);
					fragment.indicatorBadge6.setVisibility(View.GONE);

					break;

				default:

					break;

				}

				fragment.lastPage = fragment.currentPage;
				break;

			case 4:

				switch (RecommendFragment.getPageCount(fragment)) {
				case 5:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);
					fragment.indicatorIcon3.setVisibility(View.VISIBLE);
					fragment.indicatorBadge3.setVisibility(View.GONE);
					fragment.indicatorIcon4.setVisibility(View.VISIBLE);
					fragment.indicatorBadge4.setVisibility(View.GONE);
					fragment.indicatorIcon5.setVisibility(View.GONE);
					fragment.indicatorBadge5.setVisibility(View.VISIBLE);

					break;

				case 6:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);
					fragment.indicatorIcon3.setVisibility(View.VISIBLE);
					fragment.indicatorBadge3.setVisibility(View.GONE);
					fragment.indicatorIcon4.setVisibility(View.VISIBLE);
					fragment.indicatorBadge4.setVisibility(View.GONE);
					fragment.indicatorIcon5.setVisibility(View.GONE);
					fragment.indicatorBadge5.setVisibility(View.VISIBLE);
					fragment.indicatorIcon6.setVisibility(View.VISIBLE);
					fragment.indicatorBadge6.setVisibility(View.GONE);

					break;

				default:

					break;

				}

				fragment.lastPage = fragment.currentPage;

				break;

			case 5:

				switch (RecommendFragment.getPageCount(fragment)) {
				case 6:

					fragment.indicatorIcon1.setVisibility(View.VISIBLE);
					fragment.indicatorBadge1.setVisibility(View.GONE);
					fragment.indicatorIcon2.setVisibility(View.VISIBLE);
					fragment.indicatorBadge2.setVisibility(View.GONE);
					fragment.indicatorIcon3.setVisibility(View.VISIBLE);
					fragment.indicatorBadge3.setVisibility(View.GONE);
					fragment.indicatorIcon4.setVisibility(View.VISIBLE);
					fragment.indicatorBadge4.setVisibility(View.GONE);
					fragment.indicatorIcon5.setVisibility(View.VISIBLE);
					fragment.indicatorBadge5.setVisibility(View.GONE);
					fragment.indicatorIcon6.setVisibility(View.GONE);
					fragment.indicatorBadge6.setVisibility(View.VISIBLE);

					break;

				default:

					break;

				}

				fragment.lastPage = fragment.currentPage;

				break;

			default:

				break;

			}

		}

	}

	/**
	 * 图片适配器
	 */

	public static class MyPagerViewAdapter extends PagerAdapter {
		/**
		 * The banner pages take their count and images from this fragment, and each position from
		 * 0 to 5 gets its own click listener class.
		 */
		final RecommendFragment fragment;

		public MyPagerViewAdapter(RecommendFragment fragment) {
			super();
			this.fragment = fragment;
			
		}
		
		/**
		 * Lets code that holds the adapter reach its fragment, for example the page click
		 * listeners, which receive the adapter itself.
		 */
		public static RecommendFragment getFragment(RecommendFragment.MyPagerViewAdapter adapter){
			
			return adapter.fragment;
			
		}

		/**
		 * The count is read from pageCount each time the pager asks, so it follows setPageCount.
		 */
		@Override
		public int getCount() {
			LogUtils.i("==================pagenum1================"
					+ RecommendFragment.getPageCount(fragment));
			return RecommendFragment.getPageCount(fragment);
		}

		/**
		 * instantiateItem returns the page view itself as its key, so an identity comparison is
		 * enough.
		 */
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			View view = null;

			// Each branch inflates the same page layout, adds it to the container, points
			// fragment.pagerImage at its image and attaches the click listener for that position.
			// pagerImage has to be assigned before showPageImage, which reads the field rather
			// than taking the view as an argument.
			if (position == 0) {

				view = View.inflate(fragment.getActivity(),
						R.layout.layout_pager_image, null);
				container.addView(view);

				fragment.pagerImage = (ImageView) view
						.findViewById(R.id.pager_image_view);
				fragment.pagerImage.setOnClickListener(new FirstPageClickListener(this));

				fragment.showPageImage(position);

			} else if (position == 1) {

				view = View.inflate(fragment.getActivity(),
						R.layout.layout_pager_image, null);
				container.addView(view);

				fragment.pagerImage = (ImageView) view
						.findViewById(R.id.pager_image_view);
				fragment.pagerImage.setOnClickListener(new SecondPageClickListener(this));

				fragment.showPageImage(position);

			} else if (position == 2) {
				view = View.inflate(fragment.getActivity(),
						R.layout.layout_pager_image, null);
				container.addView(view);

				fragment.pagerImage = (ImageView) view
						.findViewById(R.id.pager_image_view);
				fragment.pagerImage.setOnClickListener(new ThirdPageClickListener(this));

				fragment.showPageImage(position);

			} else if (position == 3) {
				view = View.inflate(fragment.getActivity(),
						R.layout.layout_pager_image, null);
				container.addView(view);

				fragment.pagerImage = (ImageView) view
						.findViewById(R.id.pager_image_view);
				fragment.pagerImage.setOnClickListener(new FourthPageClickListener(this));

				fragment.showPageImage(position);

			} else if (position == 4) {
				view = View.inflate(fragment.getActivity(),
						R.layout.layout_pager_image, null);
				container.addView(view);

				fragment.pagerImage = (ImageView) view
						.findViewById(R.id.pager_image_view);
				fragment.pagerImage.setOnClickListener(new FifthPageClickListener(this));

				fragment.showPageImage(position);
			} else if (position == 5) {
				view = View.inflate(fragment.getActivity(),
						R.layout.layout_pager_image, null);
				container.addView(view);

				fragment.pagerImage = (ImageView) view
						.findViewById(R.id.pager_image_view);
				fragment.pagerImage.setOnClickListener(new SixthPageClickListener(this));

				fragment.showPageImage(position);
			}

			return view;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object passed in is the page view returned by instantiateItem, so removing it
			// detaches that page.
			container.removeView((View) object);
		}

	}
}
