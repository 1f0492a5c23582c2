/*
 * Caches an entry row's image, title and description views for SportGuideAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class SportGuideViewHolder {

    ImageView image;

    TextView title;

    TextView describe;

    final SportGuideAdapter adapter;

    SportGuideViewHolder(SportGuideAdapter adapter) {
        this.adapter = adapter;
    }
}
