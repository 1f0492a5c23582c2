/*
 * Binds one chat conversation per row. findUser matches the conversation's user name against the
 * ID of each profile in users; the row shows the profile's name and avatar when a match is found,
 * and the raw user name otherwise. Every view is set on every call, in both branches, because rows
 * are recycled through convertView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.UsersInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The chat conversations: the other user's avatar and name (looked up by user id in users), the
 * last message with its time, and the number of unread messages.
 */
public class ConversationAdapter extends ArrayAdapter<EMConversation> {
	private final Context context;
	private final List<UsersInfo.UserInfo> users;
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");

	public ConversationAdapter(Context context, int resource, List<EMConversation> conversations,
			List<UsersInfo.UserInfo> users) {
		super(context, resource, conversations);
		this.context = context;
		this.users = users;
	}

	/**
	 * A linear scan that returns the first profile whose ID equals userId, or null when users is
	 * null or nothing matches. userId must not be null, since equals is called on it.
	 */
	private UsersInfo.UserInfo findUser(String userId) {
		if (users != null) {
			for (UsersInfo.UserInfo user : users) {
				if (userId.equals(user.ID)) {
					return user;
				}
			}
		}
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.row_chat_history, null);
		}
		ImageView avatarView = (ImageView) convertView.findViewById(R.id.avatar);
		TextView unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);
		TextView nameView = (TextView) convertView.findViewById(R.id.name);
		TextView messageView = (TextView) convertView.findViewById(R.id.message);
		TextView timeView = (TextView) convertView.findViewById(R.id.time);

		EMConversation conversation = getItem(position);
		UsersInfo.UserInfo user = findUser(conversation.getUserName());
		if (user != null) {
			nameView.setText(user.UserName);
			ImageLoader.getInstance().displayImage(user.Icon, avatarView);
		} else {
			nameView.setText(conversation.getUserName());
			// Clearing the avatar stops a recycled row from showing the previous user's picture.
			avatarView.setImageDrawable(null);
		}

		if (conversation.getUnreadMsgCount() > 0) {
			unreadView.setText(String.valueOf(conversation.getUnreadMsgCount()));
			unreadView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the badge's space in the layout, so the other views
			// do not shift.
			unreadView.setVisibility(View.INVISIBLE);
		}

		EMMessage lastMessage = conversation.getLastMessage();
		if (lastMessage != null) {
			if (lastMessage.getBody() instanceof TextMessageBody) {
				messageView.setText(((TextMessageBody) lastMessage.getBody()).getMessage());
			} else {
				// Only text bodies are shown; other message types leave the line blank.
				messageView.setText("");
			}
			// Date reads getMsgTime as epoch milliseconds, and the MM-dd HH:mm pattern shows it
			// as, for example, "03-07 14:05".
			timeView.setText(timeFormat.format(new Date(lastMessage.getMsgTime())));
		} else {
			messageView.setText("");
			timeView.setText("");
		}
		return convertView;
	}
}
