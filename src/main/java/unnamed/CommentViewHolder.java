/*
 * Caches a comment row's name and content views for CommentAdapter.
 */
package unnamed;

import android.widget.TextView;

class CommentViewHolder {
    TextView name,content;
    final CommentAdapter adapter;
    CommentViewHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }
}
