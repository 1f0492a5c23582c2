/*
 * Opens the profile screen of the user in the tapped row of the AthleticsAdapter list, passing ID,
 * UserName and Icon from the matching time record.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.activity.PersonmainActiviity;
import com.example.kulangxiaoyu.adapter.AthleticsAdapter;
import com.example.kulangxiaoyu.views.RefreshListView;

public class OpenPersonItemListenerC implements AdapterView.OnItemClickListener {
	final AthleticsAdapter adapter;

	public OpenPersonItemListenerC(AthleticsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		/* 点击某个用户后的处理——跳转到该用户界面 */
		if (!RefreshListView.moved && position > 0) {
			Intent intent = new Intent(AthleticsAdapter.contextOf(adapter), PersonmainActiviity.class);
			intent.putExtra("ID", adapter.timeRecords.get(position - 1).ID);
			intent.putExtra("UserName", adapter.timeRecords.get(position - 1).UserName);
			intent.putExtra("Icon", adapter.timeRecords.get(position - 1).Icon);
			AthleticsAdapter.contextOf(adapter).startActivity(intent);
		}
	}
}
