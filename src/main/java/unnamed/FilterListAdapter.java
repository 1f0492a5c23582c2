/*
 * Supplies a category filter list in which the first row is a fixed catch-all label and each
 * following row is one category's Name. Rows reuse a FilterViewHolder stored in the view tag, and
 * each bind sets the text size, a background chosen by the app's map type, and the name.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.beans.VedioListBean.VedioListData;

import java.util.ArrayList;
import java.util.List;

public class FilterListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Replaced by the constructor argument, which must be non-null; names are copied from it once,
	 * so later changes to the list do not show.
	 */
	List<VedioListData> videoList = new ArrayList<VedioListData>();
	private List<String> filterNames = new ArrayList<String>();

	public FilterListAdapter(Context context, List<VedioListData> list) {
		this.context = context;
		this.videoList = list;
		// Position 0 is this extra entry, so row p shows category p - 1; with three categories,
		// for example, getCount returns 4.
		filterNames.add("全部");
		for (int i = 0; i < this.videoList.size(); i++) {
			filterNames.add(this.videoList.get(i).Name);
			Log.d("===================", "list.get(i)" + filterNames.get(i)+";;;i="+i);
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FilterViewHolder viewholder = null;
		// Inflation and the findViewById lookup happen only for a new row; a recycled row takes
		// its holder back from the tag set below.
		if (convertView == null) {
			convertView = View.inflate(context, 2130903336, null);
			viewholder = new FilterViewHolder(this);
			viewholder.nameView = (TextView) convertView
					.findViewById(R.id.gallery_title);
			convertView.setTag(viewholder);
		} else {
			viewholder = (FilterViewHolder) convertView.getTag();
		}
		viewholder.nameView.setTextSize(15);
		// Map types M5, M1 and M4 each get their own background name, matched case-sensitively;
		// any other type leaves the row background as it is.
		if(MyApplication.getInstance().mapType.contentEquals("M5")) {
			StyleUtils.setViewBackground(context,
					"vedio_select_m5", viewholder.nameView);
		} else if(MyApplication.getInstance().mapType.contentEquals("M1")){
			StyleUtils.setViewBackground(context,
					"vedio_select_m1", viewholder.nameView);
		} else if(MyApplication.getInstance().mapType.contentEquals("M4")){
			StyleUtils.setViewBackground(context,
					"vedio_select_m4", viewholder.nameView);
		}
		viewholder.nameView.setText((CharSequence) filterNames.get(position));
		return convertView;
	}

	@Override
	public int getCount() {
		return filterNames.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the name.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
