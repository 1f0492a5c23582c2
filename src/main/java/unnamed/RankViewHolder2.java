/*
 * Caches the rank badge, avatar, medal and five text views of one ranking row, so that
 * RankAdapter2 can rebind a recycled row without lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.views.CircleImageView;

class RankViewHolder2 {

    public TextView rankText;
    public CircleImageView avatar;
    public ImageView medalImage;
    public TextView nameText;
    public TextView signatureText;
    public TextView addressText;
    public TextView labelText;
    public TextView battingTimesText;

}
