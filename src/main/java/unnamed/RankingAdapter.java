/*
 * Backs a ranking list with a list of time-ranking entries, one row per entry in list order. Each
 * bind fills the avatar, name, signature, address and duration from the entry and marks the row's
 * place. The first three positions show a trophy and a medal instead of a number, and the rest
 * show a 1-based rank. Rows are recycled through a tag holder, so every bind resets each field it
 * sets.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import com.example.kulangxiaoyu.beans.TimeMyBean;
import com.example.kulangxiaoyu.views.CircleImageView;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RankingAdapter extends BaseAdapter {
	private Context context; // 上下文
	private List<TimeMyBean.TimeOhterBean> rankings; // 排行列表数据
	/**
	 * Holds the most recently bound row's holder and is reassigned on every getView call.
	 */
	private RankViewHolder3 holder;
	/**
	 * 构造函数
	 *
	 * @param context
	 *            上下文
	 */
	public RankingAdapter(Context context, List<TimeMyBean.TimeOhterBean> rankings) {
		this.context = context;
		this.rankings = rankings;
	}

	/**
	 * 设置排行列表数据
	 *
	 * @param rankings
	 */
	public void setRankings(List<TimeMyBean.TimeOhterBean> rankings) {
		// The caller's list is kept as given; notifying makes the list view call getView again for
		// the new entries.
		this.rankings = rankings;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rankings.size();
	}

	@Override
	public Object getItem(int position) {
		return rankings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids follow the position, not the entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_lv_ranking, null);
			holder = new RankViewHolder3(this);
			holder.rank = ((TextView) convertView.findViewById(R.id.rank));
			holder.avatar = ((CircleImageView) convertView.findViewById(R.id.avatar));
			holder.medal = ((ImageView) convertView.findViewById(R.id.medal));
			holder.userName = ((TextView) convertView.findViewById(R.id.user_name));
			holder.signature = ((TextView) convertView.findViewById(R.id.signature));
			holder.address = ((TextView) convertView.findViewById(R.id.address_sub_title));
			holder.label = ((TextView) convertView.findViewById(R.id.title4));
			holder.duration = ((TextView) convertView.findViewById(R.id.lxsj));
			convertView.setTag(holder);
		} else {
			holder = (RankViewHolder3) convertView.getTag();
		}

		TimeMyBean.TimeOhterBean ranking = rankings.get(position);

		// 设置数据
		String url = ranking.Icon;
		ImageLoader.getInstance().displayImage(url, holder.avatar);
		// Positions 0 to 2 clear the rank text and show a trophy and a medal; this reset is needed
		// because a recycled view may still show a number.
		if (position == 0) {
			holder.rank.setText("");
			holder.rank.setBackgroundResource(R.drawable.trophy_first);
			holder.medal.setVisibility(View.VISIBLE);
			holder.medal.setImageResource(R.drawable.medal_first);
		} else if (position == 1) {
			holder.rank.setText("");
			holder.rank.setBackgroundResource(R.drawable.trophy_second);
			holder.medal.setVisibility(View.VISIBLE);
			holder.medal.setImageResource(R.drawable.medal_second);
		} else if (position == 2) {
			holder.rank.setText("");
			holder.rank.setBackgroundResource(R.drawable.trophy_third);
			holder.medal.setVisibility(View.VISIBLE);
			holder.medal.setImageResource(R.drawable.medal_third);
		} else {
			// Position 4 reads "5". A zero background resource removes any trophy left on a
			// recycled top-three row, and INVISIBLE keeps the medal's space so the rows stay
			// aligned.
			holder.medal.setVisibility(View.INVISIBLE);
			holder.rank.setText(String.valueOf(position + 1));
			holder.rank.setBackgroundResource(0);
		}

		holder.userName.setText(ranking.UserName);
		holder.signature.setText(ranking.Signature);
		holder.address.setText(ranking.Address);
		holder.label.setText("h");
		holder.duration.setText(ranking.Duration);

		return convertView;
	}

}
