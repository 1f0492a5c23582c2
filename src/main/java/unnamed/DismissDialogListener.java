/*
 * Dialog button listener that only closes the dialog. It reads neither the clicked button index
 * nor the stored activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.example.kulangxiaoyu.activity.MessageActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    final MessageActivity activity;

    public DismissDialogListener(MessageActivity person) {
        activity = person;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
