/*
 * Checks friend search by nickname, reached from the Me tab's friend-request entry. A member named
 * 羽毛球小王 is created on the server before sign-in, so a search can find them. A partial name then
 * returns exactly that member, and an unknown name empties the list and shows a toast.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static start.AppUser.member;
import static start.AppUser.next;
import static start.AppUser.rows;
import static start.AppUser.signIn;
import static start.AppUser.type;
import static start.AppUser.waitFor;

import android.widget.ListView;
import android.widget.TextView;

import com.example.kulangxiaoyu.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import start.AppUser;

/** Finding a member by nickname, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class NewFriendActivityTest {
	@Rule
	public final TestRule server = new AppUser.Server();

	@Test
	public void aNicknameFindsTheMemberAndAnUnknownOneFindsNoOne() throws Exception {
		member("羽毛球小王");
		MainActivity main = signIn("13900000201");
		main.findViewById(R.id.rb_personal).performClick();
		// The Me tab's views appear only after the tab is shown, so the test waits for the entry
		// to exist before tapping it.
		waitFor(() -> main.findViewById(R.id.friend_requeast_model) != null);
		main.findViewById(R.id.friend_requeast_model).performClick();
		NewFriendActivity search = (NewFriendActivity) next(main);

		// 小王 is only part of the stored nickname, so this checks a partial match, not an exact
		// lookup.
		type(search, R.id.edit_add_friend_information_search, "小王");
		ListView found = rows(search, R.id.lst_add_friend_information);
		// Header and footer rows are subtracted so that only real results are counted.
		assertEquals(1, found.getAdapter().getCount() - found.getHeaderViewsCount() - found.getFooterViewsCount());
		TextView name = (TextView) found.getAdapter().getView(found.getHeaderViewsCount(), null, found)
				.findViewById(R.id.kl_item_friend_name);
		assertEquals("羽毛球小王", name.getText().toString());

		type(search, R.id.edit_add_friend_information_search, "nobody");
		// The earlier result list is reused; the wait holds until the new search has cleared it.
		waitFor(() -> found.getAdapter().getCount() - found.getHeaderViewsCount() - found.getFooterViewsCount() == 0);
		// The test only requires that some toast was shown for the empty result, not what it says.
		assertNotNull(ShadowToast.getLatestToast());
	}
}
