/*
 * Walks from the Me tab to Settings and opens the fourth settings row to reach HelpActivity. It
 * types feedback into the feedback popup and sends it. It then checks that the server recorded
 * exactly that text and that the success toast appeared.
 */
package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static start.AppUser.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppUser;

/** Help and feedback (Me tab, Settings): what the member types in the feedback popup reaches the operator. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void feedbackIsSentToTheServer() throws Exception {
		((MyApplication) RuntimeEnvironment.getApplication()).mapType = "KU";
		MainActivity main = AppUser.signIn("13900012001");
		main.findViewById(R.id.rb_personal).performClick();
		main.findViewById(R.id.Personal_Setting).performClick();
		Activity settings = AppUser.next(main);
		ListView rows = (ListView) settings.findViewById(R.id.lv_set_exit_setting_item);
		// Row 3 is the fourth settings entry, the one that opens HelpActivity.
		rows.performItemClick(rows.getChildAt(3), 3, 3);
		HelpActivity help = (HelpActivity) AppUser.next(settings);
		help.findViewById(R.id.feedback).performClick();
		// The feedback box is a popup window, found as the latest one the application shadow
		// recorded.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.social_popup_activity_input_view)).setText("grip is loose");
		// Toasts from earlier steps are cleared, so the wait below sees only the reply to this
		// send.
		ShadowToast.reset();
		popup.findViewById(R.id.social_popup_activity_send_button).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		// feedback() lists every message the server received, so a single entry means exactly one
		// send.
		assertEquals(Arrays.asList("grip is loose"), server.get().feedback());
		assertEquals("意见提交成功！感谢您的建议，您的满意就是我们的努力！", ShadowToast.getTextOfLatestToast());
	}
}
