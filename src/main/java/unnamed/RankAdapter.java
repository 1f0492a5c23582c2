/*
 * Shows a calorie ranking list, one row per CaloriOhterBean in list order, so a row's rank is its
 * position plus one. The top three rows get medal images and a ranked background in place of a
 * number, while later rows show the number and hide the medal. Rows reuse a RankViewHolder stored
 * as the view's tag, and setItems swaps the whole list and refreshes the view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.CaloriMyBean;
import com.example.kulangxiaoyu.views.CircleImageView;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RankAdapter extends BaseAdapter{
	private Context context;
	private List<CaloriMyBean.CaloriOhterBean> items;
	
	public RankAdapter(Context context, List<CaloriMyBean.CaloriOhterBean> items) {
		this.context = context;
		this.items = items;
	}
	
	
	public void setItems(List<CaloriMyBean.CaloriOhterBean> items){
		this.items = items;
		// Without this notification the list view would keep showing rows from the old list.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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
	
	/**
	 * Points to the holder of the row bound most recently; getView reassigns it before each use.
	 */
	private RankViewHolder currentHolder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.listview_rank_item, null);
			currentHolder = new RankViewHolder();
			currentHolder.rankText = (TextView) convertView.findViewById(R.id.rank_item_rank);
			currentHolder.avatar = (CircleImageView) convertView.findViewById(R.id.rank_item_avatar);
			currentHolder.rankIcon = (ImageView) convertView.findViewById(R.id.rank_item_medal);
			currentHolder.nameText = (TextView) convertView.findViewById(R.id.rank_item_name);
			currentHolder.signatureText = (TextView) convertView.findViewById(R.id.rank_item_signature);
			currentHolder.addressText = (TextView) convertView.findViewById(R.id.rank_item_location);
			currentHolder.calText = (TextView) convertView.findViewById(R.id.rank_item_score_text);
			currentHolder.carolineText = (TextView) convertView.findViewById(R.id.rank_item_score);
			convertView.setTag(currentHolder);
		}else{
			currentHolder = (RankViewHolder) convertView.getTag();
		}
		CaloriMyBean.CaloriOhterBean bean = items.get(position);
		ImageLoader.getInstance().displayImage(bean.Icon, currentHolder.avatar);
		// Made visible on every bind because a recycled lower row may have hidden it.
		currentHolder.rankIcon.setVisibility(View.VISIBLE);
		if(position == 0){
			// The text is cleared so the medal background shows without a number left from a
			// recycled row.
			currentHolder.rankText.setText("");
			currentHolder.rankText.setBackgroundResource(R.drawable.ic_rank_top_1);
			currentHolder.rankIcon.setImageResource(R.drawable.ic_rank_top_medal_1);
		}else if(position == 1){
			currentHolder.rankText.setText("");
			currentHolder.rankText.setBackgroundResource(R.drawable.ic_rank_top_2);
			currentHolder.rankIcon.setImageResource(R.drawable.ic_rank_top_medal_2);
		}else if(position == 2){
			currentHolder.rankText.setText("");
			currentHolder.rankText.setBackgroundResource(R.drawable.ic_rank_top_3);
			currentHolder.rankIcon.setImageResource(R.drawable.ic_rank_top_medal_3);
		}else{
			currentHolder.rankIcon.setVisibility(View.INVISIBLE);
			// For example, position 5 shows "6". Resource 0 removes any medal background left from
			// a top-three row, and INVISIBLE keeps the medal's space in the layout.
			currentHolder.rankText.setText(String.valueOf(position + 1));
			currentHolder.rankText.setBackgroundResource(0);
		}
		currentHolder.nameText.setText(bean.UserName);
		currentHolder.signatureText.setText(bean.Signature);
		currentHolder.addressText.setText(bean.Address);
		// The unit label is fixed text, set again on each bind.
		currentHolder.calText.setText("Cal");
		currentHolder.carolineText.setText(bean.Caroline);
		return convertView;
	}

}
