/*
 * Shows photos in a grid: the list passed as "image_list", or, when that extra is missing, every
 * photo from ImageBucketChooseActivity.loadBuckets. Picks are kept in selectedMap by imageId, in
 * the order they were added. The item-click, done and close listeners reach the list, the map,
 * maxCount, the confirm button and the adapter through static accessors. classType, the name of
 * the screen that opened this one, is passed to the adapter and exposed through getClassType.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AvatarListAdapter;
import unnamed.ImageChooseCloseListener;
import unnamed.ImageChooseDoneListener;
import unnamed.ImageChooseItemClickListener;
import unnamed.ImageItem;
import unnamed.PhotoGroupBean;
import unnamed.ResourceUtils;

/**
 * 照片选择界面：以网格列出照片（某一相册的，或未指定相册时手机中的全部照片），点选后“完成”加入已选图片
 */
public class ImageChooseActivity extends Activity {

	private List<ImageItem> imageList;
	// 已选择的照片，以imageId为键
	private Map<String, ImageItem> selectedMap = new LinkedHashMap<String, ImageItem>();
	// 最多可选择的照片数量
	private int maxCount;
	// 打开本界面的来源："QuanziFragment"、"PersonaldataActivity"或空
	private String classType;
	/**
	 * When this is null the title shows the "all photos" string instead of an album name.
	 */
	private String bucketName;

	private GridView gridView;
	private TextView titleView;
	private Button closeButton;
	private Button confirmButton;
	private AvatarListAdapter imageAdapter;

	public static List<ImageItem> getImageList(ImageChooseActivity activity) {
		return activity.imageList;
	}

	public static Map<String, ImageItem> getSelectedMap(ImageChooseActivity activity) {
		return activity.selectedMap;
	}

	public static int getMaxCount(ImageChooseActivity activity) {
		return activity.maxCount;
	}

	public static Button getConfirmButton(ImageChooseActivity activity) {
		return activity.confirmButton;
	}

	public static BaseAdapter getImageAdapter(ImageChooseActivity activity) {
		return activity.imageAdapter;
	}

	public static String getClassType(ImageChooseActivity activity) {
		return activity.classType;
	}

	/**
	 * 从圈子进入选择照片后，带着已选照片进入发表页面
	 */
	public void gotoPostActivity() {
		Intent intent = new Intent(this, PostActivity.class);
		// The same maximum is passed on to PostActivity under the key it was received with.
		intent.putExtra("can_add_image_size", maxCount);
		intent.putExtra("title", "");
		startActivity(intent);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_choose);

		Intent intent = getIntent();
		// When the opener does not say, only one photo may be chosen.
		maxCount = intent.getIntExtra("can_add_image_size", 1);
		classType = intent.getStringExtra("classtype");
		bucketName = intent.getStringExtra("buck_name");
		imageList = (List<ImageItem>) intent.getSerializableExtra("image_list");
		// 未指定相册时列出全部照片
		if (imageList == null) {
			imageList = new ArrayList<ImageItem>();
			// Album by album, in loadBuckets order, so the grid runs from the most recently
			// modified album's photos, newest first.
			for (PhotoGroupBean bucket : ImageBucketChooseActivity.loadBuckets(this)) {
				imageList.addAll(bucket.imageList);
			}
		}

		titleView = (TextView) findViewById(R.id.title);
		if (bucketName != null) {
			titleView.setText(bucketName);
		} else {
			titleView.setText(R.string.image_choose_all);
		}

		closeButton = (Button) findViewById(R.id.back);
		closeButton.setOnClickListener(new ImageChooseCloseListener(this));

		confirmButton = (Button) findViewById(R.id.finish_btn);
		// The label is the completion string followed by "(selected/max)". It starts at 0, for
		// example "(0/9)" when maxCount is 9.
		confirmButton.setText(ResourceUtils.getStringById(getApplicationContext(), R.string.complete)
				+ "(" + selectedMap.size() + "/" + maxCount + ")");
		confirmButton.setOnClickListener(new ImageChooseDoneListener(this));

		gridView = (GridView) findViewById(R.id.gridview);
		imageAdapter = new AvatarListAdapter(this, imageList, classType);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(new ImageChooseItemClickListener(this));
	}
}
