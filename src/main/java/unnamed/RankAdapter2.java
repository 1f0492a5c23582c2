/*
 * Binds a ranking list of NumberMyBean.NumberOhterBean entries to rows. The first three positions
 * get a rank badge background and a gold, silver or copper medal instead of a number. From the
 * fourth row on, the rank number is printed and the medal is hidden. Each row also shows avatar,
 * name, signature, address and batting times. updateBeans swaps in a new list and refreshes the
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.NumberMyBean;
import com.example.kulangxiaoyu.views.CircleImageView;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RankAdapter2 extends BaseAdapter {

    private List<NumberMyBean.NumberOhterBean> beans;

    private Context context;

    public RankAdapter2(Context context, List<NumberMyBean.NumberOhterBean> list) {
        super();
        this.context = context;
        beans = list;
    }

    public void updateBeans(List<NumberMyBean.NumberOhterBean> list) {
        // The new list replaces the old reference and is not copied.
        beans = list;
        notifyDataSetChanged();
    }

    /**
     * Shared by all getView calls and reassigned on each one, so it only holds the holder of the
     * row bound last.
     */
    private RankViewHolder2 holder;

    @Override
    public int getCount() {

        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            view = View.inflate(context, R.layout.layout_list_rank_item2, null);
            holder = new RankViewHolder2();
            holder.rankText = (TextView) view.findViewById(R.id.text_rank);
            holder.avatar = (CircleImageView) view.findViewById(R.id.cimg_top3_avatar);
            holder.medalImage = (ImageView) view.findViewById(R.id.img_medal);
            holder.nameText = (TextView) view.findViewById(R.id.text_rank_name);
            holder.signatureText = (TextView) view.findViewById(R.id.text_signature);
            holder.addressText = (TextView) view.findViewById(R.id.text_address);
            holder.labelText = (TextView) view.findViewById(R.id.text_label_battingtimes);
            holder.battingTimesText = (TextView) view.findViewById(R.id.text_battingtimes);
            view.setTag(holder);
        } else {
            holder = (RankViewHolder2) view.getTag();
        }

        NumberMyBean.NumberOhterBean info = beans.get(i);

        // Started before the text fields are set; ImageLoader fills the avatar when the load
        // finishes.
        ImageLoader.getInstance().displayImage(info.Icon, holder.avatar);

        // Every branch sets the text, background and medal visibility, so a recycled row from a
        // top-three slot loses its badge and medal, and the reverse. For i = 4 the text is "5" and
        // the background is removed with resource 0.
        if (i == 0) {
            holder.rankText.setText("");
            holder.rankText.setBackgroundResource(R.drawable.sindex_1);
            holder.medalImage.setImageResource(R.drawable.medal_gold);
            holder.medalImage.setVisibility(View.VISIBLE);
        } else if (i == 1) {
            holder.rankText.setText("");
            holder.rankText.setBackgroundResource(R.drawable.sindex_2);
            holder.medalImage.setImageResource(R.drawable.medal_silver);
            holder.medalImage.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            holder.rankText.setText("");
            holder.rankText.setBackgroundResource(R.drawable.sindex_3);
            holder.medalImage.setImageResource(R.drawable.medal_copper);
            holder.medalImage.setVisibility(View.VISIBLE);
        } else {
            holder.medalImage.setVisibility(View.INVISIBLE);
            holder.rankText.setText(String.valueOf(i + 1));
            holder.rankText.setBackgroundResource(0);
        }

        holder.nameText.setText(info.UserName);
        holder.signatureText.setText(info.Signature);
        holder.addressText.setText(info.Address);
        // The label comes from a string resource and is set on every bind.
        holder.labelText.setText(ResourceUtils.getStringById(context, R.string.user_info_label_battingtimes));
        holder.battingTimesText.setText(info.BattingTimes);
        return view;
    }

}
