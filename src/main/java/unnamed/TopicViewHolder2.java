/*
 * Caches a recommended-topic row's image, title and content views for TopicAdapter2.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class TopicViewHolder2 {

    ImageView image;

    TextView title;

    TextView content;

    final TopicAdapter2 adapter;

    TopicViewHolder2(TopicAdapter2 adapter) {
        this.adapter = adapter;
    }
}
