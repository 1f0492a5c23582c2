/*
 * Wraps a parameter map as a GET request against the first entry of ApiUrls.rankUrls, exposing it
 * as a URL through toGetUrl and as JSON through toJson; execute hands it to a new BaseTaskHandler
 * with a null second argument.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventStatRequest extends BaseRequest{
	private static final String TAG = EventStatRequest.class.getName();
	public Map<String, Object> params;
	
	public EventStatRequest(Map<String, Object> params){
		this.params = params;
	}
	public void execute(){
		BaseTaskHandler handler = new BaseTaskHandler();
		handler.send(this, null);
	}
	
	/**
	 * Builds the same URL but leaves out the date, action_type, time and ts keys; for example
	 * {uid=7, ts=99} yields a URL built from uid alone. A null params map throws here and in
	 * toJson.
	 */
	public String getFilteredParams(){
		Map<String, Object> filteredParams = new HashMap<String, Object>();
		for(String key : params.keySet()){
			if(key.equals("date") || key.equals("action_type") 
					|| key.equals("time") || key.equals("ts"))
				continue;
			filteredParams.put(key, params.get(key));
		}
		return Navigator.buildUrl(ApiUrls.rankUrls[0], filteredParams);
	}

	@Override
	public String getHttpMethod() {
		return BaseRequest.GET;
	}

	@Override
	public String toGetUrl() {
		return Navigator.buildUrl(ApiUrls.rankUrls[0], params).toString();
	}

	@Override
	public JSONObject toJson() {
		return new JSONObject(params);
	}

}
