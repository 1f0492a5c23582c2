/*
 * Routes clicks on the personal fragment's menu views to other screens by view id. Most cases
 * start a screen directly. The avatar, name and own-view entries open the personal data screen for
 * a result with request code 8, and the message button opens the message screen with request code
 * 1. Ids not listed do nothing, since the switch has no default.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.BeFriendsListActivity;
import com.example.kulangxiaoyu.activity.FriendsListActivity;
import com.example.kulangxiaoyu.activity.MessageActivity;
import com.example.kulangxiaoyu.activity.NewFriendActivity;
import com.example.kulangxiaoyu.activity.PersonaldataActivity;
import com.example.kulangxiaoyu.activity.SettingActivity;
import com.example.kulangxiaoyu.activity.SportplanActivity;
import com.example.kulangxiaoyu.activity.TopicActivity;
import com.example.kulangxiaoyu.activity.WebActivity;
import com.example.kulangxiaoyu.fragment.PersonalFragment;
import com.example.kulangxiaoyu.pageactivity.AnzhuangActivity;
import com.example.kulangxiaoyu.pageactivity.RumenActivity;

public class PersonalMenuClickListener implements View.OnClickListener {
	final PersonalFragment fragment;

	public PersonalMenuClickListener(PersonalFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Each case assigns its own Intent before starting it, so a new case must build one too.
		switch (v.getId()) {
		case R.id.sport_plan_layout:// 运动计划
			intent = new Intent(fragment.getActivity(), SportplanActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.board_set_up_layout:// 装板
			intent = new Intent(fragment.getActivity(), AnzhuangActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.friend_search_model:// 寻找好友
			intent = new Intent(fragment.getActivity(),
					FriendsListActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.sport_tool_model:// 开始入门
			intent = new Intent(fragment.getActivity(), RumenActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.sport_topic_model:// 健身话题
			intent = new Intent(fragment.getActivity(),
					TopicActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.mySport_model:
			intent = new Intent(fragment.getActivity(), BeFriendsListActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.Personal_Setting:// 系统设置
			intent = new Intent(fragment.getActivity(), SettingActivity.class);
			fragment.startActivity(intent);
			break;
		// The avatar case sends no "Icon" extra, unlike the name case, though both use request
		// code 8.
		case R.id.touxiang:
			intent = new Intent(fragment.getActivity(),
					PersonaldataActivity.class);
			// Request code 8 comes back to the fragment's onActivityResult with the data screen's
			// result, separate from the message screen's code 1.
			fragment.startActivityForResult(intent, 8);
			break;
		case R.id.mingzi:
			intent = new Intent(fragment.getActivity(),
					PersonaldataActivity.class);
			// The fragment's current icon value is passed under the "Icon" key.
			intent.putExtra("Icon", PersonalFragment.getIcon(fragment));
			fragment.startActivityForResult(intent, 8);
			break;
		case R.id.message_btn:
			intent = new Intent(fragment.getActivity(), MessageActivity.class);
			fragment.startActivityForResult(intent, 1);
			break;
		case R.id.helper_model:
			// The "url" extra gives the web screen a fixed page address to show.
			intent = new Intent(fragment.getActivity(), WebActivity.class);
			intent.putExtra("url", "http://mp.weixin.qq.com/s?__biz=MjM5NDY1NDQzOQ==&mid=240712048&idx=1&sn=9c72045438478a16e00e33441402dc2e&scene=18#wechat_redirect");
			fragment.startActivity(intent);
			break;
		// Behaves the same as the R.id.mingzi case.
		case R.id.friend_myview_model:
			intent = new Intent(fragment.getActivity(),
					PersonaldataActivity.class);
			intent.putExtra("Icon", PersonalFragment.getIcon(fragment));
			fragment.startActivityForResult(intent, 8);
			break;
		case R.id.friend_requeast_model:// 好友请求
			intent = new Intent(fragment.getActivity(),
					NewFriendActivity.class);
			fragment.startActivity(intent);
			break;
		}

	}
}
