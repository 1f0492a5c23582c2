/*
 * Caches the views of one ranking row so RankingAdapter can rebind a recycled row without looking
 * them up again; it is stored as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.views.CircleImageView;

class RankViewHolder3 {
	public TextView rank;
	public CircleImageView avatar;
	public ImageView medal;
	public TextView userName;
	public TextView signature;
	public TextView address;
	public TextView label;
	public TextView duration;
	final RankingAdapter adapter;

	RankViewHolder3(RankingAdapter adapter) {
		this.adapter = adapter;
	}
}
