package com.lidroid.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The xUtils stand-in's real HTTP: a form POST, the cookie it sets coming back, a refused request. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/login", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Set-Cookie", "uid=42; Path=/");
			reply(exchange, 200, "form " + URLDecoder.decode(body, StandardCharsets.UTF_8));
		});
		server.createContext("/me", exchange -> {
			String cookie = exchange.getRequestHeaders().getFirst("Cookie");
			if (cookie != null && cookie.contains("uid=42")) reply(exchange, 200, "hello 42");
			else reply(exchange, 403, "no cookie");
		});
		server.createContext("/broken", exchange -> reply(exchange, 500, "boom"));
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void formPostSetsACookieThatTheNextRequestSendsBack() {
		HttpUtils login = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("name", "羽毛球");
		params.addBodyParameter("pwd", "a&b");
		Recorder first = new Recorder();
		login.send(HttpMethod.POST, base + "/login", params, first);
		assertEquals("form name=羽毛球&pwd=a&b", first.await());

		HttpUtils later = new HttpUtils();
		later.configCookieStore(((DefaultHttpClient) login.getHttpClient()).getCookieStore());
		Recorder second = new Recorder();
		later.send(HttpMethod.GET, base + "/me", second);
		assertEquals("hello 42", second.await());
	}

	@Test
	public void serverErrorIsReportedToOnFailure() {
		Recorder recorder = new Recorder();
		new HttpUtils().send(HttpMethod.POST, base + "/broken", new RequestParams(), recorder);
		Object outcome = recorder.await();
		assertTrue(outcome instanceof HttpException);
		assertTrue(outcome.toString(), outcome.toString().contains("500"));
		assertNotNull(recorder.msg);
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/** Keeps what reached the callback: the body, or the HttpException. */
	private static class Recorder extends RequestCallBack<String> {
		volatile Object outcome;
		volatile String msg;

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			assertTrue(Looper.myLooper() == Looper.getMainLooper());
			outcome = responseInfo.result;
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			this.msg = msg;
			outcome = error;
		}

		/** Runs the main looper until the callback has run (10 s at most). */
		Object await() {
			long deadline = System.currentTimeMillis() + 10000;
			while (outcome == null && System.currentTimeMillis() < deadline) {
				shadowOf(Looper.getMainLooper()).idle();
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
			return outcome;
		}
	}
}
