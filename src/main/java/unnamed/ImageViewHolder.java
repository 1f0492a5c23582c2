/*
 * Keeps an ImageAdapter cell's image view, stored as the cell's tag.
 */
package unnamed;

import android.widget.ImageView;

class ImageViewHolder {
    ImageView image;
}
