/*
 * Passes the user name straight to the chat manager's singleton with two fixed flags. Nothing is
 * returned, so callers get no sign of the outcome.
 */
package unnamed;

import android.content.Context;

import com.easemob.chat.EMChatManager;

/**
 * Deletes what is kept on the phone of the chat with one user: the conversation and its messages.
 */
public class ConversationDeleter {
	private final Context context;

	public ConversationDeleter(Context context) {
		this.context = context;
	}

	public void delete(String username) {
		EMChatManager.getInstance().deleteConversation(username, false, true);
	}
}
