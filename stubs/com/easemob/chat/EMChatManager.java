package com.easemob.chat;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Easemob (Huanxin IM) 2.x's EMChatManager (the SDK is not served by any registry): a
 * chat service that lives in this process's memory. Every user's conversations are kept here,
 * keyed by owner and then by peer, so a message sent by the logged-in user is filed in the
 * sender's conversation with the receiver and delivered, unread, to the receiver's conversation
 * with the sender; then the event listeners hear EventNewMessage. Login accepts any non-empty user
 * name and password (createAccountOnServer only refuses to make the same account twice).
 * Callbacks and listeners are called on the caller's thread, before the call returns; the app's
 * listeners move their UI work to the UI thread themselves.
 */
public class EMChatManager {

	private static final String TAG = "EMChatManager";
	private static final int ERROR_INVALID_USER = -1005;
	private static final int ERROR_NOT_LOGGED_IN = -1001;

	private static final EMChatManager instance = new EMChatManager();

	private final Set<String> accounts = new HashSet<String>();
	private final Map<String, Hashtable<String, EMConversation>> conversationsByOwner = new HashMap<String, Hashtable<String, EMConversation>>();
	private final Map<EMEventListener, Set<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, Set<EMNotifierEvent.Event>>();
	private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	private volatile String currentUser;

	private EMChatManager() {
	}

	public static EMChatManager getInstance() {
		return instance;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static void debug(String msg) {
		if (EMChat.getInstance().isDebugMode()) {
			Log.d(TAG, msg);
		}
	}

	// ---- accounts and session ----

	/** Makes an account; an empty name, or a name that already has one, is refused. */
	public void createAccountOnServer(String username, String password) throws EaseMobException {
		// The password is never checked or kept, so an empty one is accepted too, where the SDK
		// registers it on its server.
		if (isEmpty(username)) {
			throw new EaseMobException("username is empty");
		}
		synchronized (accounts) {
			if (!accounts.add(username)) {
				throw new EaseMobException("user already exists: " + username);
			}
		}
		debug("account created: " + username);
	}

	public void login(String username, String password, EMCallBack callback) {
		if (isEmpty(username)) {
			debug("login refused: empty user name");
			if (callback != null) {
				callback.onError(ERROR_INVALID_USER, "username is empty");
			}
			return;
		}
		// Neither the password nor the accounts made by createAccountOnServer are consulted, so an
		// empty password or a name never created logs in too; the SDK checks both with its server
		// and reports a wrong password through onError.
		currentUser = username;
		conversationsOf(username);
		debug("logged in: " + username);
		for (EMConnectionListener listener : connectionListenersCopy()) {
			listener.onConnected();
		}
		if (callback != null) {
			callback.onSuccess();
		}
	}

	public void logout(EMCallBack callback) {
		debug("logged out: " + currentUser);
		currentUser = null;
		if (callback != null) {
			callback.onSuccess();
		}
	}

	/** The logged-in user's name, or null. */
	public String getCurrentUser() {
		return currentUser;
	}

	/** Nothing here shows a nick (no push notifications); it succeeds while a user is logged in. */
	public boolean updateCurrentUserNick(String nick) {
		return currentUser != null;
	}

	// ---- conversations ----

	/** The conversations of a user, made empty on first use. */
	private Hashtable<String, EMConversation> conversationsOf(String owner) {
		String key = owner == null ? "" : owner;
		synchronized (conversationsByOwner) {
			Hashtable<String, EMConversation> table = conversationsByOwner.get(key);
			if (table == null) {
				table = new Hashtable<String, EMConversation>();
				conversationsByOwner.put(key, table);
			}
			return table;
		}
	}

	private EMConversation conversationOf(String owner, String peer) {
		Hashtable<String, EMConversation> table = conversationsOf(owner);
		synchronized (table) {
			EMConversation conversation = table.get(peer);
			if (conversation == null) {
				conversation = new EMConversation(peer);
				table.put(peer, conversation);
			}
			return conversation;
		}
	}

	/** Conversations live in memory for the whole process, so there is nothing to load. */
	public void loadAllConversations() {
		conversationsOf(currentUser);
	}

	/** The logged-in user's conversation with username, made on first use. */
	public EMConversation getConversation(String username) {
		return conversationOf(currentUser, username);
	}

	/** The logged-in user's conversations by peer name (the live table; lock it to walk it). */
	public Hashtable<String, EMConversation> getAllConversations() {
		return conversationsOf(currentUser);
	}

	/**
	 * isGroup is ignored here, since no group conversations are kept.
	 */
	public boolean deleteConversation(String username, boolean isGroup, boolean deleteMessages) {
		Hashtable<String, EMConversation> table = conversationsOf(currentUser);
		EMConversation removed = table.remove(username);
		if (removed != null && deleteMessages) {
			removed.clear();
		}
		return removed != null;
	}

	public int getUnreadMsgsCount() {
		Hashtable<String, EMConversation> table = conversationsOf(currentUser);
		int count = 0;
		synchronized (table) {
			for (EMConversation conversation : table.values()) {
				count += conversation.getUnreadMsgCount();
			}
		}
		return count;
	}

	// ---- messages ----

	/** Sends as sendMessage(EMMessage, EMCallBack), but reports a failure by throwing. */
	public void sendMessage(EMMessage message) throws EaseMobException {
		int error = deliver(message);
		if (error != 0) {
			throw new EaseMobException(errorText(error));
		}
	}

	public void sendMessage(EMMessage message, EMCallBack callback) {
		int error = deliver(message);
		if (callback == null) {
			return;
		}
		if (error != 0) {
			callback.onError(error, errorText(error));
		} else {
			callback.onSuccess();
		}
	}

	private static String errorText(int error) {
		return error == ERROR_NOT_LOGGED_IN ? "not logged in" : "no receiver";
	}

	/** Files the message with sender and receiver and tells the listeners; returns 0 or an error code. */
	private int deliver(EMMessage message) {
		if (message.getFrom() == null) {
			message.setFrom(currentUser);
		}
		String from = message.getFrom();
		String to = message.getTo();
		if (isEmpty(from)) {
			return ERROR_NOT_LOGGED_IN;
		}
		if (isEmpty(to)) {
			return ERROR_INVALID_USER;
		}
		conversationOf(from, to).addMessage(message, false);
		if (!to.equals(from)) {
			conversationOf(to, from).addMessage(message.copyForReceiver(), true);
		}
		debug("message " + from + " -> " + to);
		notifyEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage));
		return 0;
	}

	// ---- listeners ----

	public void registerEventListener(EMEventListener listener) {
		registerEventListener(listener, EMNotifierEvent.Event.values());
	}

	/** Registers listener for the given events; registering it again replaces its events. */
	public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		synchronized (eventListeners) {
			eventListeners.put(listener, new HashSet<EMNotifierEvent.Event>(Arrays.asList(events)));
		}
	}

	public void unregisterEventListener(EMEventListener listener) {
		synchronized (eventListeners) {
			eventListeners.remove(listener);
		}
	}

	private void notifyEvent(EMNotifierEvent event) {
		List<EMEventListener> targets = new ArrayList<EMEventListener>();
		synchronized (eventListeners) {
			for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
				if (entry.getValue().contains(event.getEvent())) {
					targets.add(entry.getKey());
				}
			}
		}
		for (EMEventListener listener : targets) {
			listener.onEvent(event);
		}
	}

	/** Adds listener; when a user is logged in it hears onConnected at once. */
	public void addConnectionListener(EMConnectionListener listener) {
		synchronized (connectionListeners) {
			if (connectionListeners.contains(listener)) {
				return;
			}
			connectionListeners.add(listener);
		}
		if (currentUser != null) {
			listener.onConnected();
		}
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		synchronized (connectionListeners) {
			connectionListeners.remove(listener);
		}
	}

	private List<EMConnectionListener> connectionListenersCopy() {
		synchronized (connectionListeners) {
			return new ArrayList<EMConnectionListener>(connectionListeners);
		}
	}
}
