package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.huanxin.kulangxiaoyu.domain.User;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat session: the signed-in user's name and token, kept in preferences across restarts,
 * and the chat contacts by user name.
 */
public class SessionManager {
	private SharedPreferences prefs;
	private String token;
	private Map<String, User> users = new HashMap<String, User>();

	public void init(Context context) {
		prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
		token = prefs.getString("token", null);
	}

	public void setToken(String token) {
		this.token = token;
		prefs.edit().putString("token", token).commit();
	}

	public String getToken() {
		return token;
	}

	public void setUserName(String userName) {
		prefs.edit().putString("username", userName).commit();
	}

	public void setUsers(Map<String, User> users) {
		this.users = users;
	}

	public Map<String, User> getUsers() {
		return users;
	}

	/** Signs out of chat and forgets the session; the callback hears how the chat logout went. */
	public void logout(EMCallBack callback) {
		setToken(null);
		setUserName(null);
		users = new HashMap<String, User>();
		EMChatManager.getInstance().logout(callback);
	}
}
