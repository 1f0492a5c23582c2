/*
 * Lays out adapter items in a vertical grid of columnCount columns, where each new item goes to
 * the column that ends highest, and scrolls them by touch and fling. onLayout calls populate,
 * which fills children down and up from firstPosition through obtainView, measureItem and
 * recordLayout; trackMotionScroll moves them, recycles those that leave the content area and fills
 * the gaps. itemTops, itemBottoms, firstPosition and layoutRecords are the shared state that every
 * path reads and updates, and the static accessors hand the same objects to the helper classes.
 * Children are kept in adapter-position order, so child i shows position firstPosition + i.
 */
package com.example.kulangxiaoyu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ContextMenu;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ItemContextMenuInfo;
import unnamed.LayoutRecord;
import unnamed.ScrollerCompat;
import unnamed.StaggeredGridColMapCreator;
import unnamed.StaggeredGridDataObserver;
import unnamed.StaggeredGridItemClickListener;
import unnamed.StaggeredGridItemLongClickListener;
import unnamed.StaggeredGridLongPressRunnable;
import unnamed.StaggeredGridPerformClickRunnable;
import unnamed.StaggeredGridPressReset;
import unnamed.StaggeredGridRecycler;
import unnamed.StaggeredGridSavedStateCreator;
import unnamed.StaggeredGridScrollListener;
import unnamed.StaggeredGridTapRunnable;

/**
 * 瀑布流：两列错落排列的网格，子项按位置顺序放入当前最短的一列，滑出屏幕的子项交给
 * StaggeredGridRecycler 复用。各列的上沿和下沿（itemTops/itemBottoms）以上内边距为 0 计算。
 */
public class StaggeredGridView extends ViewGroup {

	/**
	 * Set false by the screen when a new load starts; the feed callback sets it once the last page
	 * has arrived.
	 */
	public static boolean loadFinished = false;
	/**
	 * Set by RefreshableView when it finds the grid scrolled to its top.
	 */
	public static boolean reachedTop = false;

	/**
	 * DOWN means a finger is on an enabled item with the tap check pending; onTapUp treats DOWN,
	 * TAP and DONE_WAITING as a tap that can still click, and REST follows a finished tap.
	 */
	private static final int TOUCH_MODE_IDLE = 0;
	private static final int TOUCH_MODE_DRAGGING = 1;
	private static final int TOUCH_MODE_FLINGING = 2;
	private static final int TOUCH_MODE_DOWN = 3;
	private static final int TOUCH_MODE_TAP = 4;
	private static final int TOUCH_MODE_DONE_WAITING = 5;
	private static final int TOUCH_MODE_REST = 6;

	/**
	 * These scroll states go to onScrollListener, and reportScrollStateChange only passes one on
	 * when it differs from the last.
	 */
	private static final int SCROLL_STATE_IDLE = 0;
	private static final int SCROLL_STATE_TOUCH_SCROLL = 1;
	private static final int SCROLL_STATE_FLING = 2;

	private ListAdapter adapter;
	/**
	 * Registered with each adapter in setAdapter and unregistered when that adapter is replaced.
	 */
	private final StaggeredGridDataObserver observer = new StaggeredGridDataObserver(this, null);
	private final StaggeredGridRecycler recycler = new StaggeredGridRecycler(this, null);

	/**
	 * Fixed at two; ensureColumns sizes itemTops and itemBottoms from it.
	 */
	private int columnCount = 2;
	/**
	 * Column width of the last full relayout; populate redoes everything when the width differs,
	 * and starting at -1 sends the first populate down that branch.
	 */
	private int lastColumnWidth = -1;

	/**
	 * Per column, the top of its first child and the bottom of its last child, in pixels below the
	 * top padding; a negative top means content scrolled above. Both stay null until ensureColumns
	 * runs.
	 */
	private int[] itemTops;
	private int[] itemBottoms;
	/**
	 * Column tops from a restored state; populate uses them once, only if their length matches
	 * columnCount, then clears them.
	 */
	private int[] restoreOffsets;

	/**
	 * Adapter position of child 0.
	 */
	private int firstPosition;
	/**
	 * Item id at firstPosition, refreshed after each populate and scroll and saved with the state;
	 * -1 when there are no items.
	 */
	private long firstAdapterId = -1;
	private int itemCount;
	private boolean dataChanged;
	private boolean hasStableIds;

	/**
	 * Column and height per adapter position, so an item scrolled away and back returns to the
	 * same column; a restored state fills in only the column.
	 */
	private final SparseArray<LayoutRecord> layoutRecords = new SparseArray<LayoutRecord>();

	private int touchMode = TOUCH_MODE_IDLE;
	private int scrollState = SCROLL_STATE_IDLE;
	private int motionPosition = AdapterView.INVALID_POSITION;
	/**
	 * Counts attaches to a window; helpers read it through getAttachCount.
	 */
	private int attachCount;
	private float lastTouchY;
	/**
	 * Leftover movement not yet applied, whether a fraction of a pixel or travel past the slop; it
	 * is added to the next move so slow drags are not lost to int truncation.
	 */
	private float touchRemainderY;
	private int activePointerId;
	private final int touchSlop;
	private final int maximumVelocity;
	/**
	 * Minimum fling velocity; a slower release just stops the grid.
	 */
	private final int flingVelocity;
	private VelocityTracker velocityTracker;
	private final ScrollerCompat scroller;
	/**
	 * Scroller y already applied; computeScroll moves the content by the difference.
	 */
	private int lastFlingY;

	private StaggeredGridTapRunnable pendingCheckForTap;
	private StaggeredGridLongPressRunnable pendingCheckForLongPress;
	private StaggeredGridPerformClickRunnable performClick;
	private Runnable touchModeReset;

	private StaggeredGridItemClickListener onItemClickListener;
	private StaggeredGridItemLongClickListener onItemLongClickListener;
	private StaggeredGridScrollListener onScrollListener;
	private ContextMenu.ContextMenuInfo contextMenuInfo;

	/**
	 * Drawn over the pressed item.
	 */
	public Drawable selector;
	/**
	 * Bounds of the pressed item; offsetChildren moves it with the content, and a drag or cancel
	 * empties it.
	 */
	private final Rect selectorRect = new Rect();

	public StaggeredGridView(Context context) {
		this(context, null);
	}

	public StaggeredGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Slop and velocities come from ViewConfiguration, scaled for the screen. Padding is not
	 * clipped because children are placed relative to the top padding and scroll through it.
	 */
	public StaggeredGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		maximumVelocity = vc.getScaledMaximumFlingVelocity();
		flingVelocity = vc.getScaledMinimumFlingVelocity();
		scroller = ScrollerCompat.create(context);
		setWillNotDraw(false);
		setClipToPadding(false);
	}

	// ---- public API ----

	public void setAdapter(ListAdapter adapter) {
		// The old adapter is unregistered before the swap so it no longer notifies this grid.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		// Views, scraps and column records belong to the old adapter's view types and positions,
		// so all are dropped and the grid restarts at position 0.
		removeAllViewsInLayout();
		recycler.clear2();
		layoutRecords.clear();
		firstPosition = 0;
		firstAdapterId = -1;
		restoreOffsets = null;
		itemTops = null;
		itemBottoms = null;

		this.adapter = adapter;
		// This forces populate to lay out from scratch; requestLayout below leads to onLayout and
		// so to populate.
		dataChanged = true;
		itemCount = adapter != null ? adapter.getCount() : 0;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			// The recycler keeps scrap per view type, so it is told how many types there are.
			recycler.setViewTypeCount(adapter.getViewTypeCount());
			hasStableIds = adapter.hasStableIds();
		} else {
			hasStableIds = false;
		}
		requestLayout();
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setOnItemClickListener(StaggeredGridItemClickListener listener) {
		onItemClickListener = listener;
	}

	public void setOnItemLongClickListener(StaggeredGridItemLongClickListener listener) {
		if (!isLongClickable()) {
			setLongClickable(true);
		}
		onItemLongClickListener = listener;
	}

	public void setOnScrollListener(StaggeredGridScrollListener listener) {
		onScrollListener = listener;
		// The new listener hears the current position right away.
		invokeOnItemScrollListener();
	}

	public void setSelector(int resId) {
		setSelector(getResources().getDrawable(resId));
	}

	public void setSelector(Drawable sel) {
		// The old drawable's callback is cleared so it no longer invalidates this view.
		if (selector != null) {
			selector.setCallback(null);
			unscheduleDrawable(selector);
		}
		selector = sel;
		if (selector != null) {
			selector.setCallback(this);
			selector.setState(getDrawableState());
		}
		invalidate();
	}

	/**
	 * The grid draws no fast-scroll thumb of its own; enabling it keeps the vertical scroll bar
	 * from fading.
	 */
	public void setFastScrollEnabled(boolean enabled) {
		setScrollbarFadingEnabled(!enabled);
	}

	/**
	 * Top of the content relative to the top padding: 0 when the first row sits at the top, less
	 * than 0 once the grid has scrolled down.
	 */
	public int getFillChildTop() {
		// The smallest column top is the highest one. For example, tops {-40, 0} return -40.
		if (itemTops == null || getChildCount() == 0) {
			return 0;
		}
		int top = Integer.MAX_VALUE;
		for (int i = 0; i < columnCount; i++) {
			top = Math.min(top, itemTops[i]);
		}
		// Past position 0 with every column top at or below the padding would read as not
		// scrolled, so -1 marks the grid as scrolled.
		if (firstPosition > 0 && top >= 0) {
			return -1;
		}
		return top;
	}

	@Override
	public boolean canScrollVertically(int direction) {
		final int childCount = getChildCount();
		// Scrolling up is possible when earlier items exist or a column starts above the top
		// padding. Scrolling down is possible when items exist after the last child or a column
		// ends below the content height.
		if (childCount == 0 || itemTops == null) {
			return false;
		}
		if (direction < 0) {
			return firstPosition > 0 || minOf(itemTops) < 0;
		}
		return firstPosition + childCount < itemCount || maxOf(itemBottoms) > getContentHeight();
	}

	/**
	 * This returns true only when a click listener exists; in that case the click sound and the
	 * accessibility click event come before the listener call.
	 */
	public boolean performItemClick(View view, int position, long id) {
		if (onItemClickListener != null) {
			playSoundEffect(SoundEffectConstants.CLICK);
			if (view != null) {
				view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED);
			}
			onItemClickListener.onItemClick(this, view, position, id);
			return true;
		}
		return false;
	}

	/**
	 * The long-click listener goes first. If it declines, a context menu is tried with an
	 * ItemContextMenuInfo, which getContextMenuInfo then hands out. Haptic feedback only follows a
	 * handled press.
	 */
	public boolean performItemLongClick(View child, int longPressPosition, long longPressId) {
		boolean handled = false;
		if (onItemLongClickListener != null) {
			handled = onItemLongClickListener.onItemLongClick(this, child, longPressPosition, longPressId);
		}
		if (!handled) {
			contextMenuInfo = new ItemContextMenuInfo(child, longPressPosition, longPressId);
			handled = super.showContextMenuForChild(this);
		}
		if (handled) {
			performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		}
		return handled;
	}

	@Override
	protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return contextMenuInfo;
	}

	/**
	 * Measures and places the present children again, column by column from each column's top;
	 * with queryAdapter the adapter binds each child again first.
	 */
	public void layoutChildren(boolean queryAdapter) {
		final int childCount = getChildCount();
		if (childCount == 0 || itemTops == null) {
			return;
		}
		// The loop works on a copy, so itemTops keep the column starts while each child is stacked
		// below the one before it in its column; this needs children in position order.
		final int[] tops = itemTops.clone();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (queryAdapter && adapter != null) {
				// The adapter may bind into the same view or return another one. A new view takes
				// the old child's index and copies its position, view type, column and id, so the
				// layout state stays consistent.
				View bound = adapter.getView(lp.position, child, this);
				if (bound != child) {
					removeViewsInLayout(i, 1);
					ViewGroup.LayoutParams blp = bound.getLayoutParams();
					LayoutParams nlp = blp instanceof LayoutParams ? (LayoutParams) blp
							: blp != null ? new LayoutParams(blp) : generateDefaultLayoutParams();
					nlp.position = lp.position;
					nlp.viewType = lp.viewType;
					nlp.column = lp.column;
					nlp.id = lp.id;
					addViewInLayout(bound, i, nlp);
					child = bound;
					lp = nlp;
				}
			}
			measureItem(child, lp);
			final int col = lp.column;
			final int top = tops[col];
			final int height = child.getMeasuredHeight();
			final int left = columnLeft(col);
			child.layout(left, getPaddingTop() + top, left + child.getMeasuredWidth(),
					getPaddingTop() + top + height);
			tops[col] = top + height;
			// itemBottoms follow the re-measured heights, so later fills start from the new column
			// ends.
			itemBottoms[col] = tops[col];
			recordLayout(lp.position, col, height, lp.id);
		}
		invalidate();
	}

	public void positionSelector(int position, View sel) {
		// Only sel's bounds are kept; dispatchDraw draws the selector there while the grid is
		// pressed.
		selectorRect.set(sel.getLeft(), sel.getTop(), sel.getRight(), sel.getBottom());
		invalidate();
	}

	// ---- accessors for the extracted helper classes ----

	public static void setDataChanged(StaggeredGridView grid, boolean changed) {
		grid.dataChanged = changed;
	}

	public static boolean isDataChanged(StaggeredGridView grid) {
		return grid.dataChanged;
	}

	public static void setItemCount(StaggeredGridView grid, int count) {
		grid.itemCount = count;
	}

	public static int getItemCount(StaggeredGridView grid) {
		return grid.itemCount;
	}

	public static ListAdapter getAdapter(StaggeredGridView grid) {
		return grid.adapter;
	}

	public static StaggeredGridRecycler getRecycler(StaggeredGridView grid) {
		return grid.recycler;
	}

	public static boolean hasStableIds(StaggeredGridView grid) {
		return grid.hasStableIds;
	}

	public static SparseArray<LayoutRecord> getLayoutRecords(StaggeredGridView grid) {
		return grid.layoutRecords;
	}

	public static void recycleAllViews(StaggeredGridView grid) {
		grid.recycleAll();
	}

	public static int getColumnCount(StaggeredGridView grid) {
		return grid.columnCount;
	}

	public static int[] getItemTops(StaggeredGridView grid) {
		// ensureColumns runs first, so helpers get arrays sized to columnCount. The live arrays
		// are returned, so a helper's writes change the layout state directly.
		grid.ensureColumns();
		return grid.itemTops;
	}

	public static int[] getItemBottoms(StaggeredGridView grid) {
		grid.ensureColumns();
		return grid.itemBottoms;
	}

	public static int getFirstPosition(StaggeredGridView grid) {
		return grid.firstPosition;
	}

	public static void setFirstPosition(StaggeredGridView grid, int position) {
		grid.firstPosition = position;
	}

	public static long getFirstAdapterId(StaggeredGridView grid) {
		return grid.firstAdapterId;
	}

	public static int[] getRestoreOffsets(StaggeredGridView grid) {
		return grid.restoreOffsets;
	}

	public static int getMotionPosition(StaggeredGridView grid) {
		return grid.motionPosition;
	}

	public static int getTouchMode(StaggeredGridView grid) {
		return grid.touchMode;
	}

	public static void setTouchMode(StaggeredGridView grid, int mode) {
		grid.touchMode = mode;
	}

	public static int getAttachCount(StaggeredGridView grid) {
		return grid.attachCount;
	}

	public static StaggeredGridLongPressRunnable getPendingCheckForLongPress(StaggeredGridView grid) {
		return grid.pendingCheckForLongPress;
	}

	public static void setPendingCheckForLongPress(StaggeredGridView grid,
			StaggeredGridLongPressRunnable runnable) {
		grid.pendingCheckForLongPress = runnable;
	}

	// ---- measure and layout ----

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the size the parent offers, and an UNSPECIFIED dimension falls back to the
		// suggested minimum. Children are measured later, during layout, by measureItem.
		final int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthMeasureSpec);
		final int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
				? getSuggestedMinimumHeight() : MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The bounds passed in are ignored; populate reads getWidth and getHeight itself.
		populate();
	}

	private void ensureColumns() {
		// New zeroed arrays replace missing ones or ones sized for another column count.
		if (itemTops == null || itemTops.length != columnCount) {
			itemTops = new int[columnCount];
			itemBottoms = new int[columnCount];
		}
	}

	private int getContentHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	/**
	 * The division is integer. Width 720 with 10 px padding on each side gives (720 - 20) / 2 =
	 * 350, so column 1 starts at 10 + 350 = 360.
	 */
	private int getColumnWidth() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / columnCount;
	}

	private int columnLeft(int col) {
		return getPaddingLeft() + col * getColumnWidth();
	}

	private void populate() {
		// There is nothing to fill until a layout has given the view a size.
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		ensureColumns();
		if (adapter == null) {
			// With no adapter, every child goes back to the recycler.
			recycleAll();
			return;
		}
		final int colWidth = getColumnWidth();
		if (dataChanged || colWidth != lastColumnWidth) {
			// Everything is laid out again from the first position, each column starting where it
			// stood (or at the restored offsets).
			recycleAll();
			// The data shrank past the old start, for example firstPosition 30 after the count
			// fell to 10. The grid then restarts at position 0 with every column at the top.
			if (firstPosition >= itemCount) {
				firstPosition = 0;
				Arrays.fill(itemTops, 0);
				restoreOffsets = null;
			}
			// Restored offsets win only when they are sized for this column count; otherwise the
			// current column tops are kept, so the first row stays where it was.
			final int[] starts = restoreOffsets != null && restoreOffsets.length == columnCount
					? restoreOffsets : itemTops;
			for (int i = 0; i < columnCount; i++) {
				itemTops[i] = starts[i];
				itemBottoms[i] = starts[i];
			}
			restoreOffsets = null;
			lastColumnWidth = colWidth;
		}
		// After a full relayout no children remain, so this fills from firstPosition; otherwise it
		// extends below the last child. fillUp then covers gaps above, moving firstPosition back.
		fillDown(firstPosition + getChildCount(), 0);
		fillUp(firstPosition - 1, 0);
		dataChanged = false;
		// fillUp may have moved firstPosition, so the id is read at its current value.
		firstAdapterId = itemCount > 0 ? adapter.getItemId(firstPosition) : -1;
		invokeOnItemScrollListener();
	}

	private void fillDown(int fromPosition, int overhang) {
		// Filling continues while the shortest column ends above the limit, so every column
		// reaches the limit or the items run out. overhang adds room below the bottom: content
		// height 800 with overhang 30 fills each column to at least 830.
		final int limit = getContentHeight() + overhang;
		int position = fromPosition;
		while (position < itemCount && minOf(itemBottoms) < limit) {
			final View child = obtainView(position);
			final LayoutParams lp = (LayoutParams) child.getLayoutParams();
			final int col = columnFor(position, true);
			lp.column = col;
			// Appended at the end, which keeps children in position order.
			addViewInLayout(child, -1, lp);
			measureItem(child, lp);
			final int top = itemBottoms[col];
			final int height = child.getMeasuredHeight();
			final int left = columnLeft(col);
			child.layout(left, getPaddingTop() + top, left + child.getMeasuredWidth(),
					getPaddingTop() + top + height);
			itemBottoms[col] = top + height;
			recordLayout(position, col, height, lp.id);
			position++;
		}
	}

	private void fillUp(int fromPosition, int overhang) {
		int position = fromPosition;
		// The loop runs while any column top lies below -overhang, meaning some column still has a
		// gap above the fill line.
		while (position >= 0 && maxOf(itemTops) > -overhang) {
			final View child = obtainView(position);
			final LayoutParams lp = (LayoutParams) child.getLayoutParams();
			final int col = columnFor(position, false);
			lp.column = col;
			// Inserted at index 0 to keep child order equal to position order; firstPosition is
			// lowered with each item.
			addViewInLayout(child, 0, lp);
			measureItem(child, lp);
			final int bottom = itemTops[col];
			final int height = child.getMeasuredHeight();
			final int left = columnLeft(col);
			child.layout(left, getPaddingTop() + bottom - height, left + child.getMeasuredWidth(),
					getPaddingTop() + bottom);
			itemTops[col] = bottom - height;
			recordLayout(position, col, height, lp.id);
			firstPosition = position;
			position--;
		}
	}

	/**
	 * An item keeps the column it was first laid out in; a new one goes to the shortest column
	 * when filling down, or to the column whose top is lowest when filling up.
	 */
	private int columnFor(int position, boolean down) {
		final LayoutRecord rec = layoutRecords.get(position);
		// A recorded column out of range, such as one from a saved state, is ignored.
		if (rec != null && rec.column >= 0 && rec.column < columnCount) {
			return rec.column;
		}
		int col = 0;
		for (int i = 1; i < columnCount; i++) {
			// Ties keep the lower column index. Bottoms {500, 420} send a new item down into
			// column 1, and tops {-100, -30} send an item up into column 1, which has the most
			// room above.
			if (down ? itemBottoms[i] < itemBottoms[col] : itemTops[i] > itemTops[col]) {
				col = i;
			}
		}
		return col;
	}

	private void recordLayout(int position, int col, int height, long id) {
		LayoutRecord rec = layoutRecords.get(position);
		if (rec == null) {
			rec = new LayoutRecord(null);
			layoutRecords.put(position, rec);
		}
		rec.column = col;
		rec.height = height;
		// span is always 1 here; every item occupies a single column.
		rec.span = 1;
		rec.itemId = id;
	}

	private void measureItem(View child, LayoutParams lp) {
		final int widthSpec = MeasureSpec.makeMeasureSpec(getColumnWidth(), MeasureSpec.EXACTLY);
		// The width is always exactly the column width. A positive height is forced exactly, but
		// WRAP_CONTENT and MATCH_PARENT are negative constants, so such a child picks its own
		// height.
		final int heightSpec = lp.height > 0
				? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightSpec);
	}

	private View obtainView(int position) {
		// A transient view held for this position is reused as it is; otherwise the adapter binds
		// into a scrap view of the same type, or into null.
		View view = recycler.getTransientView(position);
		final int viewType = adapter.getItemViewType(position);
		if (view == null) {
			// Negative view types never take scrap, and recycleView never gives them any, so such
			// views are never reused.
			final View scrap = viewType >= 0 ? recycler.getScrapView(viewType) : null;
			view = adapter.getView(position, scrap, this);
		}
		final ViewGroup.LayoutParams vlp = view.getLayoutParams();
		final LayoutParams lp;
		// Foreign layout params are wrapped so position, type and id can be stored on the view;
		// callers cast the result to this class.
		if (vlp == null) {
			lp = generateDefaultLayoutParams();
		} else if (vlp instanceof LayoutParams) {
			lp = (LayoutParams) vlp;
		} else {
			lp = new LayoutParams(vlp);
		}
		lp.position = position;
		lp.viewType = viewType;
		lp.id = adapter.getItemId(position);
		view.setLayoutParams(lp);
		return view;
	}

	private void recycleView(View child) {
		final LayoutParams lp = (LayoutParams) child.getLayoutParams();
		if (lp.viewType >= 0) {
			recycler.addScrapView(child);
		}
	}

	private void recycleAll() {
		final int childCount = getChildCount();
		// Children are copied first because removeAllViewsInLayout empties the list that
		// getChildAt reads.
		final View[] children = new View[childCount];
		for (int i = 0; i < childCount; i++) {
			children[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		for (View child : children) {
			recycleView(child);
		}
	}

	// ---- scrolling ----

	/**
	 * Moves the content by deltaY (positive shows earlier items), filling and recycling children.
	 * Returns false when an end stopped the move short.
	 */
	private boolean trackMotionScroll(int deltaY) {
		if (getChildCount() == 0 || deltaY == 0 || itemTops == null) {
			return false;
		}
		final int allowed;
		if (deltaY > 0) {
			// Children are first filled past the edge by deltaY so the move has content to reveal;
			// only after that is the allowed distance known.
			fillUp(firstPosition - 1, deltaY);
			// At position 0 the move stops where the highest column top meets the padding. With
			// tops {-10, -20} and deltaY 30, allowed is 20, so the content moves 20 and the method
			// returns false.
			allowed = firstPosition == 0 ? Math.max(0, -minOf(itemTops)) : deltaY;
		} else {
			fillDown(firstPosition + getChildCount(), -deltaY);
			// Once the last item is placed, the move stops where the lowest column bottom meets
			// the content bottom.
			allowed = firstPosition + getChildCount() >= itemCount
					? Math.max(0, maxOf(itemBottoms) - getContentHeight()) : -deltaY;
		}
		final int moveBy = Math.min(Math.abs(deltaY), allowed);
		if (moveBy != 0) {
			offsetChildren(deltaY > 0 ? moveBy : -moveBy);
			// After the move, children that left are recycled and the gaps are filled without
			// overhang, so only visible rows stay.
			recycleOffscreenViews();
			fillDown(firstPosition + getChildCount(), 0);
			fillUp(firstPosition - 1, 0);
			if (itemCount > 0) {
				firstAdapterId = adapter.getItemId(firstPosition);
			}
			awakenScrollBars();
		}
		invokeOnItemScrollListener();
		// The drag and fling callers read false as having hit an end.
		return moveBy == Math.abs(deltaY);
	}

	private void offsetChildren(int offset) {
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			getChildAt(i).offsetTopAndBottom(offset);
		}
		// Column edges move with the children, so itemTops and itemBottoms keep matching the child
		// positions.
		for (int i = 0; i < columnCount; i++) {
			itemTops[i] += offset;
			itemBottoms[i] += offset;
		}
		selectorRect.offset(0, offset);
		invalidate();
	}

	/**
	 * Recycles children that lie wholly outside the content area, from the first and from the last
	 * child on. A child that is the last of its column stays, so each column keeps the child its
	 * top and bottom are read from.
	 */
	private void recycleOffscreenViews() {
		final int height = getContentHeight();
		final int paddingTop = getPaddingTop();
		while (getChildCount() > 1) {
			final View child = getChildAt(0);
			final int col = ((LayoutParams) child.getLayoutParams()).column;
			// Child 0 is removed only when it ends at or above the top padding and its column has
			// a later child; that child's top becomes the column's new itemTops.
			if (child.getBottom() - paddingTop > 0 || columnTop(col, 1) == Integer.MAX_VALUE) {
				break;
			}
			itemTops[col] = columnTop(col, 1);
			removeViewsInLayout(0, 1);
			recycleView(child);
			firstPosition++;
		}
		while (getChildCount() > 1) {
			final int last = getChildCount() - 1;
			final View child = getChildAt(last);
			final int col = ((LayoutParams) child.getLayoutParams()).column;
			// This mirrors the loop above for the last child. It is removed when it starts at or
			// below the content bottom, and its column's itemBottoms falls to the lowest earlier
			// child.
			if (child.getTop() - paddingTop < height || columnBottom(col, last) == Integer.MIN_VALUE) {
				break;
			}
			itemBottoms[col] = columnBottom(col, last);
			removeViewsInLayout(last, 1);
			recycleView(child);
		}
	}

	/**
	 * Highest top among the children of a column from child index from on.
	 */
	private int columnTop(int col, int from) {
		// The result is MAX_VALUE when the column has no such child, and the caller then keeps the
		// child.
		int top = Integer.MAX_VALUE;
		for (int i = from; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			if (((LayoutParams) child.getLayoutParams()).column == col) {
				top = Math.min(top, child.getTop() - getPaddingTop());
			}
		}
		return top;
	}

	/**
	 * Lowest bottom among the children of a column before child index end.
	 */
	private int columnBottom(int col, int end) {
		// The result is MIN_VALUE when no earlier child is in the column.
		int bottom = Integer.MIN_VALUE;
		for (int i = 0; i < end; i++) {
			final View child = getChildAt(i);
			if (((LayoutParams) child.getLayoutParams()).column == col) {
				bottom = Math.max(bottom, child.getBottom() - getPaddingTop());
			}
		}
		return bottom;
	}

	@Override
	public void computeScroll() {
		// Only a fling in progress advances here; in any other mode the call does nothing.
		if (touchMode != TOUCH_MODE_FLINGING) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			final int y = scroller.getCurrentY();
			// The fling started at y 0, so each frame moves by the change since the previous
			// frame.
			final int dy = y - lastFlingY;
			lastFlingY = y;
			// A frame with no change still counts as moved, while a move cut short by an end stops
			// the fling.
			final boolean moved = dy == 0 || trackMotionScroll(dy);
			if (moved && !scroller.isFinished()) {
				ViewCompat.postInvalidateOnAnimation(this);
				return;
			}
			scroller.abortAnimation();
		}
		// Reached once the scroller has finished or was aborted: the grid goes idle and reports
		// it.
		touchMode = TOUCH_MODE_IDLE;
		reportScrollStateChange(SCROLL_STATE_IDLE);
	}

	@Override
	protected int computeVerticalScrollExtent() {
		// The scroll bar counts items, not pixels. With 100 items, 8 children and firstPosition
		// 40, the thumb spans 8% of the track and starts at 40%.
		return getChildCount();
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return firstPosition;
	}

	@Override
	protected int computeVerticalScrollRange() {
		return itemCount;
	}

	private void invokeOnItemScrollListener() {
		if (onScrollListener != null) {
			// Passes the first visible position, the visible count and the total count.
			onScrollListener.onScroll(this, firstPosition, getChildCount(), itemCount);
		}
	}

	private void reportScrollStateChange(int state) {
		if (state != scrollState) {
			scrollState = state;
			if (onScrollListener != null) {
				onScrollListener.onScrollStateChanged(this, state);
			}
		}
	}

	// ---- touch ----

	private int pointToPosition(int x, int y) {
		final Rect frame = new Rect();
		// Children are checked from the last back, so a later one wins where bounds overlap; the
		// index maps to a position because child order follows position order.
		for (int i = getChildCount() - 1; i >= 0; i--) {
			final View child = getChildAt(i);
			if (child.getVisibility() == View.VISIBLE) {
				child.getHitRect(frame);
				if (frame.contains(x, y)) {
					return firstPosition + i;
				}
			}
		}
		return AdapterView.INVALID_POSITION;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The tracker is shared with onTouchEvent and created on demand; recycleVelocityTracker
		// releases it when a gesture ends.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			velocityTracker.clear();
			scroller.abortAnimation();
			lastTouchY = ev.getY();
			activePointerId = ev.getPointerId(0);
			touchRemainderY = 0;
			// A touch during a fling catches it: the fling was aborted above, and the gesture is
			// taken as a drag.
			if (touchMode == TOUCH_MODE_FLINGING) {
				touchMode = TOUCH_MODE_DRAGGING;
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE: {
			final int index = ev.findPointerIndex(activePointerId);
			if (index < 0) {
				return false;
			}
			final float dy = ev.getY(index) - lastTouchY + touchRemainderY;
			// The gesture is taken once travel passes the slop, and the part beyond it is kept.
			// With slop 8 and dy 12, 4 is kept and onTouchEvent adds it to its first move.
			if (Math.abs(dy) > touchSlop) {
				startDragging();
				touchRemainderY = dy > 0 ? dy - touchSlop : dy + touchSlop;
				lastTouchY = ev.getY(index);
				return true;
			}
			break;
		}
		}
		return false;
	}

	private void startDragging() {
		touchMode = TOUCH_MODE_DRAGGING;
		removeCallbacks(pendingCheckForTap);
		removeCallbacks(pendingCheckForLongPress);
		setPressed(false);
		// The index is motionPosition - firstPosition; for a position with no child here
		// getChildAt returns null, and that case is skipped.
		final View motionView = getChildAt(motionPosition - firstPosition);
		if (motionView != null) {
			motionView.setPressed(false);
		}
		selectorRect.setEmpty();
		reportScrollStateChange(SCROLL_STATE_TOUCH_SCROLL);
		// Keeps the parent from taking the gesture while the grid drags.
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN: {
			velocityTracker.clear();
			scroller.abortAnimation();
			lastTouchY = ev.getY();
			activePointerId = ev.getPointerId(0);
			touchRemainderY = 0;
			if (touchMode == TOUCH_MODE_FLINGING) {
				touchMode = TOUCH_MODE_DRAGGING;
				break;
			}
			// Only an enabled item starts a tap; a touch elsewhere stays idle and can still
			// scroll.
			final int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			motionPosition = position;
			if (position != AdapterView.INVALID_POSITION && adapter != null
					&& adapter.isEnabled(position)) {
				touchMode = TOUCH_MODE_DOWN;
				if (pendingCheckForTap == null) {
					pendingCheckForTap = new StaggeredGridTapRunnable(this);
				}
				// The tap check runs after the tap timeout unless a drag, cancel or lift removes
				// it first.
				postDelayed(pendingCheckForTap, ViewConfiguration.getTapTimeout());
			} else {
				touchMode = TOUCH_MODE_IDLE;
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			final int index = ev.findPointerIndex(activePointerId);
			// Moves from a pointer that is no longer present are not handled.
			if (index < 0) {
				return false;
			}
			final float y = ev.getY(index);
			float dy = y - lastTouchY + touchRemainderY;
			// The slop is subtracted once, when dragging starts, so the content does not jump by
			// it.
			if (touchMode != TOUCH_MODE_DRAGGING && Math.abs(dy) > touchSlop) {
				startDragging();
				dy += dy > 0 ? -touchSlop : touchSlop;
			}
			if (touchMode == TOUCH_MODE_DRAGGING) {
				// Whole pixels are applied and the fraction is carried. For dy 12.7 with slop 8,
				// the value becomes 4.7, the content moves 4 and 0.7 is kept.
				final int deltaY = (int) dy;
				touchRemainderY = dy - deltaY;
				lastTouchY = y;
				trackMotionScroll(deltaY);
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
			// A cancel undoes the press state and the pending callbacks without clicking.
			touchMode = TOUCH_MODE_IDLE;
			removeCallbacks(pendingCheckForTap);
			removeCallbacks(pendingCheckForLongPress);
			setPressed(false);
			final View motionView = getChildAt(motionPosition - firstPosition);
			if (motionView != null) {
				motionView.setPressed(false);
			}
			selectorRect.setEmpty();
			reportScrollStateChange(SCROLL_STATE_IDLE);
			recycleVelocityTracker();
			break;
		case MotionEvent.ACTION_UP: {
			if (touchMode == TOUCH_MODE_DRAGGING) {
				// Velocity is in pixels per second, capped at the maximum; a positive value means
				// the finger moved down, which matches the sign trackMotionScroll uses.
				velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
				final float velocity = velocityTracker.getYVelocity(activePointerId);
				if (Math.abs(velocity) > flingVelocity) {
					touchMode = TOUCH_MODE_FLINGING;
					lastFlingY = 0;
					// The limits are unbounded; trackMotionScroll stops the fling at either end.
					scroller.fling(0, 0, 0, (int) velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
					reportScrollStateChange(SCROLL_STATE_FLING);
					ViewCompat.postInvalidateOnAnimation(this);
				} else {
					touchMode = TOUCH_MODE_IDLE;
					reportScrollStateChange(SCROLL_STATE_IDLE);
				}
			} else if (touchMode == TOUCH_MODE_DOWN || touchMode == TOUCH_MODE_TAP
					|| touchMode == TOUCH_MODE_DONE_WAITING) {
				// Any pending-tap mode lifts into onTapUp; a drag or an idle touch never clicks.
				onTapUp();
			}
			recycleVelocityTracker();
			break;
		}
		}
		// Every event is consumed so the rest of the gesture keeps arriving here.
		return true;
	}

	/**
	 * A finger lifted on an item: shows the press for a moment when the tap was quick, then clicks.
	 */
	private void onTapUp() {
		final int position = motionPosition;
		final View child = getChildAt(position - firstPosition);
		// An item with focusable content handles its own touches, so the grid makes no click.
		if (child == null || child.hasFocusable()) {
			touchMode = TOUCH_MODE_REST;
			return;
		}
		if (touchMode != TOUCH_MODE_DOWN) {
			child.setPressed(false);
		}
		if (performClick == null) {
			performClick = new StaggeredGridPerformClickRunnable(this, null);
		}
		// performClick is reused, and its position and token are set before it runs now or later.
		performClick.position = position;
		performClick.saveToken();
		// For DOWN or TAP, the pending check of that mode is removed, the item is shown pressed,
		// and StaggeredGridPressReset is posted with the child and performClick to run after the
		// pressed-state duration.
		if (touchMode == TOUCH_MODE_DOWN || touchMode == TOUCH_MODE_TAP) {
			removeCallbacks(touchMode == TOUCH_MODE_DOWN ? pendingCheckForTap : pendingCheckForLongPress);
			// When the data has changed, positions may no longer match the items, so no click is
			// made.
			if (!dataChanged) {
				touchMode = TOUCH_MODE_TAP;
				child.setPressed(true);
				setPressed(true);
				positionSelector(position, child);
				refreshDrawableState();
				if (selector != null) {
					final Drawable d = selector.getCurrent();
					if (d instanceof TransitionDrawable) {
						((TransitionDrawable) d).resetTransition();
					}
				}
				// A reset still pending from an earlier tap is replaced by this one.
				if (touchModeReset != null) {
					removeCallbacks(touchModeReset);
				}
				touchModeReset = new StaggeredGridPressReset(this, child, performClick);
				postDelayed(touchModeReset, ViewConfiguration.getPressedStateDuration());
			} else {
				touchMode = TOUCH_MODE_REST;
			}
		} else {
			// Any other pending-tap mode clicks right away.
			touchMode = TOUCH_MODE_REST;
			setPressed(false);
			if (!dataChanged) {
				performClick.run();
			}
		}
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	// ---- drawing ----

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The selector is drawn after the children so it lies over the pressed item, and only
		// while the grid is pressed.
		if (selector != null && isPressed() && !selectorRect.isEmpty()) {
			selector.setBounds(selectorRect);
			selector.draw(canvas);
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (selector != null) {
			selector.setState(getDrawableState());
		}
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Lets the selector's own invalidations redraw this view.
		return who == selector || super.verifyDrawable(who);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attachCount++;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Posted callbacks and the fling stop on detach so none of them runs against a detached
		// view.
		removeCallbacks(pendingCheckForTap);
		removeCallbacks(pendingCheckForLongPress);
		removeCallbacks(touchModeReset);
		scroller.abortAnimation();
	}

	// ---- layout params ----

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		// Items default to wrap-content height. The width is set to MATCH_PARENT, but measureItem
		// always applies the column width.
		return new LayoutParams(LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
		return new LayoutParams(lp);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
		// ViewGroup converts any other params type through generateLayoutParams when a view is
		// added.
		return lp instanceof LayoutParams;
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	// ---- saved state ----

	@Override
	public Parcelable onSaveInstanceState() {
		// Saves the start position, its id, each column's top, and the column of every item up to
		// the last child.
		final SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.position = firstPosition;
		ss.firstId = firstAdapterId;
		ss.topOffsets = itemTops != null ? itemTops.clone() : new int[columnCount];
		final int last = firstPosition + getChildCount();
		final ColMap map = new ColMap(last);
		// Positions never laid out are stored as -1 and skipped on restore.
		for (int i = 0; i < last; i++) {
			final LayoutRecord rec = layoutRecords.get(i);
			map.columns[i] = rec != null ? rec.column : -1;
		}
		ss.mapping = new ArrayList<ColMap>();
		ss.mapping.add(map);
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		final SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// A full relayout is forced; populate then starts at the saved position, using the saved
		// column tops when their count still matches.
		dataChanged = true;
		firstPosition = ss.position;
		firstAdapterId = ss.firstId;
		restoreOffsets = ss.topOffsets;
		layoutRecords.clear();
		if (ss.mapping != null) {
			for (ColMap map : ss.mapping) {
				for (int i = 0; i < map.columns.length; i++) {
					// Only the columns come back; recordLayout fills in the heights when the items
					// are laid out again.
					if (map.columns[i] >= 0) {
						final LayoutRecord rec = new LayoutRecord(null);
						rec.column = map.columns[i];
						rec.span = 1;
						layoutRecords.put(i, rec);
					}
				}
			}
		}
		requestLayout();
	}

	/**
	 * Per-item layout data: the adapter position, view type, column and item id.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		/**
		 * Set to 1 and not changed in this class.
		 */
		public int span = 1;
		public int position;
		public int viewType;
		public int column;
		public long id = -1;

		public LayoutParams(int height) {
			super(MATCH_PARENT, height);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			width = MATCH_PARENT;
		}

		public LayoutParams(ViewGroup.LayoutParams other) {
			super(other);
			width = MATCH_PARENT;
		}
	}

	/**
	 * The column of each item from position 0 on, kept across a saved state (-1: not laid out).
	 */
	public static class ColMap implements Parcelable {
		public static final Parcelable.Creator<ColMap> CREATOR = new StaggeredGridColMapCreator();

		/**
		 * The index is the adapter position and the value is the column, or -1.
		 */
		int[] columns;

		ColMap(int size) {
			columns = new int[size];
		}

		private ColMap(Parcel in) {
			columns = in.createIntArray();
		}

		/**
		 * The second argument is ignored; it only selects this public constructor.
		 */
		public ColMap(Parcel in, ColMap other) {
			this(in);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			// Written with the same int-array format that the Parcel constructor reads back.
			out.writeIntArray(columns);
		}
	}

	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator<SavedState> CREATOR = new StaggeredGridSavedStateCreator();

		long firstId = -1;
		int position;
		int[] topOffsets;
		ArrayList<ColMap> mapping;

		SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			// Reads must follow the order of writeToParcel: firstId, position, topOffsets, then
			// mapping.
			super(in);
			firstId = in.readLong();
			position = in.readInt();
			topOffsets = in.createIntArray();
			mapping = in.createTypedArrayList(ColMap.CREATOR);
		}

		/**
		 * The second argument is ignored; it only selects this public constructor.
		 */
		public SavedState(Parcel in, SavedState other) {
			this(in);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeLong(firstId);
			out.writeInt(position);
			out.writeIntArray(topOffsets);
			out.writeTypedList(mapping);
		}
	}

	/**
	 * An empty array gives MAX_VALUE; the column arrays here hold columnCount entries.
	 */
	private static int minOf(int[] values) {
		int min = Integer.MAX_VALUE;
		for (int v : values) {
			min = Math.min(min, v);
		}
		return min;
	}

	private static int maxOf(int[] values) {
		int max = Integer.MIN_VALUE;
		for (int v : values) {
			max = Math.max(max, v);
		}
		return max;
	}
}
