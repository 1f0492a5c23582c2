package com.shizhefei.view.indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import unnamed.ScrollBarParams;
import unnamed.ScrollIndicatorCallbacks;

/**
 * Stand-in for ViewPagerIndicator's ScrollIndicatorView (com.shizhefei.view.indicator; not served
 * by any registry): a horizontally scrolling row of tabs. It asks its adapter once for each tab
 * view, marks the selected tab (View.setSelected), draws the scroll bar under it, moving it across
 * when the selection changes, and tells the item-selected listener when a tab is tapped.
 */
public class ScrollIndicatorView extends HorizontalScrollView {
	private static final int MOVE_DURATION = 200;

	private final LinearLayout tabs;
	private final Rect barBounds = new Rect();
	private ScrollBarParams scrollBar;
	private ScrollIndicatorCallbacks.IndicatorAdapter adapter;
	private ScrollIndicatorCallbacks.OnItemSelectListener listener;
	private int selected;
	/** The bar's place in tabs: 1.5 is half way from the second tab to the third. */
	private float barPosition;
	private ValueAnimator barAnimator;

	public ScrollIndicatorView(Context context) {
		this(context, null);
	}

	public ScrollIndicatorView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollIndicatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setHorizontalScrollBarEnabled(false);
		setFillViewport(true);
		tabs = new LinearLayout(context);
		tabs.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setScrollBar(ScrollBarParams scrollBar) {
		this.scrollBar = scrollBar;
		invalidate();
	}

	/**
	 * Builds the tab views once, from the adapter's count at the time of this call, so later
	 * changes to the adapter's items show only after setAdapter is called again; the library's
	 * indicator instead rebuilds its tabs when its adapter reports a data change.
	 */
	public void setAdapter(ScrollIndicatorCallbacks.IndicatorAdapter adapter) {
		this.adapter = adapter;
		tabs.removeAllViews();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View tab = adapter.getView(i, null, tabs);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					int preSelect = selected;
					setCurrentItem(position, true);
					if (listener != null) {
						listener.onItemSelected(v, position, preSelect);
					}
				}
			});
			if (tab.getLayoutParams() == null) {
				tab.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
			}
			tabs.addView(tab);
		}
		selected = Math.max(0, Math.min(selected, count - 1));
		barPosition = selected;
		markSelected();
	}

	public void setOnItemSelectListener(ScrollIndicatorCallbacks.OnItemSelectListener listener) {
		this.listener = listener;
	}

	public void setCurrentItem(int item, boolean anim) {
		int count = tabs.getChildCount();
		if (count == 0) {
			selected = Math.max(0, item);
			return;
		}
		item = Math.max(0, Math.min(item, count - 1));
		if (barAnimator != null) {
			barAnimator.cancel();
			barAnimator = null;
		}
		selected = item;
		markSelected();
		if (anim && isShown() && barPosition != item) {
			barAnimator = ValueAnimator.ofFloat(barPosition, item);
			barAnimator.setDuration(MOVE_DURATION);
			barAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					barPosition = (Float) animation.getAnimatedValue();
					invalidate();
				}
			});
			barAnimator.start();
		} else {
			barPosition = item;
			invalidate();
		}
		View tab = tabs.getChildAt(item);
		int target = tab.getLeft() - (getWidth() - tab.getWidth()) / 2;
		if (anim) {
			smoothScrollTo(target, 0);
		} else {
			scrollTo(target, 0);
		}
	}

	private void markSelected() {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == selected);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int count = tabs.getChildCount();
		if (scrollBar == null || count == 0) {
			return;
		}
		int from = Math.max(0, Math.min((int) barPosition, count - 1));
		int to = Math.min(from + 1, count - 1);
		float fraction = barPosition - from;
		View fromTab = tabs.getChildAt(from);
		View toTab = tabs.getChildAt(to);
		float tabLeft = fromTab.getLeft() + (toTab.getLeft() - fromTab.getLeft()) * fraction;
		float tabWidth = fromTab.getWidth() + (toTab.getWidth() - fromTab.getWidth()) * fraction;
		int barWidth = scrollBar.getWidth((int) tabWidth);
		int barHeight = scrollBar.getHeight(tabs.getHeight());
		int left = tabs.getLeft() + (int) (tabLeft + (tabWidth - barWidth) / 2);
		// BOTTOM_FLOAT, the only position: along the bottom edge, over the tabs.
		int bottom = tabs.getBottom();
		barBounds.set(left, bottom - barHeight, left + barWidth, bottom);
		scrollBar.draw(canvas, barBounds);
	}
}
