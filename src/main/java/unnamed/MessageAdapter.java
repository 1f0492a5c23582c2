/*
 * Lists messages, one row per MessageData, showing the content, the sender name and, for types 3,
 * 4 and 5, a fixed notice icon in the avatar slot. Rows reuse a MessageViewHolder stored in the
 * view's tag. addMessages appends a batch of messages and refreshes the list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.beans.MessageBean.MessageData;
import com.example.kulangxiaoyu.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
	List<MessageData> messages = new ArrayList<MessageData>();
	Context context;
	
	public MessageAdapter(Context context,  List<MessageData> messages){
		this.context = context;
		// The caller's list replaces the empty default, so it is shared, not copied.
		this.messages = messages;
	}
	
	public void addMessages(List<MessageData>messages){
		// Appends into that shared list, so the caller's list grows too, then notifies the view to
		// redraw.
		this.messages.addAll(messages);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.listview_message_item, null);
			holder = new MessageViewHolder();
			holder.avatar=(CircleImageView) convertView.findViewById(R.id.friends_item_avatar);
			holder.nameText=(TextView) convertView.findViewById(R.id.friends_item_name);
			holder.contentText=(TextView) convertView.findViewById(R.id.friends_item_signature);
			convertView.setTag(holder);
		}else{
			holder = (MessageViewHolder)convertView.getTag();
		}
		// Type is a decimal string, and Integer.parseInt throws NumberFormatException if it is not
		// one; codes other than 3 to 5 leave the avatar untouched.
		switch (Integer.parseInt(messages.get(position).Type)) {
		case 3:
			holder.avatar.setImageResource(R.drawable.ic_mes_notic_replace);
			break;
		case 4:
			holder.avatar.setImageResource(R.drawable.ic_mes_notic_friend);
			break;
		case 5:
			holder.avatar.setImageResource(R.drawable.ic_mes_notic_notice);
			break;

		default:
			break;
		}
		holder.contentText.setText(messages.get(position).Content);
		holder.nameText.setText(messages.get(position).UserName);
		return convertView;
	}

}
