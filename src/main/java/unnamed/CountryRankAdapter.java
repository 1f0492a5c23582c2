/*
 * Turns a list of RankBean into rows. A RankViewHolder is stored as each row's tag, so
 * findViewById runs only when a row is first inflated. The rank comes from the list position, so
 * items must already be in ranking order. Each row shows the avatar through ImageLoader, the name,
 * the address, and MaxSpeed with a fixed "km/h" label.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.RankBean;
import com.example.kulangxiaoyu.views.CircleImageView;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The arena ranking (country, city or gym): one player per row with the fastest smash. The first
 * three positions get medal artwork instead of a number.
 */
public class CountryRankAdapter extends BaseAdapter {
	private Context context;
	private List<RankBean> items;

	public CountryRankAdapter(List<RankBean> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// items must not be null. The adapter keeps the caller's list itself, so changes to it
		// appear after notifyDataSetChanged.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.listview_rank_item, null);
			holder = new RankViewHolder();
			holder.rankText = (TextView) convertView.findViewById(R.id.rank_item_rank);
			holder.avatar = (CircleImageView) convertView.findViewById(R.id.rank_item_avatar);
			holder.rankIcon = (ImageView) convertView.findViewById(R.id.rank_item_medal);
			holder.nameText = (TextView) convertView.findViewById(R.id.rank_item_name);
			holder.signatureText = (TextView) convertView.findViewById(R.id.rank_item_signature);
			holder.addressText = (TextView) convertView.findViewById(R.id.rank_item_location);
			holder.calText = (TextView) convertView.findViewById(R.id.rank_item_score_text);
			holder.carolineText = (TextView) convertView.findViewById(R.id.rank_item_score);
			convertView.setTag(holder);
		} else {
			holder = (RankViewHolder) convertView.getTag();
		}
		RankBean bean = items.get(position);
		ImageLoader.getInstance().displayImage(bean.Icon, holder.avatar);
		// Reset to visible on every call, because a recycled row may have been hidden by the else
		// branch below.
		holder.rankIcon.setVisibility(View.VISIBLE);
		// Positions 0, 1 and 2 clear the number and use the top-three background and medal
		// drawables.
		if (position == 0) {
			holder.rankText.setText("");
			holder.rankText.setBackgroundResource(R.drawable.ic_rank_top_1);
			holder.rankIcon.setImageResource(R.drawable.ic_rank_top_medal_1);
		} else if (position == 1) {
			holder.rankText.setText("");
			holder.rankText.setBackgroundResource(R.drawable.ic_rank_top_2);
			holder.rankIcon.setImageResource(R.drawable.ic_rank_top_medal_2);
		} else if (position == 2) {
			holder.rankText.setText("");
			holder.rankText.setBackgroundResource(R.drawable.ic_rank_top_3);
			holder.rankIcon.setImageResource(R.drawable.ic_rank_top_medal_3);
		} else {
			// From the fourth row on, the rank is position + 1; for example, position 3 shows "4".
			// Background 0 removes any top-three artwork left on a recycled row.
			holder.rankIcon.setVisibility(View.INVISIBLE);
			holder.rankText.setText(String.valueOf(position + 1));
			holder.rankText.setBackgroundResource(0);
		}
		holder.nameText.setText(bean.UserName);
		// The signature is always blanked.
		holder.signatureText.setText("");
		holder.addressText.setText(bean.Address);
		holder.calText.setText("km/h");
		holder.carolineText.setText(bean.MaxSpeed);
		return convertView;
	}
}
