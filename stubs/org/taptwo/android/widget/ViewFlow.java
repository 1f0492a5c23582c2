package org.taptwo.android.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ViewFlow (org.taptwo.android.widget, the app's modified copy; not served by any
 * registry): a horizontal flow of an adapter's views that shows one at a time. It keeps the views
 * of the current item and its two neighbours, moves on by a horizontal drag or fling, and can turn
 * on by itself every timeSpan ms on the main looper. The side buffer is the real item count, so an
 * adapter that repeats its items endlessly still gets one indicator dot per item.
 */
public class ViewFlow extends ViewGroup {
	private static final int SNAP_DURATION = 300;

	private Adapter adapter;
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			currentIndex = Math.max(0, Math.min(currentIndex, adapter.getCount() - 1));
			fillWindow(true);
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};
	private int currentIndex;
	private int firstLoaded;
	private final List<View> loaded = new ArrayList<View>();
	private int sideBuffer;
	private CircleFlowIndicator indicator;

	private long timeSpan = 3000;
	private boolean autoFlow;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable autoFlowTask = new Runnable() {
		@Override
		public void run() {
			if (adapter != null && adapter.getCount() > 1) {
				if (currentIndex + 1 < adapter.getCount()) {
					snapTo(currentIndex + 1);
				} else {
					setSelection(0);
				}
			}
			handler.postDelayed(this, timeSpan);
		}
	};

	private ValueAnimator snapAnimator;
	private VelocityTracker velocityTracker;
	private final int touchSlop;
	private final int minFlingVelocity;
	private float lastX;
	private float downX;
	private float downY;
	private boolean dragging;

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ViewFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		removeAllViewsInLayout();
		loaded.clear();
		currentIndex = 0;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		fillWindow(false);
	}

	/** Sets the real number of items, which is the number of indicator dots. */
	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
		notifyIndicator();
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		notifyIndicator();
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setSelection(int position) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		stopSnap();
		currentIndex = Math.max(0, Math.min(position, adapter.getCount() - 1));
		scrollTo(0, 0);
		fillWindow(false);
	}

	/** Starts turning the items automatically, one every timeSpan ms. */
	public void a() {
		autoFlow = true;
		handler.removeCallbacks(autoFlowTask);
		handler.postDelayed(autoFlowTask, timeSpan);
	}

	private int realCount() {
		if (sideBuffer > 0) {
			return sideBuffer;
		}
		return adapter == null ? 0 : adapter.getCount();
	}

	private void notifyIndicator() {
		if (indicator != null) {
			int count = realCount();
			indicator.onSwitched(count, count == 0 ? 0 : currentIndex % count);
		}
	}

	/**
	 * Loads the views of the current item and its neighbours. Views already loaded for one of
	 * those items are kept unless refresh is set; the others are handed back to the adapter for
	 * reuse.
	 */
	private void fillWindow(boolean refresh) {
		List<View> old = new ArrayList<View>(loaded);
		int oldFirst = firstLoaded;
		loaded.clear();
		removeAllViewsInLayout();
		int count = adapter == null ? 0 : adapter.getCount();
		firstLoaded = Math.max(0, currentIndex - 1);
		int last = Math.min(count - 1, currentIndex + 1);
		List<View> spare = new ArrayList<View>();
		for (int i = 0; i < old.size(); i++) {
			int index = oldFirst + i;
			if (refresh || index < firstLoaded || index > last) {
				spare.add(old.get(i));
			}
		}
		for (int index = firstLoaded; index <= last; index++) {
			int oldPos = index - oldFirst;
			View child;
			if (!refresh && oldPos >= 0 && oldPos < old.size()) {
				child = old.get(oldPos);
			} else {
				View convertView = spare.isEmpty() ? null : spare.remove(0);
				child = adapter.getView(index, convertView, this);
			}
			LayoutParams params = child.getLayoutParams();
			if (params == null) {
				params = generateDefaultLayoutParams();
			}
			addViewInLayout(child, -1, params, true);
			loaded.add(child);
		}
		notifyIndicator();
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
		int childWidthSpec = MeasureSpec.makeMeasureSpec(
				Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
		int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(innerHeight, heightMode);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		if (heightMode != MeasureSpec.EXACTLY) {
			height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(),
					heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < loaded.size(); i++) {
			View child = loaded.get(i);
			int left = (firstLoaded + i - currentIndex) * width + getPaddingLeft();
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startTouch(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			float dy = Math.abs(ev.getY() - downY);
			if (dx > touchSlop && dx > dy) {
				dragging = true;
				lastX = ev.getX();
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A child took the touch; a flow caught half-way goes back into place.
			settle(0);
			endTouch();
			return false;
		}
		trackVelocity(ev);
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		trackVelocity(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startTouch(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
				lastX = ev.getX();
			}
			if (dragging) {
				int width = getWidth();
				int minScroll = currentIndex > 0 ? -width : 0;
				int maxScroll = currentIndex + 1 < adapter.getCount() ? width : 0;
				int target = getScrollX() + (int) (lastX - ev.getX());
				scrollTo(Math.max(minScroll, Math.min(maxScroll, target)), 0);
				lastX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			settle(dragging ? velocityTracker.getXVelocity() : 0);
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			settle(0);
			endTouch();
			break;
		}
		return true;
	}

	/** After a touch: moves on by a fling or past half way, else back to the current item. */
	private void settle(float velocity) {
		if (getScrollX() == 0 && velocity == 0) {
			return;
		}
		int half = getWidth() / 2;
		if ((velocity > minFlingVelocity || getScrollX() < -half) && currentIndex > 0) {
			snapTo(currentIndex - 1);
		} else if ((velocity < -minFlingVelocity || getScrollX() > half)
				&& currentIndex + 1 < adapter.getCount()) {
			snapTo(currentIndex + 1);
		} else {
			snapTo(currentIndex);
		}
	}

	private void startTouch(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		lastX = downX;
		// A finger on a moving flow catches it where it is.
		dragging = snapAnimator != null;
		stopSnap();
		// No automatic turn while a finger is down.
		handler.removeCallbacks(autoFlowTask);
	}

	private void endTouch() {
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
		if (autoFlow) {
			handler.removeCallbacks(autoFlowTask);
			handler.postDelayed(autoFlowTask, timeSpan);
		}
	}

	private void trackVelocity(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	/** Scrolls to the item at index and makes it the current one when the scroll ends. */
	private void snapTo(final int index) {
		stopSnap();
		int target = (index - currentIndex) * getWidth();
		if (!isShown() || getScrollX() == target) {
			switchTo(index);
			return;
		}
		snapAnimator = ValueAnimator.ofInt(getScrollX(), target);
		snapAnimator.setDuration(SNAP_DURATION);
		snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				scrollTo((Integer) animation.getAnimatedValue(), 0);
			}
		});
		snapAnimator.addListener(new AnimatorListenerAdapter() {
			private boolean cancelled;

			@Override
			public void onAnimationCancel(Animator animation) {
				cancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				snapAnimator = null;
				if (!cancelled) {
					switchTo(index);
				}
			}
		});
		snapAnimator.start();
	}

	private void stopSnap() {
		if (snapAnimator != null) {
			ValueAnimator animator = snapAnimator;
			snapAnimator = null;
			animator.cancel();
		}
	}

	private void switchTo(int index) {
		scrollTo(0, 0);
		if (index != currentIndex) {
			currentIndex = index;
			fillWindow(false);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoFlow) {
			handler.removeCallbacks(autoFlowTask);
			handler.postDelayed(autoFlowTask, timeSpan);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(autoFlowTask);
		if (snapAnimator != null) {
			snapAnimator.end();
		}
		super.onDetachedFromWindow();
	}
}
