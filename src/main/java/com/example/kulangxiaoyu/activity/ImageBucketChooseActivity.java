/*
 * Lists the device's photo albums, built by loadBuckets from the MediaStore, in a single-choice
 * list. Taps go to ImageBucketClickListener, which reads buckets and maxCount through the static
 * accessors. A result that comes back for request code 100 is passed on unchanged to whoever
 * opened this screen, and this screen closes with it. ImageChooseActivity also calls loadBuckets
 * to gather every photo.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImageBucketClickListener;
import unnamed.ImageBucketCloseListener;
import unnamed.ImageItem;
import unnamed.PhotoGroupBean;
import unnamed.PhotoListAdapter;

/**
 * 相册选择界面：列出手机中的相册，点击相册后打开该相册的照片选择界面
 */
public class ImageBucketChooseActivity extends Activity {

	private ListView listView;
	private PhotoListAdapter adapter;
	private List<PhotoGroupBean> buckets;
	// 还可以添加的照片数量
	private int maxCount;

	public static List<PhotoGroupBean> getBuckets(ImageBucketChooseActivity activity) {
		return activity.buckets;
	}

	public static int getMaxCount(ImageBucketChooseActivity activity) {
		return activity.maxCount;
	}

	/**
	 * 标记被点击的相册
	 */
	public static void selectBucketFor(ImageBucketChooseActivity activity, int position) {
		// In CHOICE_MODE_SINGLE, checking one row unchecks the row checked before it.
		activity.listView.setItemChecked(position, true);
	}

	/**
	 * 读取手机中的照片，按相册分组，最新修改的在前；每张照片带上系统生成的缩略图路径
	 */
	public static List<PhotoGroupBean> loadBuckets(Context context) {
		ContentResolver resolver = context.getContentResolver();

		// 照片id -> 缩略图路径
		Map<String, String> thumbnails = new HashMap<String, String>();
		// The first pass maps image id to thumbnail path. A photo with no thumbnail row ends up
		// with a null thumbnailPath.
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID,
						MediaStore.Images.Thumbnails.DATA }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// If an image id appears twice, the later row's path replaces the earlier one.
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}

		// A LinkedHashMap keeps albums in the order they first appear in the query below, which is
		// sorted by DATE_MODIFIED newest first. So the album with the most recently modified photo
		// comes first, and photos inside each album are newest first.
		Map<String, PhotoGroupBean> bucketMap = new LinkedHashMap<String, PhotoGroupBean>();
		cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID,
						MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME }, null, null,
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ImageItem item = new ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(1);
				item.thumbnailPath = thumbnails.get(item.imageId);

				String bucketId = cursor.getString(2);
				PhotoGroupBean bucket = bucketMap.get(bucketId);
				// The first photo seen for a bucket id creates its group and takes the album name
				// from that row.
				if (bucket == null) {
					bucket = new PhotoGroupBean();
					bucket.bucketName = cursor.getString(3);
					bucketMap.put(bucketId, bucket);
				}
				bucket.imageList.add(item);
				bucket.count++;
			}
			cursor.close();
		}
		// If both queries return null or no rows, the result is an empty list.
		return new ArrayList<PhotoGroupBean>(bucketMap.values());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_bucket_choose);
		// When the opener does not say, up to 9 photos may be added.
		maxCount = getIntent().getIntExtra("can_add_image_size", 9);
		buckets = loadBuckets(this);

		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.image_bucket_title);
		Button closeButton = (Button) findViewById(R.id.back);
		closeButton.setOnClickListener(new ImageBucketCloseListener(this));

		listView = (ListView) findViewById(R.id.listview);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapter = new PhotoListAdapter(this, buckets);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ImageBucketClickListener(this));
	}

	/**
	 * 照片选择界面关闭后，把它的结果交给打开本界面的界面，并一起关闭
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes are ignored. A cancelled result is passed on as well, so the opener
		// sees the same result code the photo screen gave.
		if (requestCode == 100) {
			setResult(resultCode, data);
			finish();
		}
	}
}
