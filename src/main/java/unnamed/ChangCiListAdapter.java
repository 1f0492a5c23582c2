/*
 * Lists the sessions of one ChangCiBean, one row per entry in its dataList, showing the bean's
 * shared date plus each entry's start time, goal, duration and top speed. getView reuses a
 * ChangCiListViewHolder kept in the row's tag, but it looks each TextView up again on every bind.
 * When the language code taken from the application's mapType is not "ku", each row also gets a
 * language-specific background through StyleUtils.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.ChangCiBean;

public class ChangCiListAdapter extends BaseAdapter{
	private Context context;
	private ChangCiBean changCiBean;
	private MyApplication app;
	private String languageCode;
	/**
	 * Holds the background layout of the row bound most recently; it is overwritten on each call.
	 */
	private RelativeLayout background;
	
	public ChangCiListAdapter(Context context, ChangCiBean changCiBean){
		this.context = context;
		this.changCiBean = changCiBean;
		this.app = MyApplication.getInstance();
		// Lowercased once at construction, so later changes to mapType do not reach this adapter.
		languageCode = app.mapType.toLowerCase();
	}

	@Override
	public int getCount() {
		return changCiBean.dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return changCiBean.dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChangCiListViewHolder holder = null;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.listview_changci_item, null);
			holder = new ChangCiListViewHolder();
			convertView.setTag(holder);
		}else{
			holder = (ChangCiListViewHolder) convertView.getTag();
		}
		holder.date = (TextView) convertView.findViewById(R.id.changci_item_length);
		// Every row shows the same date, taken from the bean rather than from the entry.
		holder.date.setText(changCiBean.date);
		holder.startTime = (TextView)convertView.findViewById(R.id.changci_item_time);
		holder.startTime.setText(TimeUtils.formatDuration(changCiBean.dataList.get(position).startTime));
		holder.goal = (TextView) convertView.findViewById(R.id.changci_item_goal);
		holder.goal.setText(changCiBean.dataList.get(position).goal+"");
		holder.duration = (TextView) convertView.findViewById(R.id.changci_item_duration);
		holder.duration.setText(TimeUtils.formatDuration(changCiBean.dataList.get(position).duration));
		holder.maxSpeed = (TextView) convertView.findViewById(R.id.changci_item_speed);
		holder.maxSpeed.setText(changCiBean.dataList.get(position).maxSpeed + "km/h");
		if(!languageCode.equalsIgnoreCase("ku")){
			applyBackground(convertView);
		}
		return convertView;
	}
	
	private void applyBackground(View convertView){
		background = (RelativeLayout) convertView.findViewById(R.id.changci_item_bg);
		// The resource name is built from the code, so "en" gives "item_changci_bg_en".
		StyleUtils.setViewBackground(app, "item_changci_bg_"+languageCode, background);
	}
}
