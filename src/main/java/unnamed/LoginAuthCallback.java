/*
 * After QQ authorization completes, logs the elapsed realtime. It then passes the JSON response to
 * the login activity's QQ login handling and afterwards calls getOwnerCountdown on the activity.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.example.kulangxiaoyu.activity.LoginActivity;

import org.json.JSONObject;

/**
 * 登录界面QQ授权信息获取后的回调
 */
public class LoginAuthCallback extends AuthListener{
	final LoginActivity activity;

	public LoginAuthCallback(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}
	
	@Override
   	protected void onAuthComplete(JSONObject response) {      		
   		Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" +
   		SystemClock.elapsedRealtime());
		
		activity.handleQqLogin(response);
		
		LoginActivity.getOwnerCountdown(activity);
   	}
}
