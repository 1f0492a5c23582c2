package com.example.kulangxiaoyu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import appserver.AppServer;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.app.MyApplication;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Help and feedback: what the member types in the feedback popup reaches the operator. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
	private final AppServer server = AppServer.start();

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("https.proxyHost");
	}

	@Test
	public void feedbackIsSentToTheServer() throws Exception {
		server.useAsProxy();
		((MyApplication) RuntimeEnvironment.getApplication()).mapType = "KU";
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		help.findViewById(R.id.feedback).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) popup.findViewById(R.id.social_popup_activity_input_view)).setText("grip is loose");
		popup.findViewById(R.id.social_popup_activity_send_button).performClick();

		long deadline = System.currentTimeMillis() + 10000;
		while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Arrays.asList("grip is loose"), server.feedback());
		assertEquals("意见提交成功！感谢您的建议，您的满意就是我们的努力！", ShadowToast.getTextOfLatestToast());
	}
}
