/*
 * Makes member eve follow the signed-in member through a direct server call, then opens the
 * followers list from the Me tab. It taps the first data row and checks that eve's profile opens
 * with her name and a follow count of 1.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.AppUser;
import unnamed.CommonUtils;

/** My followers, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class BeFriendsListActivityTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void aFollowerOpensTheirOwnProfile() throws Exception {
		MainActivity main = AppUser.signIn("13500000301");
		// The follow is sent as eve with the signed-in member's uid, so eve is already a follower
		// when the list loads.
		AppUser.send(AppUser.member("eve"), "/SnsController/addFriend", "userID", CommonUtils.uid);
		((RadioButton) main.findViewById(R.id.rb_personal)).performClick();
		AppUser.idle();
		main.findViewById(R.id.mySport_model).performClick();
		BeFriendsListActivity followers = (BeFriendsListActivity) AppUser.next(main);
		ListView list = (ListView) followers.findViewById(R.id.friends_listview);
		AppUser.waitFor(() -> list.getAdapter() != null);
		// Skipping the header views makes row the adapter index of the first follower.
		int row = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		PersonmainActiviity profile = (PersonmainActiviity) AppUser.next(followers);
		// Eve follows one member: me.
		TextView follows = (TextView) profile.findViewById(R.id.tv_personalinfo_city);
		// The count is polled, and AppUser.advance is called between checks until the text reads
		// 1.
		AppUser.waitFor(() -> "1".contentEquals(follows.getText()) || AppUser.advance());
		assertEquals("eve", ((TextView) profile.findViewById(R.id.tv_personmain_info1)).getText().toString());
	}
}
