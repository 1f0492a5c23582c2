/*
 * Caches the eight child views of one ranking row so getView can rebind them without repeated
 * lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.views.CircleImageView;

class RankViewHolder {
	public TextView rankText;
	public CircleImageView avatar;
	public ImageView rankIcon;
	public TextView nameText;
	public TextView signatureText;
	public TextView addressText;
	public TextView calText;
	public TextView carolineText;
	
}
