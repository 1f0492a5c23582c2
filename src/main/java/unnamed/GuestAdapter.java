/*
 * Binds a list of guestBean entries to ranking rows. getView inflates a row once and caches its
 * views in a GuestViewHolder stored as the view's tag. On each call it fills the rank, name,
 * signature, batting count and avatar from the entry at that position. The first row also shows a
 * crown image.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.guestBean;
import com.example.kulangxiaoyu.views.CircleImageView;
import com.lidroid.xutils.HttpUtils;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GuestAdapter extends BaseAdapter {

    /**
     * The list is held by reference, not copied; getCount and getView read it directly.
     */
    List<guestBean> guests;

    Context context;

    HttpUtils http;

    public GuestAdapter(Context context, List<guestBean> guests) {
        super();
        this.context = context;
        this.guests = guests;
        http = new HttpUtils();
    }

    @Override
    public int getCount() {
        return guests.size();
    }

    @Override
    public Object getItem(int position) {
        return guests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuestViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_list_guest_item2, null);
            holder = new GuestViewHolder();
            holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.layout_guest_row);
            holder.rankText = (TextView) convertView.findViewById(R.id.text_guest_rank_index);
            holder.nameText = (TextView) convertView.findViewById(R.id.text_name);
            holder.signatureText = (TextView) convertView.findViewById(R.id.text_response_content);
            holder.extraText = (TextView) convertView.findViewById(R.id.text_guest_extra);
            holder.battingText = (TextView) convertView.findViewById(R.id.text_guest_battingtimes);
            // Only for map types M1, M4 and M5 is the batting text passed to
            // StyleUtils.setTextColor2, with a name built from "white_f_" plus the lowercased
            // type; for M4 that is white_f_m4. This runs only when a row is first inflated, so
            // recycled rows keep whatever was set then.
            if (MyApplication.getInstance().mapType.contentEquals("M1")
                    || MyApplication.getInstance().mapType.contentEquals("M4")
                    || MyApplication.getInstance().mapType.contentEquals("M5")) {
                StyleUtils.setTextColor2(context, "white_f_" + MyApplication.getInstance().mapType.toLowerCase(),
                        holder.battingText);
            }

            holder.detailText = (TextView) convertView.findViewById(R.id.text_guest_more_info);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.cimg_user_avatar);
            holder.crownImage = (ImageView) convertView.findViewById(R.id.img_guest_crown);
            convertView.setTag(holder);

        } else {
            holder = (GuestViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row may come from position 0 with
        // the crown showing.
        if (position == 0) {
            holder.crownImage.setVisibility(View.VISIBLE);
        } else {
            holder.crownImage.setVisibility(View.GONE);
        }
        // Ranks are one-based: position 0 shows 1.
        holder.rankText.setText(Integer.toString(position + 1));
        holder.nameText.setText(guests.get(position).UserName);

        holder.signatureText.setText(guests.get(position).Signature);
        holder.battingText.setText(guests.get(position).TotalBatting);
        // The default avatar is set before the load so that a recycled row does not keep the
        // previous entry's picture while ImageLoader fetches the new one.
        holder.avatar.setImageResource(R.drawable.img_default_avatar);
        ImageLoader.getInstance().displayImage(guests.get(position).Icon, holder.avatar);
        return convertView;
    }

}
