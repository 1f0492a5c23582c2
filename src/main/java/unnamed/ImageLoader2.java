/*
 * Shows images in ImageViews, serving decoded bitmaps from an in-memory map of soft references
 * keyed by path. On a miss or a cleared reference it hands the work to a BitmapLoadTask thread.
 * Each view's tag records the path it is showing, so a repeat request for the same server path is
 * skipped. decodeSampled downsamples by powers of two, to fit 256 pixels for icons or the screen
 * size otherwise, and putBitmap stores the result under the caller's key.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.example.kulangxiaoyu.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageLoader2 {

	public Handler handler;
	public final String tag;
	private static ImageLoader2 instance;
	private Context context;
	/**
	 * Soft references let the runtime reclaim bitmaps under memory pressure, so a cache hit can
	 * still yield null and must be checked.
	 */
	private HashMap<String, SoftReference<Bitmap>> cache;
	private int screenWidth;
	private int screenHeight;

	/**
	 * The application context is kept when one is available, and screen size is read once here to
	 * bound non-icon decodes.
	 */
	public ImageLoader2(Context context) {
		handler = new Handler();
		tag = this.getClass().getSimpleName();
		cache = new HashMap<String, SoftReference<Bitmap>>();
		
		if (context.getApplicationContext() != null) {
			this.context = context.getApplicationContext();
		}else{
			this.context = context;
		}
		DisplayMetrics outMetrics = new DisplayMetrics();
		outMetrics = this.context.getResources().getDisplayMetrics();
		screenWidth = outMetrics.widthPixels;
		screenHeight = outMetrics.heightPixels;
	}

	/**
	 * Only the context from the first call is used; later calls return the same instance whatever
	 * context they pass.
	 */
	public static ImageLoader2 getInstance(Context context) {
		if (instance == null) {
			synchronized (ImageLoader2.class) {
				instance = new ImageLoader2(context);
			}
		}
		return instance;
	}

	private void showPlaceholder(ImageView imageView){
		imageView.setBackgroundResource(R.drawable.button_colorful_bg);
	}
	/**
	 * Does nothing if any argument is null; otherwise it tags the view with the path it now shows.
	 */
	void setBitmap(ImageView imageView, Bitmap bitmap, String usingPath){
		if(imageView == null || bitmap == null || usingPath == null) return;
		imageView.setImageBitmap(bitmap);
		imageView.setTag(usingPath);
	}
	
	/**
	 * Two passes over the file: the first reads only the bounds, and the second decodes with the
	 * sample size found. Example for a 1000x600 icon: the shift grows to 2 because 1000>>1 = 500
	 * is still over 256 but 250 and 150 are not, so inSampleSize is 4.
	 */
	public Bitmap decodeSampled(String path, boolean isIcon) throws IOException {

		BufferedInputStream bis0 = new BufferedInputStream(
				new FileInputStream(new File(path)));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bis0, null, options);
		bis0.close();
		int rateShift = 0;
		BufferedInputStream bis = null;
		final int cell = 256;
		if(isIcon){
			while ((options.outWidth >> rateShift) > cell
					|| (options.outHeight >> rateShift) > cell) {
				rateShift++;
			}
			bis = new BufferedInputStream(new FileInputStream(new File(path)));
			options.inSampleSize = (int) Math.pow(2, rateShift);
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeStream(bis, null, options);
		}else{
			while ((options.outWidth >> rateShift) > screenWidth
					|| (options.outHeight >> rateShift) > screenHeight) {
				rateShift++;
			}
			bis = new BufferedInputStream(new FileInputStream(new File(path)));
			options.inSampleSize = (int) Math.pow(2, rateShift);
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeStream(bis, null, options);
		}

	}

	public void displayImage(ImageView imageView, String localPath, String serverPathAndKey) {
		displayImage(imageView, localPath, serverPathAndKey, true);
	}

	public void displayImage(ImageView imageView, String localPath, String serverPathAndKey, boolean isIcon){
		String usingPath = null;
		
		if(TextUtils.isEmpty(localPath) && TextUtils.isEmpty(serverPathAndKey)){
			Log.e(tag, "no paths pass in");
		}else{
			// The early return compares the tag with serverPathAndKey only, so a view already
			// showing that server path is left untouched.
			if (imageView.getTag() != null && imageView.getTag().equals(serverPathAndKey)) {
				return;
			} 
			showPlaceholder(imageView);
			// A local path is used only for icons; non-icon requests always fall back to the
			// server path, and return if it is empty.
			if(!TextUtils.isEmpty(localPath) && isIcon){
				usingPath = localPath;
			}else if(!TextUtils.isEmpty(serverPathAndKey)){
				usingPath = serverPathAndKey;
			}else{
				return;
			}
			imageView.setTag(usingPath);
			// This is string concatenation from left to right, so an icon key is usingPath
			// followed by "256256". Icon and full-size decodes of one path therefore occupy
			// separate cache entries.
			String key = isIcon ? (usingPath + 256+256) : usingPath;
			if (cache.containsKey(key)) {
				SoftReference<Bitmap> value = cache.get(key);
				Bitmap bitmap = value.get();
				if (bitmap != null) {
					setBitmap(imageView, bitmap, usingPath);
					return;
				}
			} 
			// The previous image is cleared before the background task starts, so the view shows
			// only the placeholder background in the meantime.
			imageView.setImageBitmap(null);
			new BitmapLoadTask(this, usingPath, localPath, serverPathAndKey, isIcon, imageView).start();
		}
	}
	
	/*************************************************************************************
	 * put bitmap
	 */
	public void putBitmap(String pathAndKey, Bitmap bitmap){
		// An empty key or null bitmap is ignored; an existing entry under the same key is
		// replaced.
		if(!TextUtils.isEmpty(pathAndKey) && bitmap != null){
			SoftReference<Bitmap> bb = new SoftReference<Bitmap>(bitmap);
			cache.put(pathAndKey, bb);
		}
	}
}
