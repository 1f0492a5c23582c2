package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static start.AppUser.waitFor;

import android.view.View;
import android.widget.EditText;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppUser;

/** Help and feedback: what the member types in the feedback popup reaches the operator. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
	@Rule
	public final AppUser.Server server = new AppUser.Server();

	@Test
	public void feedbackIsSentToTheServer() throws Exception {
		((MyApplication) RuntimeEnvironment.getApplication()).mapType = "KU";
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		help.findViewById(R.id.feedback).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.social_popup_activity_input_view)).setText("grip is loose");
		popup.findViewById(R.id.social_popup_activity_send_button).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(Arrays.asList("grip is loose"), server.get().feedback());
		assertEquals("意见提交成功！感谢您的建议，您的满意就是我们的努力！", ShadowToast.getTextOfLatestToast());
	}
}
