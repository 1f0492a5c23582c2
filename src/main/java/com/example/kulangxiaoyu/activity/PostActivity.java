/*
 * Compose screen for a post with up to nine photos and an optional topic. onCreate reads the
 * "title" topic and the "can_add_image_size" extra, then initViews binds, skins and sizes a
 * four-column thumbnail grid backed by photoList. Photos come back through onActivityResult:
 * request 0 and request 2 decode an image into photoBitmap, and request 1 records a DCIM path in
 * photoList and mirrors it into app.chatList. onResume then copies app.chatList back into
 * photoList and refreshes the grid, so app.chatList is state shared with other screens. The send
 * button runs PublishPostTask, and the static accessors expose fields to that task and to the
 * listeners.
 */
package com.example.kulangxiaoyu.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionDialog;
import unnamed.Logger2;
import unnamed.DensityUtil;
import unnamed.ImageItem;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoSourceListener;
import unnamed.PostImageClickListener;
import unnamed.PostTouchListener;
import unnamed.PublishPostTask;
import unnamed.ResourceUtils;
import unnamed.StoragePaths;
import unnamed.StyleUtils;

/**
 * 发表界面
 */
public class PostActivity extends Activity implements View.OnClickListener {
	/**
	 * Built once at class load from StoragePaths.appDir.
	 */
	private static final String CACHE_PATH = StoragePaths.appDir + "MyImgcache.jpg";
	
	private TextView titleView;
	private EditText contentEdit;
	
	private EditText tagEdit;

	private ImageButton sendButton,cameraButton;

	private GridView photoGrid;

	private PhotoGridAdapter photoAdapter;

	private String[] menuItems;

	private Context context;

	private MyApplication appInstance;

	private String skinName;
	private LinearLayout contentLayout;
	private RelativeLayout headLayout;

	/**
	 * Starts as "" but onCreate replaces it with the "title" extra, which may be null. initViews
	 * checks for both cases.
	 */
	private String topic = "";

	/**
	 * The same instance is handed to PhotoGridAdapter, so it must be created before initViews and
	 * only ever mutated, never reassigned. Otherwise the grid keeps showing the old list.
	 */
	public List<ImageItem> photoList;

	private PopupWindow popupWindow;
	private MyApplication app;

	/**
	 * The most recently decoded picture from startPhotoZoom or loadPickedPhoto. It is replaced by
	 * each new pick and exposed through getPhotoBitmap.
	 */
	private Bitmap photoBitmap;

	private HttpUtils httpUtils;

	private Gson gson;

	/**
	 * A single RequestParams instance, created in initViews and exposed through getParams.
	 */
	private RequestParams params;

	/**
	 * 获取当前已选图片的数量
	 */
	public static int getPhotoCount(PostActivity postActivity) {
		return postActivity.getPhotoCount();
	}

	/**
	 * 读取照片的方向
	 *
	 * @param filePath
	 */
	private int readPhotoRotation(String filePath) {
		// Maps the EXIF orientation tag to clockwise degrees. Only the three rotate values change
		// the result; a missing tag, normal, flipped or transposed values, or an unreadable file
		// all give 0.
		int rotate = 0;
		ExifInterface oExif = null;
		try {
			oExif = new ExifInterface(filePath);
		} catch (IOException e) {
		}

		if (oExif != null) {
			int nTemp = oExif.getAttributeInt("Orientation", -1);
			if (nTemp != -1) {
				switch (nTemp) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				}
			}
		}
		return rotate;
	}

	/**
	 * 读取Uri对应照片的方向
	 */
	private int readUriRotation(Uri uri) {
		// A Uri with no scheme or with the file scheme is read as a path through EXIF. Other Uris
		// are queried for the MediaStore orientation column and the first row is used. No row, a
		// null cursor or any exception gives 0, and the finally block closes the cursor even on
		// the early return.
		if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
			return readPhotoRotation(uri.getPath());
		}
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(uri,
					new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getInt(0);
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return 0;
	}

	/**
	 * Depends on onCreate having already set app, appInstance, skinName, topic and photoList. The
	 * back and hidden header buttons are reused here as camera and send, and onClick switches on
	 * those same ids.
	 */
	private void initViews() {

		titleView = (TextView) findViewById(R.id.tv_titlePersonMain);
		cameraButton = (ImageButton) findViewById(R.id.ibt_back);
		sendButton = (ImageButton) findViewById(R.id.ibt_hidden);

		contentEdit = (EditText) findViewById(R.id.et_post_content);

		if ((topic != null) && !"".equalsIgnoreCase(topic)) {
			// A topic of "run" gives the hint "#run#".
			contentEdit.setHint("#" + topic + "#");
		}

		tagEdit = (EditText) findViewById(R.id.tv_personmain_info2);
		tagEdit.setText(app.locationText);
		contentLayout = (LinearLayout) findViewById(R.id.ll_papertune_top);
		headLayout = (RelativeLayout) findViewById(R.id.rl_head);

		// The comparison ignores case, so "KU" and "ku" both keep the defaults. An "M5" skin looks
		// up resources such as "post_bg_m5" and "placebg_m5".
		if (!skinName.equalsIgnoreCase("ku")) {
			StyleUtils.setBackgroundColorById(appInstance,
                    "post_bg_" + skinName, contentLayout);
			StyleUtils.setBackgroundColorById(appInstance,
                    "head_bg_" + skinName, headLayout);

			StyleUtils.setViewBackground(appInstance,
                    "placebg_" + skinName, tagEdit);

		}

		photoGrid = (GridView) findViewById(R.id.gv_preview);
		photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The cell size is a quarter of the screen width after a 40 dp margin, minus 5 dp. For
		// example, if dpToPx gives 120 for 40 dp and 15 for 5 dp on a 1080-pixel screen, then
		// (1080 - 120) / 4 = 240 and the cell is 225 pixels.
		int width = (wm.getDefaultDisplay().getWidth() - DensityUtil.dpToPx(
				this, 40.0F)) / 4;
		photoAdapter = new PhotoGridAdapter(this, photoList,
				(width - DensityUtil.dpToPx(this, 5.0F)));
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new PostImageClickListener(this));

		titleView.setText(ResourceUtils.getStringById(context, R.string.post));


		sendButton.setBackgroundResource(R.drawable.ic_send);
		sendButton.setOnClickListener(this);
		cameraButton.setOnClickListener(this);
		
		// These three are created here, so getHttpUtils and getParams return null until initViews
		// has run.
		httpUtils = new HttpUtils();
		gson = new Gson();
		params = new RequestParams();
	}

	/**
	 * 读取手机相册获得的照片
	 */
	@SuppressWarnings("deprecation")
	private void loadPickedPhoto(Intent data) {

		// Handles request 2. It decodes at half width and half height in RGB_565, which uses 2
		// bytes per pixel, so a 4000x3000 photo becomes 2000x1500, about 6 MB. It then rotates the
		// bitmap upright using the stored orientation.
		Uri uri = data.getData();
		ContentResolver contentResolver = getContentResolver();

		try {
			// 获取图片的角度
			int rotate = readUriRotation(uri);

			InputStream inputStream = contentResolver.openInputStream(uri);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = 2;
			photoBitmap = BitmapFactory.decodeStream(inputStream, null, opts);
			if (rotate != 0) {
				// 图片旋转
				Matrix m = new Matrix();
				m.postRotate(rotate);
				Bitmap bmp = photoBitmap;
				photoBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
						bmp.getHeight(), m, true);
				bmp = null;
			}
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void setTopic(PostActivity postActivity, String topic) {
		postActivity.topic = topic;
	}

	private int getPhotoCount() {
		return photoList == null ? 0 : photoList.size();
	}

	/**
	 * 显示添加照片对应的操作对话框
	 */
	public static void showPhotoDialog(PostActivity postActivity) {
		postActivity.showPhotoDialog();
	}

	/**
	 * 刷新缩略图列表
	 */
	private void refreshPhotoGrid() {
		// Works only because the adapter holds the same photoList instance that onResume refills.
		photoAdapter.notifyDataSetChanged();
	}

	public static void showPopup(PostActivity postActivity) {
		postActivity.showPopup();
	}

	public static Bitmap getPhotoBitmap(PostActivity postActivity) {
		return postActivity.photoBitmap;
	}

	private void showPopup() {

		View contentView = View.inflate(getApplicationContext(),
				R.layout.layout_popupwindow_personmain, null);
		// 设置PopupWindow的View
		popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		// 设置PopupWindow可触摸
		popupWindow.setTouchable(true);
		// 设置非PopupWindow区域可触摸
		popupWindow.setTouchInterceptor(new PostTouchListener(PostActivity.this));
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// Shown as a drop-down under the title. Touches go to PostTouchListener and the popup is
		// kept in popupWindow.
		popupWindow.showAsDropDown(titleView);
	}

	public static RequestParams getParams(PostActivity postActivity) {
		return postActivity.params;
	}

	/**
	 * 发帖
	 */
	private void uploadPost() {
		// Hands this activity to PublishPostTask and starts it. onClick sets the result code after
		// this call and does not finish the screen here.
		PublishPostTask uploadTask = new PublishPostTask(this);
		uploadTask.execute();

	}

	private int remainingPhotoSlots() {
		// Nine photos at most. With 7 photos this returns 2, and a list longer than nine is
		// clamped to 0 rather than going negative.
		int remain = 9 - photoList.size();
		return remain < 0 ? 0 : remain;
	}

	public static EditText getContentEdit(PostActivity postActivity) {
		return postActivity.contentEdit;
	}

	public static String getTopic(PostActivity postActivity) {
		return postActivity.topic;
	}

	/**
	 * 显示选择拍照或从相册选择图片对话框。
	 */
	private void showPhotoDialog() {
		// The dialog's choice is handled by PhotoSourceListener.
		new ActionDialog(PostActivity.this, "设置图片",
				new PhotoSourceListener(PostActivity.this)).show();
	}

	public static EditText getTagEdit(PostActivity postActivity) {
		return postActivity.tagEdit;
	}

	public static MyApplication getApp(PostActivity postActivity) {
		return postActivity.app;
	}

	public static HttpUtils getHttpUtils(PostActivity postActivity) {
		return postActivity.httpUtils;
	}

	public static PopupWindow getPopupWindow(PostActivity postActivity) {
		return postActivity.popupWindow;
	}

	public static Context getContext(PostActivity postActivity) {
		return postActivity.context;
	}

	public static int getRemainingPhotoSlots(PostActivity postActivity) {
		return postActivity.remainingPhotoSlots();
	}

	/**
	 * Encodes as JPEG at quality 90, then re-encodes while the output is over 500 KB. Integer
	 * division means the loop runs from 513024 bytes upward. The first pass repeats quality 90,
	 * then tries 80, 70 and so on down to 10. For example, 700 KB at 90, then 700 KB at 90 again,
	 * 520 KB at 80, and 450 KB at 70 ends the loop. Write errors are printed and the file is
	 * returned either way.
	 */
	public File compressBitmapToFile(Bitmap bmp, File file) {
        // 0-100 100为不压缩
        int options = 90;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        while (baos.toByteArray().length / 1024 > 500 && options > 0) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
            LogUtils.e("小明--compressBmpToFile   baos.toByteArray().length="
                    + baos.toByteArray().length / 1024);
            baos.reset();// 重置baos即清空baos
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
            LogUtils.e("小明--compressBmpToFile   :"
                    + baos.toByteArray().length / 1024);
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

	/**
	 * Handles request 0 with the same decode and rotation as loadPickedPhoto, and logs the
	 * resulting height or null.
	 */
	public void startPhotoZoom(Uri uri) {
		Logger2.log("小明--startPhotoZoom", "uri=" + uri);
		ContentResolver contentResolver = getContentResolver();
		try {
			// 获取图片的角度
			int rotate = readUriRotation(uri);
			InputStream inputStream = contentResolver.openInputStream(uri);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = 2;
			photoBitmap = BitmapFactory.decodeStream(inputStream, null, opts);
			if (rotate != 0) {
				// 图片旋转
				Matrix m = new Matrix();
				m.postRotate(rotate);
				Bitmap bmp = photoBitmap;
				photoBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
						bmp.getHeight(), m, true);
				bmp = null;
			}

			if (photoBitmap != null) {
				Logger2.log("小明--startPhotoZoom",
						"photo=" + photoBitmap.getHeight());
			} else {
				Logger2.log("小明--startPhotoZoom", "photo=" + photoBitmap);
			}
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Anything other than RESULT_CANCELED is processed, so request 0 assumes data is not null.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {

			case 0:
				startPhotoZoom(data.getData());
				break;
			case 1:
				 // Records only a path of the form DCIM/image<count>.jpg; with two photos already
				 // in the list, that is image2.jpg. The entry is added to the list whether or not
				 // the file exists. It is copied into app.chatList because onResume, which runs
				 // after this method, refills photoList from that list.
				 if(photoList.size()<9){
					 if (Environment.getExternalStorageState().equals(
					 Environment.MEDIA_MOUNTED)) {
					 File dir = Environment.getExternalStoragePublicDirectory
					 (Environment.DIRECTORY_DCIM);
					 File file = new File(dir, "image"
					 +String.valueOf(photoList.size())+".jpg");

					 ImageItem item = new ImageItem();
					 item.imagePath = file.getPath();
					 photoList.add(item);
					
					 if (app.chatList != null) {
					
							 app.chatList.clear();
							 app.chatList.addAll(photoList);
							
					 }
					 } else {
					 Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！",
					 Toast.LENGTH_SHORT).show();
					 }
				 }
				break;
			case 2:
				if (data != null) {
					loadPickedPhoto(data);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Back sets result 0 and closes the screen. Send starts the upload and sets result 100 but
		// leaves the screen open.
		switch (v.getId()) {

		case R.id.ibt_back:
			setResult(0);
			finish();
			break;
		case R.id.ibt_hidden:
			uploadPost();
			setResult(100);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shareheath);
		context = this;
		appInstance = MyApplication.getInstance();
		skinName = appInstance.mapType.toLowerCase();
		menuItems = new String[] {
				ResourceUtils.getStringById(context, R.string.select_from_local),
				ResourceUtils.getStringById(context, R.string.take_photo) };

		// Without the extra, maxSize is -1 and the shared chatList is cleared, so a new compose
		// screen starts with no photos.
		int maxSize = getIntent().getIntExtra("can_add_image_size", -1);

		topic = getIntent().getStringExtra("title");

		app = (MyApplication) getApplication();

		if ((maxSize == -1) && (app.chatList != null)) {
			app.chatList.clear();
		}

		// Must come before initViews, which passes this list to the adapter.
		this.photoList = new ArrayList<ImageItem>();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Empties the shared list so later screens do not see this post's photos.
		if (app.chatList != null) {
			app.chatList.clear();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// Replaces the list contents rather than the list itself, which keeps the adapter in sync.
		// When chatList is null, the photos already in the list stay.
		if (app.chatList != null) {
			photoList.clear();
			photoList.addAll(app.chatList);
		}

		refreshPhotoGrid();
	}
}
