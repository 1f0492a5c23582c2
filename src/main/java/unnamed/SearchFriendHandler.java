/*
 * Runs a friend search for each message it receives. It shows the loading popup, gives the
 * activity's HTTP client the shared cookie store, and posts msg.obj as the nickName body field to
 * the search endpoint, with SearchFriendCallBack handling the reply.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.kulangxiaoyu.activity.NewFriendActivity;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class SearchFriendHandler extends Handler {
	final NewFriendActivity activity;
	
	public SearchFriendHandler(NewFriendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		NewFriendActivity.showPopup(this.activity);
		NewFriendActivity.getHttpUtils(this.activity).configCookieStore(CommonUtils.cookieStore);
		RequestParams params = new RequestParams();
		// msg.obj must be a String, as SearchFriendTimerTask sends; any other type throws
		// ClassCastException.
		params.addBodyParameter("nickName", (String) msg.obj);
		NewFriendActivity.getHttpUtils(this.activity).send(HttpRequest.HttpMethod.POST,
				"http://server.example/SnsController/searchFriend", params,
				new SearchFriendCallBack(this));
	}
}
