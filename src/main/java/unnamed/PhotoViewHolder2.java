/*
 * Caches the image view of one grid cell for PhotoGridAdapter2.
 */
package unnamed;

import android.widget.ImageView;

class PhotoViewHolder2 {
    ImageView image;
}
