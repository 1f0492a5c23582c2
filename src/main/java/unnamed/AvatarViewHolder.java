/*
 * Caches an avatar cell's image, badge and label views to skip repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class AvatarViewHolder {
		ImageView avatar;
		ImageView badge;
		TextView label;
	}
