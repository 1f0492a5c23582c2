/*
 * Handles taps in the post screen's photo grid. The cell whose index equals the photo count opens
 * the photo dialog, and any other cell opens the zoom viewer on the whole photo list at that
 * position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.activity.ImageZoomActivity;
import com.example.kulangxiaoyu.activity.PostActivity;

import java.io.Serializable;

public class PostImageClickListener implements AdapterView.OnItemClickListener {
	final PostActivity activity;
	
	public PostImageClickListener(PostActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With 2 photos, positions 0 and 1 are photos and position 2 is the extra trailing cell.
		if (position == PostActivity.getPhotoCount(this.activity)) {
			PostActivity.showPhotoDialog(this.activity);
		} else {
			Intent intent = new Intent(this.activity,
					ImageZoomActivity.class);
			intent.putExtra("image_list", (Serializable) this.activity.photoList);
			intent.putExtra("current_img_position", position);
			this.activity.startActivity(intent);
		}
	}
}
