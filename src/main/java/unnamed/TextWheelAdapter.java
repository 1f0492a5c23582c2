/*
 * Subclasses give the item count and each item's text. getItemView builds or reuses an item view,
 * writes the text, and colours it by comparing its index with the one last passed to
 * onItemChanged. Views come from getView: layout id 0 gives no view, -1 gives a new TextView, and
 * any other id is inflated without attaching it to the parent.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Base adapter of a WheelView whose items are texts: each item is inflated from the item layout
 * and its text is put into the TextView with the text id. The current item is drawn in a darker
 * colour than the others.
 */
public abstract class TextWheelAdapter {
	/** Item layout id meaning "a plain TextView". */
	public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
	/** Layout id meaning "no view". */
	protected static final int NO_RESOURCE = 0;

	public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
	public static final int CURRENT_TEXT_COLOR = 0xFF101010;
	public static final int DEFAULT_TEXT_SIZE = 24;

	protected Context context;
	protected LayoutInflater inflater;

	protected int itemResourceId;
	protected int itemTextResourceId;
	protected int emptyItemResourceId;

	/**
	 * -1 matches no item, so nothing is drawn as current until the wheel reports an index.
	 */
	private int currentIndex = -1;
	/**
	 * Created on the first registration; unregistering before that does nothing.
	 */
	private List<DataSetObserver> observers;

	protected TextWheelAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResourceId = itemResource;
		this.itemTextResourceId = itemTextResource;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	/**
	 * Sets the id of the TextView inside the item layout that shows the text.
	 */
	public void setTextId(int textId) {
		this.itemTextResourceId = textId;
	}

	public View getItemView(int index, View convertView, ViewGroup parent) {
		// Indices outside 0 to count-1 give null, even when a view to reuse was passed.
		if (index >= 0 && index < getItemsCount()) {
			if (convertView == null) {
				convertView = getView(itemResourceId, parent);
			}
			TextView textView = getTextView(convertView, itemTextResourceId);
			if (textView != null) {
				CharSequence text = getItemText(index);
				// Null text is written as empty, so a reused view never keeps the previous item's
				// text.
				if (text == null) {
					text = "";
				}
				textView.setText(text);
				if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
					// The fixed size of 24 sp is forced only on plain TextView items; inflated
					// layouts keep their own size.
					textView.setTextSize(DEFAULT_TEXT_SIZE);
				}
				textView.setTextColor(index == currentIndex ? CURRENT_TEXT_COLOR : DEFAULT_TEXT_COLOR);
			}
			return convertView;
		}
		return null;
	}

	/**
	 * The view shown above the first and below the last item of a wheel that is not cyclic.
	 */
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null) {
			// emptyItemResourceId starts at 0, so this returns null until a subclass sets a
			// layout.
			convertView = getView(emptyItemResourceId, parent);
		}
		return convertView;
	}

	/**
	 * Called by the wheel when its current item changes.
	 */
	public void onItemChanged(int index) {
		currentIndex = index;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		if (observers == null) {
			observers = new LinkedList<DataSetObserver>();
		}
		observers.add(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}

	private TextView getTextView(View view, int textResource) {
		// With text id 0 the item view itself must be a TextView; otherwise no text view is found
		// and the item stays blank.
		if (textResource == NO_RESOURCE && view instanceof TextView) {
			return (TextView) view;
		} else if (textResource != NO_RESOURCE) {
			return (TextView) view.findViewById(textResource);
		}
		return null;
	}

	private View getView(int resource, ViewGroup parent) {
		switch (resource) {
		case NO_RESOURCE:
			return null;
		case TEXT_VIEW_ITEM_RESOURCE:
			return new TextView(context);
		default:
			return inflater.inflate(resource, parent, false);
		}
	}
}
