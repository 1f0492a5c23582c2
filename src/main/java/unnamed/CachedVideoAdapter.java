/*
 * Backs a list of finished downloads by reading CachedActivity's downloaded list on every call, so
 * the count and each row's title always come from that list as it stands when the view is redrawn.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.vedio.CachedActivity;

public class CachedVideoAdapter extends BaseAdapter{
	
	final CachedActivity activity;
	LayoutInflater inflater;
	
	public CachedVideoAdapter(CachedActivity activity, Context context) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return CachedActivity.getDownloadedList(activity).size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry's title string rather than the DownloadInfo; the position must be
		// within the list's current size.
		return CachedActivity.getDownloadedList(activity).get(position).title;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, which the ViewHolder
		// lint suppression above allows.
		View result = inflater.inflate(2130903131, null);
		TextView videoView = (TextView) result.findViewById(R.id.video_name);
		videoView.setText(CachedActivity.getDownloadedList(activity).get(position).title);
		return result;
	}

}
