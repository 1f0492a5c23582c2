/*
 * Handles results posted back from ranking requests. Every message first closes and clears the
 * adapter's popup window if one is open. what 0 or -1 then shows a failure toast, and what 1
 * clears the adapter's raw entries, parses msg.obj and redraws the list for the type given at
 * construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.kulangxiaoyu.adapter.AthleticsAdapter;

/**
 * 竞技场相关消息处理handler
 * 
 */
public class AthleticsHandler extends Handler {
	final AthleticsAdapter adapter;
	private final int type;

	public AthleticsHandler(AthleticsAdapter adapter, int type) {
		this.adapter = adapter;
		this.type = type;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (AthleticsAdapter.getPopupWindow(adapter) != null) {
			// 如果PopupWindow存在，则关闭该窗口
			AthleticsAdapter.getPopupWindow(adapter).dismiss();
			AthleticsAdapter.setPopupWindow(adapter, null);
		}

		switch (msg.what) {
		case 0:
			Toast.makeText(
					AthleticsAdapter.contextOf(adapter),
					"请求数据失败",
					Toast.LENGTH_SHORT).show();
			break;
		case 1:
			/* 排行榜数据返回成功 */
			adapter.rawEntries.clear();// 清除数据
			// msg.obj is read through toString, so a what 1 message needs a non-null obj or this
			// line throws.
			AthleticsAdapter.parseResponse(adapter, msg.obj.toString(), 0);
			AthleticsAdapter.showRankData(adapter, type);
			break;
		case -1:
			Toast.makeText(
					AthleticsAdapter.contextOf(adapter),
					"连接服务器失败",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
