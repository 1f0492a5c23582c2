/*
 * Holds the chat session in memory and mirrors the token, user name and password into the private
 * preferences file "session". init must run first, because it creates prefs and reloads the saved
 * token, and every setter writes through prefs with a synchronous commit. setUsers keeps the given
 * map itself and marks the contacts as loaded. logout wipes the stored values, swaps in a fresh
 * empty map and clears that mark before signing out of chat.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.huanxin.kulangxiaoyu.domain.User;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat session: the signed-in user's name, password and token, kept in preferences across restarts,
 * and the chat contacts by user name.
 */
public class SessionManager {
	private SharedPreferences prefs;
	private String token;
	private Map<String, User> users = new HashMap<String, User>();
	private boolean contactsLoaded;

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

	public void setPassword(String password) {
		prefs.edit().putString("password", password).commit();
	}

	public void setUsers(Map<String, User> users) {
		this.users = users;
		contactsLoaded = true;
	}

	public Map<String, User> getUsers() {
		return users;
	}

	/** Signs out of chat and forgets the session; the callback hears how the chat logout went. */
	public void logout(EMCallBack callback) {
		// Storing null in SharedPreferences removes the key, so these three entries are deleted
		// rather than set to empty text.
		setToken(null);
		setUserName(null);
		setPassword(null);
		users = new HashMap<String, User>();
		contactsLoaded = false;
		EMChatManager.getInstance().logout(callback);
	}

	/** True while a chat user is signed in: its groups and conversations were loaded at sign-in. */
	public boolean canSync() {
		return EMChatManager.getInstance().getCurrentUser() != null;
	}

	/** True once the signed-in user's contacts were set (LoginActivity.initContactsFor). */
	public boolean isSyncChecked() {
		return contactsLoaded;
	}

	/** Loads the chat groups and conversations again, as when the chat connection comes back. */
	public void sync() {
		EMGroupManager.getInstance().loadAllGroups();
		EMChatManager.getInstance().loadAllConversations();
	}
}
