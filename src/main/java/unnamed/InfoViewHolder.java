/*
 * Caches the four text views of an InfoItemAdapter row; altValueView is used only by row 0.
 */
package unnamed;

import android.widget.TextView;

class InfoViewHolder {
    public TextView titleView;
    public TextView valueView;
    public TextView altValueView;
    public TextView descView;
    final InfoItemAdapter adapter;

    InfoViewHolder(InfoItemAdapter adapter) {
        this.adapter = adapter;
    }
}
