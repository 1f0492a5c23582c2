/*
 * Draws a vertical picker: item views from a TextWheelAdapter are stacked in an offscreen
 * LinearLayout, translated so the current item sits at the centre, with a band under it and
 * gradient shadows at top and bottom. A GestureScroller reports drags and flings through the
 * ScrollCallbacks methods. doScroll adds each step to scrollingOffset and turns every whole item
 * height passed into a change of currentItem. On each draw, rebuildItems fits the children to the
 * indexes that can be seen, trading views with the WheelRecycler, and firstItem tracks the index
 * of the top child. Measuring builds a first batch of items so width and item height are known
 * before drawing.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import unnamed.GestureScroller;
import unnamed.ItemsRange;
import unnamed.ScrollCallbacks;
import unnamed.TextWheelAdapter;
import unnamed.WheelDataObserver;
import unnamed.WheelRecycler;

/**
 * A vertical wheel that picks one of its adapter's items: the current item sits in the middle
 * under the foreground drawable, the others scroll past it when dragged or flung.
 */
public class WheelView extends View implements ScrollCallbacks {

	/** Top and bottom shadow colours. */
	private static final int[] SHADOWS_COLORS = new int[] { 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };
	/** Left and right padding of the items. */
	private static final int PADDING = 10;
	/**
	 * Used until setVisibleItems changes it; sets the desired height (item height times this) and
	 * how many items measuring builds on each side of the current one.
	 */
	private static final int DEF_VISIBLE_ITEMS = 5;

	/**
	 * Only changed by setCurrentItem, which keeps it between 0 and the item count minus 1.
	 */
	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	/**
	 * Pixel height of one item, cached from the first child; 0 means not known yet, and
	 * getItemHeight then falls back to other sources.
	 */
	private int itemHeight = 0;

	private Drawable centerDrawable;
	private int wheelBackground;
	private int wheelForeground;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	private GestureScroller scroller;
	private boolean scrollingPerformed;
	/**
	 * Pixels the items are shifted down from their resting place (negative is up); doScroll takes
	 * whole item heights out of it as currentItem moves, and onScrollIdle sets it back to 0.
	 */
	private int scrollingOffset;

	private boolean cyclic = false;

	private LinearLayout itemsLayout;
	/** Index of the item at the top of itemsLayout. */
	private int firstItem;

	private TextWheelAdapter viewAdapter;
	private WheelRecycler recycler = new WheelRecycler(this);
	private WheelDataObserver dataObserver = new WheelDataObserver(this);

	public WheelView(Context context) {
		super(context);
		// Every constructor creates the scroller with this view as its callback target, so touch
		// handling works however the view was built.
		scroller = new GestureScroller(getContext(), this);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new GestureScroller(getContext(), this);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new GestureScroller(getContext(), this);
	}

	// ---- scrolling (ScrollCallbacks) ----

	@Override
	public void onScrollStart() {
		// Set while a gesture is in progress; onScrollIdle clears it.
		scrollingPerformed = true;
	}

	@Override
	public void onScrollBy(int distance) {
		doScroll(distance);
		int height = getHeight();
		// Clamps the offset to one view height either way and halts the scroller, so a fast fling
		// cannot push the items further than the view; e.g. with height 200 an offset of 260
		// becomes 200.
		if (scrollingOffset > height) {
			scrollingOffset = height;
			scroller.stop();
		} else if (scrollingOffset < -height) {
			scrollingOffset = -height;
			scroller.stop();
		}
	}

	/**
	 * The drag or fling has ended: the wheel glides back so that an item sits in the middle.
	 */
	@Override
	public void onScrollStop() {
		// An offset of -1, 0 or 1 pixel is left as it is, with no glide started.
		if (Math.abs(scrollingOffset) > 1) {
			scroller.smoothScrollBy(scrollingOffset, 0);
		}
	}

	@Override
	public void onScrollIdle() {
		scrollingPerformed = false;
		// Clears any leftover offset so the next draw puts the current item exactly in the centre.
		scrollingOffset = 0;
		invalidate();
	}

	// ---- properties ----

	public void setVisibleItems(int count) {
		// Takes effect on the next measure; nothing is invalidated here.
		visibleItems = count;
	}

	public void setWheelBackground(int resource) {
		wheelBackground = resource;
		setBackgroundResource(wheelBackground);
	}

	public void setWheelForeground(int resource) {
		wheelForeground = resource;
		// Loaded once here; drawCenterRect draws it every frame and draws nothing while it is
		// null.
		centerDrawable = getContext().getResources().getDrawable(wheelForeground);
	}

	public TextWheelAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setViewAdapter(TextWheelAdapter viewAdapter) {
		// The observer is taken off the old adapter before the swap so it no longer reports
		// changes from it.
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (this.viewAdapter != null) {
			this.viewAdapter.registerDataSetObserver(dataObserver);
			// The new adapter learns the current item right away, as it also does from
			// setCurrentItem.
			this.viewAdapter.onItemChanged(currentItem);
		}
		// Cached views came from the old adapter, so they are dropped rather than reused.
		invalidateWheel(true);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves to the item at once; an index outside the items is ignored unless the wheel is cyclic.
	 */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int itemCount = viewAdapter.getItemsCount();
		// Cyclic example with 5 items: -7 becomes -2 and then 3, and 12 becomes 2 by the modulo; a
		// non-cyclic wheel returns without change.
		if (index < 0 || index >= itemCount) {
			if (cyclic) {
				while (index < 0) {
					index += itemCount;
				}
				index %= itemCount;
			} else {
				return;
			}
		}
		// An unchanged index does nothing. Because a change zeros the offset, doScroll saves its
		// offset before calling in.
		if (index != currentItem) {
			scrollingOffset = 0;
			currentItem = index;
			viewAdapter.onItemChanged(currentItem);
			invalidateWheel(false);
		}
	}

	public boolean isCyclic() {
		return cyclic;
	}

	/**
	 * Rebuilds the item views on the next draw; clearCaches also drops the recycled ones.
	 */
	public void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			recycler.clearAll();
			if (itemsLayout != null) {
				itemsLayout.removeAllViews();
			}
			scrollingOffset = 0;
		} else if (itemsLayout != null) {
			// Without clearing, the item views are handed to the recycler with an empty
			// ItemsRange, and rebuildItems refills the layout on the next draw.
			recycler.recycleItems(itemsLayout, firstItem, new ItemsRange());
		}
		invalidate();
	}

	// ---- measuring and layout ----

	private void initResourcesIfNecessary() {
		// Called from both calculateLayoutWidth and drawShadows, so each shadow is created only on
		// first use.
		if (topShadow == null) {
			topShadow = new GradientDrawable(Orientation.TOP_BOTTOM, SHADOWS_COLORS);
		}
		if (bottomShadow == null) {
			bottomShadow = new GradientDrawable(Orientation.BOTTOM_TOP, SHADOWS_COLORS);
		}
	}

	private int getDesiredHeight(LinearLayout layout) {
		if (layout != null && layout.getChildAt(0) != null) {
			// Refreshes the cached item height from the first child's measured height whenever a
			// child exists.
			itemHeight = layout.getChildAt(0).getMeasuredHeight();
		}
		// e.g. 40 px items and 5 visible give 200, unless the suggested minimum height is larger.
		int desired = itemHeight * visibleItems;
		return Math.max(desired, getSuggestedMinimumHeight());
	}

	private int getItemHeight() {
		if (itemHeight != 0) {
			return itemHeight;
		}
		if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
			// The laid-out height is used only when no height was cached; a result of 0 is not
			// cached.
			itemHeight = itemsLayout.getChildAt(0).getHeight();
			if (itemHeight != 0) {
				return itemHeight;
			}
		}
		// Last resort, not cached: e.g. a 300 px view with 5 visible items gives 60.
		return getHeight() / visibleItems;
	}

	private int calculateLayoutWidth(int widthSize, int mode) {
		initResourcesIfNecessary();
		itemsLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The first pass is unconstrained, to read the items' natural width.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int width = itemsLayout.getMeasuredWidth();
		if (mode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else {
			// Natural width plus both paddings, e.g. 100 becomes 120, then raised to at least the
			// suggested minimum and cut to the AT_MOST limit.
			width += 2 * PADDING;
			width = Math.max(width, getSuggestedMinimumWidth());
			if (mode == MeasureSpec.AT_MOST && widthSize < width) {
				width = widthSize;
			}
		}
		// The second pass fixes the items to the width between the paddings, so every row is
		// equally wide; the max keeps a negative width out of makeMeasureSpec.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(width - 2 * PADDING, 0), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return width;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// Must run first: calculateLayoutWidth and getDesiredHeight measure the children this
		// adds.
		buildViewForMeasuring();

		int width = calculateLayoutWidth(widthSize, widthMode);
		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			// Any mode other than EXACTLY uses the item-based height, capped by the limit under
			// AT_MOST.
			height = getDesiredHeight(itemsLayout);
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutItems(r - l, b - t);
	}

	private void layoutItems(int width, int height) {
		int itemsWidth = width - 2 * PADDING;
		// The left padding is not applied here; drawItems translates the canvas by PADDING
		// instead.
		itemsLayout.layout(0, 0, itemsWidth, height);
	}

	// ---- drawing ----

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no adapter or no items, only the shadows are drawn.
		if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			updateView();
			// The band behind the current item goes first, so the item's text stays on top.
			drawCenterRect(canvas);
			drawItems(canvas);
		}
		drawShadows(canvas);
	}

	private void drawShadows(Canvas canvas) {
		initResourcesIfNecessary();
		// Each band covers one and a half item heights, e.g. 60 px for 40 px items.
		int height = (int) (1.5 * getItemHeight());
		topShadow.setBounds(0, 0, getWidth(), height);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, getHeight() - height, getWidth(), getHeight());
		bottomShadow.draw(canvas);
	}

	private void drawItems(Canvas canvas) {
		canvas.save();
		// Distance from the layout top to the current item, less half the space around one item.
		// With currentItem 10, firstItem 7, 40 px items and height 200, top = 120 - 80 = 40, so
		// that item is drawn from 80 to 120, centred on 100; scrollingOffset then shifts
		// everything.
		int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
		canvas.translate(PADDING, -top + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
	}

	private void drawCenterRect(Canvas canvas) {
		if (centerDrawable == null) {
			return;
		}
		int center = getHeight() / 2;
		// Integer halving comes before the 1.2 factor: 40 px items give 20 * 1.2 = 24, a 48 px
		// band centred on the view.
		int offset = (int) (getItemHeight() / 2 * 1.2);
		centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);
		centerDrawable.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Events are still consumed while disabled or without an adapter, so they do not reach
		// views below.
		if (!isEnabled() || getViewAdapter() == null) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			// Stops an enclosing scrolling parent from taking over the drag once the finger moves.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return scroller.onTouchEvent(event);
	}

	/**
	 * Moves the items by delta pixels; each whole item height passed changes the current item.
	 */
	private void doScroll(int delta) {
		scrollingOffset += delta;

		int itemHeight = getItemHeight();
		if (itemHeight == 0) {
			return;
		}
		// count is the number of whole items passed; positive offsets move toward lower indexes.
		int count = scrollingOffset / itemHeight;
		int pos = currentItem - count;
		int itemCount = viewAdapter.getItemsCount();

		int fixPos = scrollingOffset % itemHeight;
		// Remainders of up to half an item are dropped, and larger ones round on to the next item.
		// With 40 px items and offset 70, count 1 and remainder 30 lower pos once more and make
		// count 2, leaving offset -10.
		if (Math.abs(fixPos) <= itemHeight / 2) {
			fixPos = 0;
		}
		if (cyclic && itemCount > 0) {
			if (fixPos > 0) {
				pos--;
				count++;
			} else if (fixPos < 0) {
				pos++;
				count--;
			}
			while (pos < 0) {
				pos += itemCount;
			}
			pos %= itemCount;
		} else {
			// A non-cyclic wheel stops at the first or last item, with count set to currentItem
			// minus the clamped pos.
			if (pos < 0) {
				count = currentItem;
				pos = 0;
			} else if (pos >= itemCount) {
				count = currentItem - itemCount + 1;
				pos = itemCount - 1;
			} else if (pos > 0 && fixPos > 0) {
				pos--;
				count++;
			} else if (pos < itemCount - 1 && fixPos < 0) {
				pos++;
				count--;
			}
		}

		// Saved because setCurrentItem zeros scrollingOffset.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		} else {
			invalidate();
		}

		// Example: offset 50 with 40 px items and count 1 leaves 10 px of the drag still showing.
		scrollingOffset = offset - count * itemHeight;
		if (scrollingOffset > getHeight() && getHeight() > 0) {
			// An offset beyond one view height is folded back to between one and two heights, e.g.
			// 450 with height 200 becomes 250.
			scrollingOffset = scrollingOffset % getHeight() + getHeight();
		}
	}

	private ItemsRange getItemsRange() {
		// Null until an item height is known, and rebuildItems then does nothing.
		if (getItemHeight() == 0) {
			return null;
		}
		int first = currentItem;
		int count = 1;
		// Grows one item above and below at a time until the items fill the height: 200 px with 40
		// px items gives first = currentItem - 2 and count 5.
		while (count * getItemHeight() < getHeight()) {
			first--;
			count += 2;
		}
		// While scrolled, one more item is needed at the edge being uncovered, plus one per whole
		// item height of offset. In the example above, offset 50 makes first currentItem - 4 and
		// count 7.
		if (scrollingOffset != 0) {
			if (scrollingOffset > 0) {
				first--;
			}
			count++;
			int emptyItems = scrollingOffset / getItemHeight();
			first -= emptyItems;
			count += Math.abs(emptyItems);
		}
		return new ItemsRange(first, count);
	}

	/**
	 * Fits the item views to the range that is seen; returns whether they changed.
	 */
	private boolean rebuildItems() {
		boolean updated;
		ItemsRange range = getItemsRange();
		if (range == null) {
			return false;
		}
		if (itemsLayout != null) {
			// The recycler keeps the children inside range and returns the index now held by the
			// top child.
			int first = recycler.recycleItems(itemsLayout, firstItem, range);
			updated = firstItem != first;
			firstItem = first;
		} else {
			createItemsLayout();
			updated = true;
		}
		if (!updated) {
			// Also counts as changed when the kept block does not yet match the range in start or
			// size.
			updated = firstItem != range.getFirst() || itemsLayout.getChildCount() != range.getCount();
		}
		// If the kept block starts inside the range, items are prepended above it down to the
		// range start; otherwise indexing restarts from the range start.
		if (firstItem > range.getFirst() && firstItem <= range.getLast()) {
			for (int i = firstItem - 1; i >= range.getFirst(); i--) {
				if (!addViewItem(i, true)) {
					break;
				}
				firstItem = i;
			}
		} else {
			firstItem = range.getFirst();
		}
		int first = firstItem;
		// Appends until the layout holds range.getCount() children. An index that yields no view
		// while the layout is still empty moves first forward, so firstItem names the top child.
		for (int i = itemsLayout.getChildCount(); i < range.getCount(); i++) {
			if (!addViewItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
				first++;
			}
		}
		firstItem = first;
		return updated;
	}

	private void updateView() {
		if (rebuildItems()) {
			// The children are measured at the current width and laid out again only when they
			// changed.
			calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
			layoutItems(getWidth(), getHeight());
		}
	}

	private void createItemsLayout() {
		if (itemsLayout == null) {
			itemsLayout = new LinearLayout(getContext());
			itemsLayout.setOrientation(LinearLayout.VERTICAL);
		}
	}

	private void buildViewForMeasuring() {
		if (itemsLayout != null) {
			recycler.recycleItems(itemsLayout, firstItem, new ItemsRange());
		} else {
			createItemsLayout();
		}
		int addItems = visibleItems / 2;
		// Walks downward, adding each item at the top, so the children end in ascending order: 5
		// visible items around index 7 give 5 to 9, with firstItem 5.
		for (int i = currentItem + addItems; i >= currentItem - addItems; i--) {
			if (addViewItem(i, true)) {
				firstItem = i;
			}
		}
	}

	private boolean addViewItem(int index, boolean first) {
		View view = getItemView(index);
		if (view != null) {
			if (first) {
				itemsLayout.addView(view, 0);
			} else {
				itemsLayout.addView(view);
			}
			return true;
		}
		return false;
	}

	private boolean isValidItemIndex(int index) {
		// On a cyclic wheel with items any index is valid, since getItemView wraps it.
		return viewAdapter != null && viewAdapter.getItemsCount() > 0
				&& (cyclic || index >= 0 && index < viewAdapter.getItemsCount());
	}

	private View getItemView(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return null;
		}
		int count = viewAdapter.getItemsCount();
		if (!isValidItemIndex(index)) {
			// Indexes past the ends still get a view, the adapter's empty item, so the real items
			// stay in their slots.
			return viewAdapter.getEmptyItem(recycler.pollCachedView(), itemsLayout);
		}
		// Wraps cyclic indexes: with 5 items, -1 becomes 4 and 7 becomes 2.
		while (index < 0) {
			index = count + index;
		}
		index %= count;
		return viewAdapter.getItemView(index, recycler.pollVisibleView(), itemsLayout);
	}
}
