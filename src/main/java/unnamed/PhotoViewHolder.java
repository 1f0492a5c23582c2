/*
 * Holds a photo group row's cover, name and count views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** ListView ViewHolder */
class PhotoViewHolder {
	ImageView avatar;
	TextView nameText;
	TextView countText;
}
