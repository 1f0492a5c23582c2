/*
 * Caches a filter row's name TextView in the view tag so rebinding skips findViewById.
 */
package unnamed;

import android.widget.TextView;

class FilterViewHolder {
	final FilterListAdapter adapter;
	TextView nameView;

	FilterViewHolder(FilterListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
