/*
 * Supplies icon-and-label grid cells whose count, icons and texts all come from arrays read out of
 * a ChangCiPagerAdapter through its static accessors.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.adapter.ChangCiPagerAdapter;

	public class ChangCiIconAdapter extends BaseAdapter {

		final ChangCiPagerAdapter adapter;

		private ChangCiIconAdapter(ChangCiPagerAdapter adapter) {
			super();
			this.adapter = adapter;
		}

		/**
		 * The second argument is not used; this constructor only forwards to the private one.
		 */
		public ChangCiIconAdapter(ChangCiPagerAdapter adapter, ChangCiIconAdapter ignored) {
			this(adapter);
		}

		@Override
		public int getCount() {
			// The label array sets the count, so the icon array must have at least as many entries
			// or getView throws an index error.
			return ChangCiPagerAdapter.getLabelNames(adapter).length;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(ChangCiPagerAdapter.getContext(adapter),
						R.layout.gridview_item, null);
				// Marks the new cell non-clickable so it does not consume taps itself.
				convertView.setClickable(false);
			}
			ImageView image = (ImageView) convertView
					.findViewById(R.id.gridview_item_image);
			TextView text = (TextView) convertView
					.findViewById(R.id.gridview_item_text);
			image.setBackgroundResource(ChangCiPagerAdapter.getIconIds(adapter)[position]);
			text.setText(ChangCiPagerAdapter.getLabelNames(adapter)[position]);

			return convertView;
		}

	}
