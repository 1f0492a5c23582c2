/*
 * Opens the personal page of whichever liker was tapped in a row's liker strip, passing that
 * user's ID, name and icon as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.kulangxiaoyu.activity.PersonmainActiviity;
import com.example.kulangxiaoyu.beans.LikeData;
import com.example.kulangxiaoyu.beans.ThemeNewsData;

final class LikeItemClickListener implements AdapterView.OnItemClickListener {
	final ThemeNewsAdapter adapter;
	private final ThemeNewsData theme;

	LikeItemClickListener(ThemeNewsAdapter adapter, ThemeNewsData theme) {
		this.adapter = adapter;
		this.theme = theme;
	}

	private void openProfile(LikeData data) {
		Intent intent = new Intent(this.adapter.context,
				PersonmainActiviity.class);
		intent.putExtra("ID", data.UserID);
		intent.putExtra("UserName", data.UserName);
		intent.putExtra("Icon", data.Icon);
		this.adapter.context.startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position indexes theme.likeList directly; this matches the strip because getView
		// builds the strip's LikeAdapter from that same list.
		openProfile(this.theme.likeList.get(position));
	}
}
