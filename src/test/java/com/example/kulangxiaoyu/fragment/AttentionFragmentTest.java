package com.example.kulangxiaoyu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import appserver.AppServer;

import com.example.kulangxiaoyu.R;
import com.example.kulangxiaoyu.activity.TopicDetailActivity;
import com.example.kulangxiaoyu.beans.TrendingInfoBean;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.concurrent.Callable;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CommonUtils;

/**
 * The community's attention page (the posts of the members one follows, fetched over HTTPS) and a
 * post's page opened from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AttentionFragmentTest {
	private AppServer server;

	@Before
	public void startServer() {
		server = AppServer.start();
		server.useAsProxy();
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("https.proxyHost");
	}

	@Test
	public void thePageShowsThePostsOfFollowedMembersOnly() throws Exception {
		ListView list = attentionPageOfAFollower();
		int headers = list.getHeaderViewsCount();
		assertEquals(1, list.getAdapter().getCount() - headers - list.getFooterViewsCount());
		TrendingInfoBean.NewsData post = (TrendingInfoBean.NewsData) list.getAdapter().getItem(headers);
		assertEquals("followed", post.Content);
	}

	@Test
	public void aPostOpensFromThePageAndTakesAReply() throws Exception {
		ListView list = attentionPageOfAFollower();
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		row.findViewById(R.id.tv_mainui_newslist_item_content).performClick();
		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
		TextView content = (TextView) detail.findViewById(R.id.content);
		waitFor(() -> "followed".contentEquals(content.getText()));

		((EditText) detail.findViewById(R.id.input_edit)).setText("nice smash");
		detail.findViewById(R.id.send_button).performClick();
		ListView replies = (ListView) detail.findViewById(R.id.reply_list);
		waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getCount() == 1);
		assertEquals("1", ((TextView) detail.findViewById(R.id.reply_count)).getText().toString());
	}

	/** Ann posts, Cid posts, Bob follows Ann and opens his attention page. */
	private static ListView attentionPageOfAFollower() throws Exception {
		CookieStore ann = signUp("ann");
		send(ann, "/SnsController/addPostMultiPhotoForAndroid", "subject", "#Smash#", "content", "followed", "position", "");
		send(signUp("cid"), "/SnsController/addPostMultiPhotoForAndroid", "subject", "", "content", "stranger", "position", "");
		CookieStore bob = signUp("bob");
		send(bob, "/SnsController/addFriend", "userID", ann.getCookies().get(0).getValue());
		CommonUtils.cookieStore = bob;

		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AttentionFragment()).commit();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) host.findViewById(R.id.lv_sns_attention_trending);
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/** An account sign-up through the app's HTTP client; returns its session. */
	private static CookieStore signUp(String name) throws Exception {
		HttpUtils http = new HttpUtils();
		send(http, "/LoginController/login", "userName", name, "password", "pw");
		return ((DefaultHttpClient) http.getHttpClient()).getCookieStore();
	}

	private static void send(CookieStore session, String path, String... form) throws Exception {
		HttpUtils http = new HttpUtils();
		http.configCookieStore(session);
		send(http, path, form);
	}

	private static void send(HttpUtils http, String path, String... form) throws Exception {
		RequestParams params = new RequestParams();
		for (int i = 0; i < form.length; i += 2) {
			params.addBodyParameter(form[i], form[i + 1]);
		}
		String[] answer = new String[1];
		http.send(HttpMethod.POST, "http://appserv.example" + path, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				answer[0] = info.result;
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				answer[0] = msg;
			}
		});
		waitFor(() -> answer[0] != null);
		assertTrue(answer[0], answer[0].contains("\"ret\":\"0\""));
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
