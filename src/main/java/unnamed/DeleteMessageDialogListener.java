/*
 * Positive action of a delete-conversation dialog. It removes the conversation at the stored list
 * position through MessageActivity, hides the conversation list if none remain, then closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.activity.MessageActivity;

public class DeleteMessageDialogListener implements DialogInterface.OnClickListener {
    final MessageActivity activity;
    private final AdapterView listView;
    private final int position;

    public DeleteMessageDialogListener(MessageActivity person, AdapterView adapterView, int i) {
        activity = person;
        listView = adapterView;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MessageActivity.deleteConversationAt(activity, listView, position);
        // This check runs after the delete, so the list is hidden as soon as the last conversation
        // goes; 8 is View.GONE.
        if (MessageActivity.getConversations(activity).size() == 0) {
            MessageActivity.getConversationListView(activity).setVisibility(8);
        }
        dialogInterface.dismiss();
    }
}
