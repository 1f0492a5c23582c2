/*
 * Caches a settings row's icon, title, value text, toggle image and divider; the adapter rebinds
 * all of them for each position.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SettingsViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView value;
    public ImageView toggle;
    View divider;
    final SettingsAdapter adapter;

    SettingsViewHolder(SettingsAdapter adapter) {
        this.adapter = adapter;
    }
}
