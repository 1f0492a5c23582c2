/*
 * Supplies a legend list in which each row shows an icon and a label, both taken by position from
 * arrays read from the activity, with the row count set by the label array's length. A row layout
 * is inflated only when no recycled view is passed in.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.HuiPaiDetailsActivity;

/**
 * 图例列表的适配器
 * 
 */
public class HuiPaiAdapter extends BaseAdapter {
	final HuiPaiDetailsActivity activity;

	private HuiPaiAdapter(HuiPaiDetailsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The second argument is ignored; the new adapter keeps only the activity.
	 */
	public HuiPaiAdapter(HuiPaiDetailsActivity activity, HuiPaiAdapter other) {
		this(activity);
	}

	@Override
	public int getCount() {
		return HuiPaiDetailsActivity.getLegendLabels(activity).length;
	}

	@Override
	public Object getItem(int position) {
		// The position itself serves as both the item and its id.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View v, ViewGroup tab) {
		ImageView imageView;
		TextView textView;

		if (v == null) {
			// 缓存
			v = View.inflate(HuiPaiDetailsActivity.getActivityContext(activity),
					R.layout.legendstext_layout, null);
			v.setClickable(false);
		}

		imageView = (ImageView) v.findViewById(R.id.image1);
		textView = (TextView) v.findViewById(R.id.textview1);

		// Since the count follows the label array, the icon array needs an entry at every label
		// index or this throws.
		imageView.setBackgroundResource(HuiPaiDetailsActivity.getSportIconRes(activity)[position]);
		textView.setText(HuiPaiDetailsActivity.getLegendLabels(activity)[position]);

		return v;
	}

}
