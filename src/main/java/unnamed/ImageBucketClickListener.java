/*
 * When an album bucket is clicked, marks it as selected on the activity. It then opens
 * ImageChooseActivity for a result, passing that bucket's image list, its name and the activity's
 * maximum count.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.activity.ImageBucketChooseActivity;
import com.example.kulangxiaoyu.activity.ImageChooseActivity;

import java.io.Serializable;

/**
 * 分区项被点击后打开该分区的照片选择窗口，传递选中的分区，以及分区中的照片列表
 *
 */
public class ImageBucketClickListener implements AdapterView.OnItemClickListener {
	final ImageBucketChooseActivity activity;

	public ImageBucketClickListener(ImageBucketChooseActivity imageBucketChooseActivity) {
		this.activity = imageBucketChooseActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, final View v, int position,
			long id) {
		
		ImageBucketChooseActivity.selectBucketFor(activity, position);

		// 跳转至ImageChooseActivity并传递选中的bucket里的图片列表和名称
		Intent intent = new Intent(activity, ImageChooseActivity.class);
		// The list is passed as a Serializable extra, so its elements must be serializable for the
		// Intent to carry it.
		intent.putExtra("image_list",
				(Serializable) ImageBucketChooseActivity.getBuckets(activity).get(position).imageList);
		intent.putExtra("buck_name",
				ImageBucketChooseActivity.getBuckets(activity).get(position).bucketName);
		intent.putExtra("can_add_image_size",
				ImageBucketChooseActivity.getMaxCount(activity));
		// Request code 100 is the value the activity gets back in onActivityResult.
		activity.startActivityForResult(intent, 100);
	}
}
