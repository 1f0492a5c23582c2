package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.example.kulangxiaoyu.activity.PostActivity;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;

/**
 * Publishes a post with its photos in two phases. In the background it prepares each photo and
 * compresses it into a cache file, adding each file to the shared request params. Then, on the UI
 * thread, it adds subject, content and position and sends a multipart POST with
 * PublishResultCallback. The popup shown in onPreExecute stays up until that callback dismisses
 * it.
 */
public class PublishPostTask extends AsyncTask<Void, Void, Void>  {
	final PostActivity activity;

	public PublishPostTask(PostActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		PostActivity.showPopup(activity);

	}

	@Override
	protected Void doInBackground(Void... arg0) {

		
		Logger2.error("PostActivity", "doInBackground-----------mDataList="+ activity.photoList.size()); 
		
		File uploadImgFile = null;

		// Photo i becomes body field "userfile" + (i+1) and cache file MyImgcache i .jpg, so the
		// first photo is userfile1 in MyImgcache0.jpg.
		for (int i = 0; i < activity.photoList.size(); i++) {

			File file = new File(activity.photoList.get(i).imagePath);
	

			
			// startPhotoZoom is given the photo's file URI, and the bitmap is then read back
			// through getPhotoBitmap.
			activity.startPhotoZoom(Uri.fromFile(file));

			
			uploadImgFile = new File(StoragePaths.appDir			
					+ "MyImgcache" + i + ".jpg");
			
			Logger2.log("阿福-doInBackground-", "file"+uploadImgFile.getPath());

			
			// When getPhotoBitmap returns null, nothing is added for this index, so field numbers
			// can have gaps.
			if (PostActivity.getPhotoBitmap(activity)!=null) {	
			
				Logger2.log("阿福--doInBackground",
						"photo=="+PostActivity.getPhotoBitmap(activity).getHeight()); 		
				
				uploadImgFile = activity.compressBitmapToFile(PostActivity.getPhotoBitmap(activity), uploadImgFile);
					
				PostActivity.getParams(activity).addBodyParameter("userfile" + (i+1), uploadImgFile);	

		
			}
			
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		String contentString = PostActivity.getContentEdit(activity).getText().toString().trim();			

		// A null topic becomes "", so the subject field is always sent.
		if(PostActivity.getTopic(activity)==null) {
		
			PostActivity.setTopic(activity, "");
		}

		PostActivity.getParams(activity).addBodyParameter("subject", PostActivity.getTopic(activity));	
		
		PostActivity.getParams(activity).addBodyParameter("content", contentString);
		
		
		// A trimmed, non-empty tag text is sent as the position; otherwise the app's stored
		// locationText is sent.
		if (!TextUtils.isEmpty(PostActivity.getTagEdit(activity).getText().toString().trim())) {
			//使用输入的位置

			PostActivity.getParams(activity).addBodyParameter("position", PostActivity.getTagEdit(activity).getText().toString().trim());

		} else {
			//使用应用记录的位置

			PostActivity.getParams(activity).addBodyParameter("position", PostActivity.getApp(activity).locationText);

		}

		// The shared cookie store is attached so the request carries the cookies held there.
		PostActivity.getHttpUtils(activity).configCookieStore(CommonUtils.cookieStore);
		// The socket timeout is 30 * 1000 ms, i.e. 30 seconds.
		PostActivity.getHttpUtils(activity).configSoTimeout(30 * 1000); 					
		PostActivity.getHttpUtils(activity).send(HttpMethod.POST,
				"http://appserv.example/SnsController/addPostMultiPhotoForAndroid", PostActivity.getParams(activity), new PublishResultCallback(this));

	}

}
