/*
 * Adapter-backed horizontal list that creates only the children overlapping its width and recycles
 * the rest. firstPosition ties child indexes to adapter positions (position = firstPosition +
 * index), and every step that adds or removes a leftmost child updates it. Drags from the
 * GestureDetector and fling steps from the Scroller both go through scrollContent. scrollContent
 * offsets the children, drops off-screen ones into recycledViews, fills gaps from the adapter on
 * both sides and clamps at the ends. onLayout rebinds every child when the data or size changed,
 * and otherwise only fills gaps.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * 横向列表（帖子图片条）：子项从左到右排开，左右拖动或甩动滚动，点按子项回调 OnItemClickListener。
 */
public class MyHorizentalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * Adapter position of child 0.
	 */
	private int firstPosition = 0;
	/**
	 * Set by data changes and setSelection so the next onLayout rebinds every child instead of
	 * only filling gaps.
	 */
	private boolean dataChanged = false;
	/**
	 * Children taken out of the list; obtainView hands them back to the adapter as convertView.
	 */
	private final LinkedList<View> recycledViews = new LinkedList<View>();
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	/**
	 * The Scroller x already applied. computeScroll turns the Scroller's absolute position into
	 * per-frame deltas against this value.
	 */
	private int lastFlingX;

	private final DataSetObserver dataObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			// Keeps firstPosition so the list rebinds in place; onInvalidated instead resets to
			// position 0.
			dataChanged = true;
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			reset();
			invalidate();
			requestLayout();
		}
	};

	public MyHorizentalListView(Context context) {
		this(context, null);
	}

	public MyHorizentalListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyHorizentalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				// A new touch stops any running fling so the finger takes over the content at
				// once.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Once a drag is more horizontal than vertical, the parent is asked not to
				// intercept, so an enclosing vertical scroller does not take the gesture.
				if (Math.abs(distanceX) > Math.abs(distanceY) && getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				scrollContent((int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastFlingX = 0;
				// The fling starts at 0 with unbounded x, and the ends are enforced by
				// scrollContent instead. Negating the velocity makes a leftward swipe give
				// positive dx, which moves the content left.
				scroller.fling(0, 0, (int) -velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
				ViewCompat.postInvalidateOnAnimation(MyHorizentalListView.this);
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				final int index = childIndexAt((int) e.getX(), (int) e.getY());
				if (index >= 0) {
					final int position = firstPosition + index;
					performItemClick(getChildAt(index), position, adapter.getItemId(position));
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				final int index = childIndexAt((int) e.getX(), (int) e.getY());
				if (index >= 0 && getOnItemLongClickListener() != null) {
					final int position = firstPosition + index;
					getOnItemLongClickListener().onItemLongClick(MyHorizentalListView.this,
							getChildAt(index), position, adapter.getItemId(position));
				}
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		reset();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	/**
	 * Lays the list out again with the given position as the first child.
	 */
	@Override
	public void setSelection(int position) {
		// Negative positions become 0; onLayout resets a position past the end to 0.
		firstPosition = Math.max(0, position);
		dataChanged = true;
		requestLayout();
	}

	private void reset() {
		firstPosition = 0;
		scroller.forceFinished(true);
		// Removes the children without asking for a layout itself, so callers follow it with
		// requestLayout.
		recycleAll();
	}

	private void recycleAll() {
		for (int i = 0; i < getChildCount(); i++) {
			recycledViews.offer(getChildAt(i));
		}
		removeAllViewsInLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		if (dataChanged || changed) {
			// The first child keeps its left edge; everything is bound again from the adapter.
			final int firstLeft = getChildCount() > 0 ? getChildAt(0).getLeft() : 0;
			recycleAll();
			if (firstPosition >= adapter.getCount()) {
				firstPosition = 0;
			}
			dataChanged = false;
			fillRight(firstLeft);
			// After refilling, this pulls the content back if the new data leaves a gap at either
			// end.
			clampToEnds();
		} else {
			// With nothing changed, only gaps are filled: first to the right of the last child,
			// then to the left of the first.
			fillRight(getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : 0);
			fillLeft();
		}
	}

	private void fillRight(int left) {
		// The position after the current last child, or firstPosition itself when there are no
		// children.
		int position = firstPosition + getChildCount();
		int x = left;
		// Stops once a child reaches the right edge, so at most one partly visible child sticks
		// out past it.
		while (x < getWidth() && position < adapter.getCount()) {
			View child = obtainView(position, -1);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
			position++;
		}
	}

	private void fillLeft() {
		int x = getChildCount() > 0 ? getChildAt(0).getLeft() : 0;
		while (x > 0 && firstPosition > 0) {
			// Each prepended child decrements firstPosition so it stays the position of child 0.
			firstPosition--;
			View child = obtainView(firstPosition, 0);
			child.layout(x - child.getMeasuredWidth(), 0, x, child.getMeasuredHeight());
			x -= child.getMeasuredWidth();
		}
	}

	private View obtainView(int position, int index) {
		// poll returns null when the recycle list is empty, and the adapter then creates a new
		// view.
		View child = adapter.getView(position, recycledViews.poll(), this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		}
		// Index -1 appends and 0 prepends; addViewInLayout adds the child without triggering
		// another layout pass.
		addViewInLayout(child, index, params, true);
		// AT_MOST specs keep each child no wider or taller than this list.
		child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
		return child;
	}

	private void removeNonVisibleItems() {
		// At least one child is always kept so the next fill has an edge to start from. Removing
		// on the left advances firstPosition; removing on the right leaves it unchanged.
		while (getChildCount() > 1 && getChildAt(0).getRight() <= 0) {
			View child = getChildAt(0);
			removeViewInLayout(child);
			recycledViews.offer(child);
			firstPosition++;
		}
		while (getChildCount() > 1 && getChildAt(getChildCount() - 1).getLeft() >= getWidth()) {
			View child = getChildAt(getChildCount() - 1);
			removeViewInLayout(child);
			recycledViews.offer(child);
		}
	}

	/**
	 * Moves the children left by dx (right for a negative dx). Returns false when an end stopped
	 * the move.
	 */
	private boolean scrollContent(int dx) {
		if (getChildCount() == 0 || dx == 0) {
			return false;
		}
		for (int i = 0; i < getChildCount(); i++) {
			// A positive dx moves the content left and reveals later items, because dragging the
			// finger left gives a positive distanceX in onScroll.
			getChildAt(i).offsetLeftAndRight(-dx);
		}
		removeNonVisibleItems();
		fillRight(getChildAt(getChildCount() - 1).getRight());
		fillLeft();
		final boolean stopped = clampToEnds();
		invalidate();
		// true means the whole dx was applied; computeScroll ends a fling on false.
		return !stopped;
	}

	/**
	 * Keeps the first item from leaving the left edge and the last from leaving the right edge
	 * while there is more to show. Returns true when it had to shift the children back.
	 */
	private boolean clampToEnds() {
		if (getChildCount() == 0) {
			return false;
		}
		int shift = 0;
		final int firstLeft = getChildAt(0).getLeft();
		final int lastRight = getChildAt(getChildCount() - 1).getRight();
		// If the first item shows a gap at its left, for example firstLeft 30, every child shifts
		// by -30.
		if (firstPosition == 0 && firstLeft > 0) {
			shift = -firstLeft;
		} else if (firstPosition + getChildCount() >= adapter.getCount() && lastRight < getWidth()) {
			// A gap at the right after the last item is closed by shifting right; fillLeft then
			// brings earlier items in. At position 0, the shift is capped so the first item never
			// passes the left edge: with width 500, firstLeft -40 and lastRight 420, shift =
			// min(80, 40) = 40.
			shift = firstPosition > 0 ? getWidth() - lastRight : Math.min(getWidth() - lastRight, -firstLeft);
		}
		if (shift == 0) {
			return false;
		}
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).offsetLeftAndRight(shift);
		}
		fillLeft();
		// Runs again because fillLeft may have added children; the repeat ends once no shift is
		// needed.
		clampToEnds();
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			final int x = scroller.getCurrX();
			final int dx = x - lastFlingX;
			lastFlingX = x;
			// Frames with no movement keep the animation going; a clamped move ends the fling.
			if (dx == 0 || scrollContent(dx)) {
				ViewCompat.postInvalidateOnAnimation(this);
			} else {
				scroller.forceFinished(true);
			}
		}
	}

	private int childIndexAt(int x, int y) {
		final Rect frame = new Rect();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).getHitRect(frame);
			if (frame.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the detector, and its onDown returns true so the whole gesture comes
		// here.
		return gestureDetector.onTouchEvent(event);
	}
}
