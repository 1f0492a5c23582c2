/*
 * Shows and caches the day's main sport data returned by the server. The body's Unicode escapes
 * are decoded, and the result is parsed into GetSportMainBean with the fragment's Gson. A non-null
 * errDesc is displayed through SportFragment.showDailyDataOf and saved as a SportMainBean tagged
 * with fragment.selectedDate. A missing errDesc shows a no-data toast instead, and connection
 * failures are ignored.
 */
package unnamed;

import android.widget.Toast;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.GetSportMainBean;
import com.example.kulangxiaoyu.beans.SportMainBean;
import com.example.kulangxiaoyu.fragment.SportFragment;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

/**
 * 获取运动主数据回调
 *
 */
public class SportMainUploadCallback extends RequestCallBack<String> {
	
	final SportFragment fragment;
	
	public SportMainUploadCallback(SportFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		
		LogUtils.i(CommonUtils.decodeUnicodeEscapes(responseInfo.result));
		
		// Unlike the other callbacks, this one does not test ret; it accepts any reply whose
		// errDesc parses to a value.
		GetSportMainBean sportMainBean = SportFragment.getGson(fragment).fromJson(CommonUtils.decodeUnicodeEscapes(responseInfo.result), GetSportMainBean.class);
		
		if(sportMainBean.errDesc!=null){
			
			SportFragment.showDailyDataOf(fragment, sportMainBean.errDesc);
			
			SportMainBean sportMain = new SportMainBean();
			sportMain.date = fragment.selectedDate;
			sportMain.data = sportMainBean.errDesc;
			
			String sportMainStr = SportFragment.getGson(fragment).toJson(sportMain);
			
			// The file name is selectedDate followed by a fixed suffix, so a later reply for the
			// same date writes to the same name.
			CommonUtils.writeStringToFile(sportMainStr, StoragePaths.mainDataListDir+fragment.selectedDate+"main.coollang");
		
			
		}else{
			
			Toast.makeText(fragment.getActivity(), ResourceUtils.getStringById(SportFragment.getContext(fragment), R.string.no_sport_data), Toast.LENGTH_SHORT).show();
		}
		
		
	}

}
