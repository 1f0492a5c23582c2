/*
 * Handler for the award fragment's task request: what 1 parses the text of msg.obj into a task
 * bean and binds the task list; what -1 and 0 show error toasts.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.kulangxiaoyu.beans.TaskBean;
import com.example.kulangxiaoyu.fragment.AwardFragment;

public class AwardTaskHandler extends Handler {
    final AwardFragment fragment;

    public AwardTaskHandler(AwardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what){
            case 1:
                // msg.obj is turned into text with toString, so it must be non-null when what is
                // 1.
                AwardFragment.setTaskBean(fragment, AwardFragment.getGson(fragment).fromJson(msg.obj.toString(), TaskBean.class));
                AwardFragment.bindTaskListFor(fragment);
                break;
            case -1:
                // -1 is the connect failure and 0 the data-request failure; other values do
                // nothing.
                Toast.makeText(AwardFragment.getContext(fragment),"连接服务器失败",Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(AwardFragment.getContext(fragment),"请求数据失败",Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
