/*
 * A horizontal pager that places page i at i times the page width, shows a page by scrolling to
 * it, and keeps as few adapter pages alive as it can. Every change of scroll position or state
 * ends in populate, which keeps the current page plus any page in view while dragging or settling,
 * destroys the rest and instantiates what is missing. onInterceptTouchEvent decides from the first
 * moves whether a gesture is a horizontal drag, and onTouchEvent then follows the finger within
 * one page of the current one and picks a target page on release. The move to a page is handed to
 * a Scroller that computeScroll steps each frame; when it ends, completeScroll returns to idle, so
 * populate trims back to one page.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;

import unnamed.PageChangeListener;

/**
 * 不预加载的ViewPager：静止时只有当前页被创建，拖动时才创建正在露出的那一页，
 * 停下后其余的页交还给适配器销毁。页面横向排开，第i页在 i*宽度 处，
 * 用滚动位置显示当前页。
 */
public class LazyViewPager extends ViewGroup {

	/**
	 * These are the values passed to onPageScrollStateChanged.
	 */
	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_SETTLING = 2;

	private static final int INVALID_POINTER = -1;
	private static final int MAX_SETTLE_DURATION = 600; // ms
	/**
	 * The finger must travel more than this for a fling to turn the page; initViewPager converts
	 * it to pixels.
	 */
	private static final int MIN_FLING_DISTANCE = 25; // dips

	/**
	 * Quintic ease-out: t = 0.5 gives 1 - 0.5^5 = 0.96875, so most of the distance is covered
	 * early and the scroll slows into the page.
	 */
	private static final Interpolator sInterpolator = new Interpolator() {
		public float getInterpolation(float t) {
			t -= 1.0f;
			return t * t * t * t * t + 1.0f;
		}
	};

	/** 一个已创建的页：位置和适配器返回的对象 */
	static class ItemInfo {
		Object object;
		int position;
	}

	/**
	 * Pages currently instantiated, in insertion order; populate keeps at most one entry per
	 * position, and lookups scan the list.
	 */
	private final ArrayList<ItemInfo> mItems = new ArrayList<ItemInfo>();
	private PagerAdapter mAdapter;
	/**
	 * Drags are bounded to this page's neighbours, and populate always keeps this page alive.
	 */
	private int mCurItem;
	private Scroller mScroller;
	private PageChangeListener mOnPageChangeListener;
	private int mScrollState = SCROLL_STATE_IDLE;

	private int mTouchSlop;
	private int mMinimumVelocity;
	private int mMaximumVelocity;
	private int mFlingDistance;
	/**
	 * While set, populate also keeps every page in view.
	 */
	private boolean mIsBeingDragged;
	/**
	 * Set when a gesture turned out vertical, so the rest of it goes to the pages.
	 */
	private boolean mIsUnableToDrag;
	private float mLastMotionX;
	private float mLastMotionY;
	/**
	 * Where the gesture began; the total travel from here feeds the fling test.
	 */
	private float mInitialMotionX;
	/**
	 * Pointer whose movement drives the drag; it changes hands when that finger lifts.
	 */
	private int mActivePointerId = INVALID_POINTER;
	private VelocityTracker mVelocityTracker;

	public LazyViewPager(Context context) {
		super(context);
		initViewPager();
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViewPager();
	}

	public LazyViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViewPager();
	}

	private void initViewPager() {
		Context context = getContext();
		mScroller = new Scroller(context, sInterpolator);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
		mFlingDistance = (int) (MIN_FLING_DISTANCE * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * 换适配器：旧适配器的页全部销毁，新适配器从第0页开始。
	 */
	public void setAdapter(PagerAdapter adapter) {
		// Old pages are destroyed through the old adapter, inside its own update block, before it
		// is replaced.
		if (mAdapter != null) {
			mAdapter.startUpdate(this);
			for (int i = 0; i < mItems.size(); i++) {
				ItemInfo ii = mItems.get(i);
				mAdapter.destroyItem(this, ii.position, ii.object);
			}
			mAdapter.finishUpdate(this);
			mItems.clear();
			removeAllViews();
		}
		mScroller.abortAnimation();
		mAdapter = adapter;
		mCurItem = 0;
		scrollTo(0, 0);
		setScrollState(SCROLL_STATE_IDLE);
		if (mAdapter != null) {
			populate();
		}
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	public void setCurrentItem(int item, boolean smoothScroll) {
		setCurrentItemInternal(item, smoothScroll, 0);
	}

	public void setOnPageChangeListener(PageChangeListener listener) {
		mOnPageChangeListener = listener;
	}

	/**
	 * Clamps to the adapter's range: with 5 pages, 7 becomes 4 and -1 becomes 0.
	 */
	private void setCurrentItemInternal(int item, boolean smoothScroll, int velocity) {
		if (mAdapter == null || mAdapter.getCount() <= 0) {
			return;
		}
		if (item < 0) {
			item = 0;
		} else if (item >= mAdapter.getCount()) {
			item = mAdapter.getCount() - 1;
		}
		boolean selectionChanged = mCurItem != item;
		mCurItem = item;
		int destX = getPageWidth() * item;
		// A smooth move needs a known width; before layout it falls back to a jump.
		if (smoothScroll && getPageWidth() > 0) {
			smoothScrollTo(destX, velocity);
			// Running after the scroll has started keeps the pages along the way alive while
			// settling.
			populate();
			if (selectionChanged && mOnPageChangeListener != null) {
				mOnPageChangeListener.onPageSelected(item);
			}
		} else {
			populate();
			if (selectionChanged && mOnPageChangeListener != null) {
				mOnPageChangeListener.onPageSelected(item);
			}
			// Ends any running settle before jumping, then reports the new offset directly.
			completeScroll();
			scrollTo(destX, 0);
			pageScrolled(destX);
		}
	}

	/**
	 * Zero before the first layout; the callers check this before dividing by it.
	 */
	private int getPageWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	private void setScrollState(int newState) {
		if (mScrollState == newState) {
			return;
		}
		mScrollState = newState;
		if (mOnPageChangeListener != null) {
			mOnPageChangeListener.onPageScrollStateChanged(newState);
		}
	}

	/**
	 * 滚到x处：距离越远越慢，快速滑动时按速度缩短，最长600ms。
	 */
	private void smoothScrollTo(int x, int velocity) {
		int sx = getScrollX();
		int dx = x - sx;
		if (dx == 0) {
			mScroller.abortAnimation();
			setScrollState(SCROLL_STATE_IDLE);
			populate();
			return;
		}
		setScrollState(SCROLL_STATE_SETTLING);
		int width = getPageWidth();
		int duration;
		velocity = Math.abs(velocity);
		if (velocity > 0) {
			// 540 px at 1800 px/s gives 4 * 300 = 1200 ms, which is then capped to 600.
			duration = 4 * Math.round(1000 * Math.abs((float) dx / velocity));
		} else {
			// Without a velocity: 100 ms plus 100 ms per page width, so half a page takes 150 ms.
			duration = (int) (((float) Math.abs(dx) / width + 1) * 100);
		}
		duration = Math.min(duration, MAX_SETTLE_DURATION);
		mScroller.startScroll(sx, 0, dx, 0, duration);
		postInvalidate();
	}

	@Override
	public void computeScroll() {
		// Each frame moves to the scroller's position, reports it and repopulates, then asks for
		// the next frame.
		if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
			int x = mScroller.getCurrX();
			if (getScrollX() != x) {
				scrollTo(x, 0);
				pageScrolled(x);
				populate();
			}
			postInvalidate();
			return;
		}
		// The first frame after the scroller finishes turns SETTLING into IDLE.
		if (mScrollState == SCROLL_STATE_SETTLING) {
			completeScroll();
		}
	}

	/**
	 * 结束自动滚动：停在当前页，只留当前页。
	 */
	private void completeScroll() {
		if (mScrollState == SCROLL_STATE_SETTLING) {
			// abortAnimation puts the scroller at its end point, so the view jumps straight to the
			// target.
			mScroller.abortAnimation();
			int x = mScroller.getCurrX();
			if (getScrollX() != x) {
				scrollTo(x, 0);
				pageScrolled(x);
			}
			setScrollState(SCROLL_STATE_IDLE);
		}
		// Runs in every case, so when idle only the current page remains.
		populate();
	}

	private void pageScrolled(int xpos) {
		int width = getPageWidth();
		if (width <= 0 || mOnPageChangeListener == null) {
			return;
		}
		// With width 400, x = 500 gives position 1, 100 px and offset 0.25.
		int position = xpos / width;
		int offsetPixels = xpos - position * width;
		float offset = (float) offsetPixels / width;
		mOnPageChangeListener.onPageScrolled(position, offset, offsetPixels);
	}

	/**
	 * 按当前页和滚动位置决定哪些页要有：静止时只要当前页，滚动中还要露出来的相邻页。
	 * 多余的页销毁，缺的页向适配器要。
	 */
	private void populate() {
		if (mAdapter == null) {
			return;
		}
		int count = mAdapter.getCount();
		int first = mCurItem;
		int last = mCurItem;
		int width = getPageWidth();
		// Idle and not dragging keeps only the current page; otherwise the range grows to every
		// page in view.
		if (width > 0 && (mScrollState != SCROLL_STATE_IDLE || mIsBeingDragged)) {
			int scrollX = getScrollX();
			// Width 400 and scrollX 500 show pages 1 and 2; an exact multiple such as 800 shows
			// only page 2.
			first = Math.min(first, scrollX / width);
			last = Math.max(last, (scrollX + width - 1) / width);
		}
		// With zero pages last becomes -1, so nothing is created.
		first = Math.max(0, first);
		last = Math.min(count - 1, last);

		mAdapter.startUpdate(this);
		// Walks backwards so removing an entry does not skip the next one.
		for (int i = mItems.size() - 1; i >= 0; i--) {
			ItemInfo ii = mItems.get(i);
			if (ii.position < first || ii.position > last) {
				mItems.remove(i);
				mAdapter.destroyItem(this, ii.position, ii.object);
			}
		}
		boolean added = false;
		for (int pos = first; pos <= last; pos++) {
			if (infoForPosition(pos) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = pos;
				ii.object = mAdapter.instantiateItem(this, pos);
				mItems.add(ii);
				added = true;
			}
		}
		ItemInfo current = infoForPosition(mCurItem);
		mAdapter.setPrimaryItem(this, mCurItem, current != null ? current.object : null);
		mAdapter.finishUpdate(this);

		if (added && width > 0) {
			// 新页立即量好放好，不等下一次布局，拖动时不会露出空白
			layoutPages(getWidth(), getHeight());
		}
	}

	private ItemInfo infoForPosition(int position) {
		for (int i = 0; i < mItems.size(); i++) {
			ItemInfo ii = mItems.get(i);
			if (ii.position == position) {
				return ii;
			}
		}
		return null;
	}

	private ItemInfo infoForChild(View child) {
		for (int i = 0; i < mItems.size(); i++) {
			ItemInfo ii = mItems.get(i);
			// Asks the adapter, because its object need not be the view itself.
			if (mAdapter.isViewFromObject(child, ii.object)) {
				return ii;
			}
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the size the parent offers and measures every page to exactly that size minus
		// padding.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int childWidthSpec = MeasureSpec.makeMeasureSpec(
				getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(
				getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.measure(childWidthSpec, childHeightSpec);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			// 宽度变了，当前页重新对齐
			mScroller.abortAnimation();
			setScrollState(SCROLL_STATE_IDLE);
			// Page 2 at width 500 goes to x = 1000.
			scrollTo(mCurItem * (w - getPaddingLeft() - getPaddingRight()), 0);
			populate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutPages(r - l, b - t);
	}

	/**
	 * Places each page by its adapter position, not its child index; children the adapter does not
	 * recognise are left alone.
	 */
	private void layoutPages(int width, int height) {
		int pageWidth = width - getPaddingLeft() - getPaddingRight();
		int pageHeight = height - getPaddingTop() - getPaddingBottom();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			ItemInfo ii = infoForChild(child);
			if (ii == null) {
				continue;
			}
			// Pages added by populate since the last measure pass have no size yet, so they are
			// measured here.
			if (child.getMeasuredWidth() != pageWidth || child.getMeasuredHeight() != pageHeight) {
				child.measure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
			}
			int left = getPaddingLeft() + pageWidth * ii.position;
			child.layout(left, getPaddingTop(), left + pageWidth, getPaddingTop() + pageHeight);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction() & MotionEvent.ACTION_MASK;

		// Up and cancel end the gesture and leave the event to the pages.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsBeingDragged = false;
			mIsUnableToDrag = false;
			mActivePointerId = INVALID_POINTER;
			recycleVelocityTracker();
			return false;
		}
		// Once decided, the rest of the gesture is taken or left without testing again.
		if (action != MotionEvent.ACTION_DOWN) {
			if (mIsBeingDragged) {
				return true;
			}
			if (mIsUnableToDrag) {
				return false;
			}
		}

		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			if (mActivePointerId == INVALID_POINTER) {
				break;
			}
			int pointerIndex = ev.findPointerIndex(mActivePointerId);
			float x = ev.getX(pointerIndex);
			float y = ev.getY(pointerIndex);
			float xDiff = Math.abs(x - mLastMotionX);
			float yDiff = Math.abs(y - mLastMotionY);
			// With a slop of 16, a move of 20 right and 5 down starts a drag.
			if (xDiff > mTouchSlop && xDiff > yDiff) {
				startDrag();
				// Resetting to the current finger keeps the page from jumping by the slop
				// distance.
				mLastMotionX = x;
			} else if (yDiff > mTouchSlop) {
				// 竖直方向的手势留给页面
				mIsUnableToDrag = true;
			}
			break;
		}
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = mInitialMotionX = ev.getX();
			mLastMotionY = ev.getY();
			mActivePointerId = ev.getPointerId(0);
			mIsUnableToDrag = false;
			if (mScrollState == SCROLL_STATE_SETTLING) {
				// 正在滚动时按下：接住继续拖
				mScroller.abortAnimation();
				startDrag();
			} else {
				// A touch while idle waits to see which way the finger moves.
				completeScroll();
				mIsBeingDragged = false;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			break;
		}

		// Intercepted events also feed the velocity tracker, so a fling can be measured even when
		// the drag began here.
		obtainVelocityTracker().addMovement(ev);
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return false;
		}
		// A touch that starts on a screen edge is not handled.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
			return false;
		}
		obtainVelocityTracker().addMovement(ev);

		int action = ev.getAction() & MotionEvent.ACTION_MASK;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			completeScroll();
			mLastMotionX = mInitialMotionX = ev.getX();
			mLastMotionY = ev.getY();
			mActivePointerId = ev.getPointerId(0);
			break;
		case MotionEvent.ACTION_MOVE: {
			int pointerIndex = ev.findPointerIndex(mActivePointerId);
			if (pointerIndex < 0) {
				break;
			}
			float x = ev.getX(pointerIndex);
			if (!mIsBeingDragged) {
				float xDiff = Math.abs(x - mLastMotionX);
				float yDiff = Math.abs(ev.getY(pointerIndex) - mLastMotionY);
				if (xDiff > mTouchSlop && xDiff > yDiff) {
					startDrag();
					mLastMotionX = x;
				}
			}
			if (mIsBeingDragged) {
				float deltaX = mLastMotionX - x;
				mLastMotionX = x;
				int width = getPageWidth();
				// 一次只能拖到相邻的一页
				float leftBound = Math.max(0, mCurItem - 1) * width;
				// On page 3 of 10 with width 400, the scroll stays between 800 and 1600.
				float rightBound = Math.min(mCurItem + 1, mAdapter.getCount() - 1) * width;
				float scrollX = getScrollX() + deltaX;
				if (scrollX < leftBound) {
					scrollX = leftBound;
				} else if (scrollX > rightBound) {
					scrollX = rightBound;
				}
				// 小数部分留到下一次
				mLastMotionX += scrollX - (int) scrollX;
				// 812.6 scrolls to 812 and adds 0.6 to mLastMotionX, so the next delta is 0.6
				// larger.
				scrollTo((int) scrollX, getScrollY());
				pageScrolled((int) scrollX);
				// Creates the neighbour as soon as it starts to show.
				populate();
			}
			break;
		}
		case MotionEvent.ACTION_UP:
			if (mIsBeingDragged) {
				VelocityTracker velocityTracker = obtainVelocityTracker();
				velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
				// In pixels per second; positive means the finger moved right, toward the previous
				// page.
				int initialVelocity = (int) velocityTracker.getXVelocity(mActivePointerId);
				int pointerIndex = ev.findPointerIndex(mActivePointerId);
				float x = pointerIndex >= 0 ? ev.getX(pointerIndex) : mLastMotionX;
				int totalDelta = (int) (x - mInitialMotionX);
				int target = determineTargetPage(initialVelocity, totalDelta);
				endDrag();
				// Passing the velocity shortens the settle for fast flings.
				setCurrentItemInternal(target, true, initialVelocity);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				endDrag();
				// A cancelled drag settles back on the current page.
				setCurrentItemInternal(mCurItem, true, 0);
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN: {
			int index = ev.getActionIndex();
			mLastMotionX = ev.getX(index);
			mActivePointerId = ev.getPointerId(index);
			break;
		}
		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			int index = ev.findPointerIndex(mActivePointerId);
			if (index >= 0) {
				mLastMotionX = ev.getX(index);
			}
			break;
		}
		return true;
	}

	/**
	 * 松手后去哪一页：够快够远的滑动翻到滑动方向的下一页，否则回到离得近的一页。
	 */
	private int determineTargetPage(int velocity, int deltaX) {
		int width = getPageWidth();
		if (width <= 0) {
			return mCurItem;
		}
		int scrollX = getScrollX();
		// position is the page at the left edge, and offset is how far the next page shows.
		int position = scrollX / width;
		float offset = (float) (scrollX - position * width) / width;
		int target;
		if (Math.abs(deltaX) > mFlingDistance && Math.abs(velocity) > mMinimumVelocity) {
			// At 2.3 widths, a left fling gives page 3 and a right fling gives page 2.
			target = velocity > 0 ? position : position + 1;
		} else {
			// Otherwise rounds to the nearer page: offset 0.6 over page 1 gives 2, and 0.4 gives
			// 1.
			target = (int) (position + offset + 0.5f);
		}
		return target;
	}

	private void startDrag() {
		mIsBeingDragged = true;
		setScrollState(SCROLL_STATE_DRAGGING);
		ViewParent parent = getParent();
		if (parent != null) {
			// Keeps ancestors from taking the gesture once the pager is dragging.
			parent.requestDisallowInterceptTouchEvent(true);
		}
	}

	private void endDrag() {
		mIsBeingDragged = false;
		mIsUnableToDrag = false;
		mActivePointerId = INVALID_POINTER;
		recycleVelocityTracker();
	}

	private void onSecondaryPointerUp(MotionEvent ev) {
		int pointerIndex = ev.getActionIndex();
		int pointerId = ev.getPointerId(pointerIndex);
		if (pointerId == mActivePointerId) {
			// 抬起的是拖动的那根手指，换另一根
			int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			mLastMotionX = ev.getX(newPointerIndex);
			mActivePointerId = ev.getPointerId(newPointerIndex);
			if (mVelocityTracker != null) {
				// The old finger's history would skew the fling, so it is cleared.
				mVelocityTracker.clear();
			}
		}
	}

	/**
	 * Created on demand and recycled in endDrag or on up or cancel, so one tracker spans at most
	 * one gesture.
	 */
	private VelocityTracker obtainVelocityTracker() {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		return mVelocityTracker;
	}

	private void recycleVelocityTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}
}
