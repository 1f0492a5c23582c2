/*
 * Handles the reply to a line-data request by saving each returned stroke record as a local file.
 * When the body contains "ret":"0", it parses the JSON with Gson into GetLineDataBean. For each
 * entry in errDesc, it builds a file name from the creation time, device name, localized stroke
 * type and batting-point index, and writes the speed and force JSON under that name. Nothing is
 * shown to the user, and failures are only logged.
 */
package unnamed;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.GetLineDataBean;
import com.example.kulangxiaoyu.fragment.SportFragment;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 获取轨迹数据回调，结果写入本地文件
 *
 */
public class LineDataUploadCallback extends RequestCallBack<String> {
	
	/**
	 * Supplied by the caller; used both to parse the reply and to re-serialize the speed and force
	 * values.
	 */
	private final Gson gson;
	final SportFragment fragment;
	
	public LineDataUploadCallback(SportFragment fragment,Gson gson) {
		this.fragment=fragment;
		this.gson = gson;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.i("LINE_DATA------------onFailure"+error.toString());
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		
		String responseStr = responseInfo.result;
		
		// Any other reply, including one without a ret field, is ignored without a log entry.
		if(responseStr.contains("\"ret\":\"0\"")){
			
			GetLineDataBean getLineDataBean = gson.fromJson(responseStr, GetLineDataBean.class);
			
			if(getLineDataBean.errDesc!=null && getLineDataBean.errDesc.size()>0){
				
				for(int j=0;j<getLineDataBean.errDesc.size();j++){
					
					// Type arrives as a string. A non-numeric value throws NumberFormatException
					// out of onSuccess, and the remaining entries are not written.
					int lineType = Integer.parseInt(getLineDataBean.errDesc.get(j).Type);
					
					String typeName="";
					
					// Type codes 7, 6, 4, 9 and 5 map to localized names. Any other code leaves
					// typeName empty, so type 3 gives a name like time_device__index with an empty
					// segment.
					if(lineType==7) typeName = ResourceUtils.getStringById(fragment.getActivity(), R.string.forehand);
					if(lineType==6) typeName = ResourceUtils.getStringById(fragment.getActivity(), R.string.backhand);
					if(lineType==4) typeName = ResourceUtils.getStringById(fragment.getActivity(), R.string.smash);
					if(lineType==9) typeName = ResourceUtils.getStringById(fragment.getActivity(), R.string.serve);
					if(lineType==5) typeName = ResourceUtils.getStringById(fragment.getActivity(), R.string.lob);
					
					String speedJson = gson.toJson(getLineDataBean.errDesc.get(j).PointTotal.speed);
					String forceJson = gson.toJson(getLineDataBean.errDesc.get(j).PointTotal.force);
					
					// The file content is the two JSON texts joined by an underscore; speed
					// serializing to [1,2] and force to [3,4] gives [1,2]_[3,4].
					String speedForce = speedJson+"_"+forceJson;
					
					if(speedForce!=null)
						try {
							String speedName = getLineDataBean.errDesc.get(j).CreateTime+"_"+getLineDataBean.errDesc.get(j).DeviceName+"_"+
									typeName+"_"+getLineDataBean.errDesc.get(j).BattingPointIndex;
							
							// URL-encoding turns characters such as / and spaces into %2F and +,
							// so a time or device name cannot add path segments under
							// trailListDir.
							String encode = URLEncoder.encode(speedName,"utf8");
							
							// Entries with the same time, device, type and index map to the same
							// file name.
							CommonUtils.writeStringToFile(speedForce, StoragePaths.trailListDir+encode);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					
				}
				
			}
			
			
		}
		
	}

}
