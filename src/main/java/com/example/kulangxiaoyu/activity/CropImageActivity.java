/*
 * Shows an image chosen by path and lets the user crop a square region of screen width. onCreate
 * sizes the layout around that square and loads the file into CropImageView. "Next step" crops on
 * a background thread, saves the result as MyShareImage.jpg and stores it on MyApplication, then
 * returns RESULT_OK. Callers launch the screen through start2 and read the shared image from the
 * application object.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevo.oem.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.example.kulangxiaoyu.views.CropImageView;

import unnamed.DensityUtil;
import unnamed.ImageFileUtils;
import unnamed.AppPaths;
import unnamed.Logger2;
import unnamed.ShareImageInfo;

/**
 * 裁剪图片
 */
public class CropImageActivity extends Activity implements View.OnClickListener{
	private CropImageView cropImageView;

	private TextView lastStepButton;
	private TextView nextStepButton;
	private int screenWidth;
	private int screenHeight;
	private String imagePath;
	private Drawable imageDrawable = null;

	/**
	 * 裁剪并保存图像
	 */
	private void cropAndSaveImage() {
		// The crop and the file write run off the UI thread. Both the bitmap and the share info
		// are stored on MyApplication before setResult, so the caller can read myApp.shareImage
		// once it receives RESULT_OK.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				MyApplication myApp = (MyApplication) getApplication();
				myApp.bitmap = cropImageView.getCropImage();
				ImageFileUtils
					.saveBitmap("MyShareImage.jpg",myApp.bitmap);
				ShareImageInfo shareImageInfo= new ShareImageInfo();
				// Both paths point at the file just saved under AppPaths.imageDir, and isLocal
				// marks it as a local file.
				shareImageInfo.imagePath = AppPaths.imageDir+"MyShareImage.jpg";
				shareImageInfo.sourcePath = AppPaths.imageDir+"MyShareImage.jpg";
				shareImageInfo.isLocal = true;
				myApp.shareImage = shareImageInfo;
				Logger2.debug("photo", "cropImage1="+myApp.shareImage);
				setResult(RESULT_OK);
				finish();
			}
		}).start();
	}

	/**
	 * The image path travels as the "imgURL" extra. The caller receives the outcome under
	 * requestCode.
	 */
	public static void start2(Activity context, String imgURL, int requestCode) {
		Intent intent = new Intent(context, CropImageActivity.class);
		intent.putExtra("imgURL", imgURL);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_crop_image_tv_last_step:
			finish();
			break;
		case R.id.activity_crop_image_tv_next_step:
			cropAndSaveImage();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);
		cropImageView = (CropImageView) findViewById(R.id.activity_crop_image_crop_image_view);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.activity_crop_image_rl);
		View ScreenCenterView = (View) findViewById(R.id.activity_crop_image_view);

		lastStepButton = (TextView) findViewById(R.id.activity_crop_image_tv_last_step);
		nextStepButton = (TextView) findViewById(R.id.activity_crop_image_tv_next_step);
		lastStepButton.setOnClickListener(this);
		nextStepButton.setOnClickListener(this);
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE); 
		Display display = wm.getDefaultDisplay(); 
		screenWidth = display.getWidth();
		screenHeight = display. getHeight();
		// leave a square crop area of screen width in the middle of the screen
		rl.getLayoutParams().height =  (screenHeight-screenWidth)/2 - DensityUtil.dip2px(this, 11f);
		ScreenCenterView.getLayoutParams().height =  (screenHeight-screenWidth)/2 - DensityUtil.dip2px(this, 11f);
		
		
		imagePath = getIntent().getStringExtra("imgURL");
		// Without the extra, no image is loaded into the crop view.
		if (imagePath!=null) {
			Drawable drawable = Drawable.createFromPath(imagePath);
			// Screen width is passed for both dimensions to match the square crop area.
			cropImageView.setDrawable(drawable,
					screenWidth,screenWidth);
		}
	}

}
