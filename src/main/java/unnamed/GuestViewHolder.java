/*
 * Holds the views found in one guest row so that GuestAdapter can reuse them through the row's tag
 * instead of looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.views.CircleImageView;

class GuestViewHolder {
    RelativeLayout rowLayout;
    TextView rankText;
    TextView nameText;
    TextView signatureText;
    TextView extraText;
    TextView battingText;
    TextView detailText;
    CircleImageView avatar;
    ImageView crownImage;

}
