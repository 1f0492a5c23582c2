/*
 * Shows an EMConversation's messages with two row types, sent by the current user and received, so
 * that recycled rows always match their layout. The message list is read from the conversation
 * only in the constructor and in refresh, so refresh must be called to show new messages. Time
 * headers depend on the message before each one, so a row's look depends on its neighbour.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.example.kulangxiaoyu.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The messages of one chat, oldest first: mine on the right, the other user's on the left, with
 * the time above a message that comes more than five minutes after the one before.
 */
public class ChatMessageAdapter extends BaseAdapter {
	private static final int TYPE_SENT = 0;
	private static final int TYPE_RECEIVED = 1;
	/**
	 * Five minutes in milliseconds: 300000.
	 */
	private static final long TIME_GAP = 5 * 60 * 1000;

	private final Context context;
	private final EMConversation conversation;
	/** The other user's avatar URL. */
	private final String icon;
	private List<EMMessage> messages = new ArrayList<EMMessage>();
	/**
	 * Formats in the device's default locale and time zone.
	 */
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public ChatMessageAdapter(Context context, EMConversation conversation, String icon) {
		this.context = context;
		this.conversation = conversation;
		this.icon = icon;
		this.messages = conversation.getAllMessages();
	}

	public void refresh() {
		messages = conversation.getAllMessages();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Must match the two values getItemViewType returns, so that ListView keeps a separate
		// recycle pool for each layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		String from = messages.get(position).getFrom();
		// A message with no sender counts as received.
		return from != null && from.equals(EMChatManager.getInstance().getCurrentUser())
				? TYPE_SENT : TYPE_RECEIVED;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = messages.get(position);
		boolean sent = getItemViewType(position) == TYPE_SENT;
		// Inflation is needed only for a fresh row; a recycled row already has the layout for its
		// type.
		if (convertView == null) {
			convertView = View.inflate(context,
					sent ? R.layout.row_sent_message : R.layout.row_received_message, null);
		}
		TextView timeView = (TextView) convertView.findViewById(R.id.timestamp);
		TextView contentView = (TextView) convertView.findViewById(R.id.tv_chatcontent);
		ImageView avatarView = (ImageView) convertView.findViewById(R.id.iv_userhead);

		// The first row always shows its time; messages at 10:00 and 10:06 differ by 360000 ms,
		// which is over 300000, so the second one shows its time, while one at 10:04 would not.
		if (position == 0
				|| message.getMsgTime() - messages.get(position - 1).getMsgTime() > TIME_GAP) {
			timeView.setText(timeFormat.format(new Date(message.getMsgTime())));
			timeView.setVisibility(View.VISIBLE);
		} else {
			timeView.setVisibility(View.GONE);
		}
		// A body that is not text shows empty text, so a recycled row does not keep old content.
		if (message.getBody() instanceof TextMessageBody) {
			contentView.setText(((TextMessageBody) message.getBody()).getMessage());
		} else {
			contentView.setText("");
		}
		// The current user's rows take the avatar saved under the Icon preference; the other
		// user's rows take the icon passed in.
		String avatar = sent ? PrefUtils.getString3(context, "Icon") : icon;
		if (avatar != null && avatar.length() != 0) {
			ImageLoader.getInstance().displayImage(avatar, avatarView);
		} else {
			// Cleared so a recycled row does not keep another message's picture.
			avatarView.setImageDrawable(null);
		}
		return convertView;
	}
}
