/*
 * Handles messages for a RefreshListView. A message with what 0 resets the list's refresh state,
 * and what 1 clears the class-wide moved flag. Any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.kulangxiaoyu.views.RefreshListView;

public class RefreshListViewHandler extends Handler {
    
    public RefreshListViewHandler(RefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0) {
        	listView.resetRefresh();
        }
        if(msg.what == 1) {
            RefreshListView.moved = false;
        }
    }
    final RefreshListView listView;
}
