/*
 * Fills a grid of six cells, each showing a stroke-type icon and its label followed by a count
 * from preferences. labelIds, iconIds and countKeys are parallel arrays indexed by position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.MyContans;

/**
 * 运动分析页的击球类型格子：每格一个击球类型的图标和最近一次同步的次数
 */
public class AnalysisGridAdapter extends BaseAdapter {

	private Context context;

	/** 高远、扣杀、平抽、搓球、挑球、平挡，与下面的次数键一一对应 */
	private int[] labelIds = { R.string.frag_sportmain_clear, R.string.frag_sportmain_kill,
			R.string.frag_sportmain_flat_drive, R.string.frag_sportmain_chop,
			R.string.frag_sportmain_lift, R.string.frag_sportmain_block };

	/**
	 * Icon resources, one for each entry of labelIds and in the same order.
	 */
	private int[] iconIds = { 2130837988, 2130838493, 2130838354, 2130837903, 2130838693,
			2130838350 };

	/**
	 * Preference keys of the counts; a count never stored shows as 0.
	 */
	private String[] countKeys = { MyContans.gaoyuan, MyContans.kousha, MyContans.pingchou,
			MyContans.cuoqiu, MyContans.tiaoqiu, MyContans.pingdang };

	public AnalysisGridAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// The count comes from labelIds, so all three arrays must keep the same length.
		return labelIds.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Cells are reused; every call rewrites both the icon and the text, so a recycled cell
		// never keeps another position's data.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.gridview_item, null);
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.gridview_item_image);
		TextView text = (TextView) convertView.findViewById(R.id.gridview_item_text);
		image.setBackgroundResource(iconIds[position]);
		// For example, a label and a stored value of 12 give the label followed by " 12".
		text.setText(ResourceUtils.getStringById(context, labelIds[position]) + " "
				+ PrefUtils.getString2(context, countKeys[position], "0"));
		return convertView;
	}
}
