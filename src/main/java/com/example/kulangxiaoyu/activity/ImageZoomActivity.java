/*
 * Pages through the images passed as "image_list", starting at "current_img_position", and keeps
 * currentPosition on the page in view. The activity's own copy of the list backs
 * ImageZoomPagerAdapter. The close and delete listeners change that copy through the static
 * helpers and reach the pager, the adapter and the application.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageItem;
import unnamed.ImageZoomCloseListener;
import unnamed.ImageZoomDeleteListener;
import unnamed.ImageZoomPagerAdapter;

/**
 * 已选图片的大图浏览界面，可左右滑动查看，并可把当前图片从已选列表中删除
 */
public class ImageZoomActivity extends Activity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private ImageZoomPagerAdapter pagerAdapter;
	// 已选图片列表
	private List<ImageItem> imageList = new ArrayList<ImageItem>();
	// 当前查看的图片位置
	private int currentPosition;
	private MyApplication app;

	public static List<ImageItem> getImageList(ImageZoomActivity activity) {
		return activity.imageList;
	}

	public static void clearImagesFor(ImageZoomActivity activity) {
		activity.imageList.clear();
	}

	public static void removeImageFor(ImageZoomActivity activity, int position) {
		// Positions at or past the end are ignored rather than removed.
		if (position < activity.imageList.size()) {
			activity.imageList.remove(position);
		}
	}

	public static int getCurrentPosition(ImageZoomActivity activity) {
		return activity.currentPosition;
	}

	public static ViewPager getViewPager(ImageZoomActivity activity) {
		return activity.viewPager;
	}

	public static ImageZoomPagerAdapter getPagerAdapter(ImageZoomActivity activity) {
		return activity.pagerAdapter;
	}

	public static MyApplication getApp(ImageZoomActivity activity) {
		return activity.app;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zoom);
		app = (MyApplication) getApplication();

		List<ImageItem> list = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
		if (list != null) {
			imageList.addAll(list);
		}
		// When the opener gives no position, paging starts at the first image.
		currentPosition = getIntent().getIntExtra("current_img_position", 0);

		Button closeButton = (Button) findViewById(R.id.photo_bt_exit);
		closeButton.setOnClickListener(new ImageZoomCloseListener(this));
		Button deleteButton = (Button) findViewById(R.id.photo_bt_del);
		deleteButton.setOnClickListener(new ImageZoomDeleteListener(this));

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new ImageZoomPagerAdapter(this, imageList);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// The start page is set after the adapter is attached, so the pager has pages to move to.
		// onPageSelected then keeps currentPosition up to date.
		viewPager.setCurrentItem(currentPosition);
	}

	@Override
	public void onPageSelected(int position) {
		// This keeps the delete listener pointing at the image actually on screen.
		currentPosition = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
