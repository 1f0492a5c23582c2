package appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.smssdk.SMSSDK;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The server stand-in, reached as the app reaches it (its fixed hosts through the proxy): phone
 * sign-up and the profile, the daily sign-in's points and exchanging them for prizes, the
 * friend feed and likes.
 */
public class AppServerTest {
	private static final String PHONE = "13800138000";
	private AppServer server;
	private Proxy proxy;

	@Before
	public void startServer() {
		server = AppServer.start();
		proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void phoneSignUpWithTheSentCodeGivesASessionForTheProfile() throws IOException {
		SMSSDK.getVerificationCode("86", PHONE);
		String code = SMSSDK.lastCodeFor(PHONE);
		assertNotNull(code);

		HttpURLConnection verify = post("http://api.example/LoginController/phoneVerify", code);
		JsonObject answer = json(verify);
		assertEquals("0", answer.get("ret").getAsString());
		assertTrue(answer.get("errDesc").getAsString().length() > 0);
		String cookie = verify.getHeaderField("Set-Cookie");
		assertTrue(cookie, cookie.startsWith("uid="));
		String uid = cookie.substring(4, cookie.indexOf(';'));

		HttpURLConnection info = (HttpURLConnection) new URL("http://appserv.vendor.example/MemberController/getUserInfo")
				.openConnection(proxy);
		info.setRequestProperty("Cookie", "uid=" + uid);
		JsonObject profile = json(info);
		assertEquals("0", profile.get("ret").getAsString());
		assertEquals(uid, profile.getAsJsonObject("errDesc").get("UserID").getAsString());
		assertEquals(PHONE, profile.getAsJsonObject("errDesc").get("UserName").getAsString());
	}

	@Test
	public void wrongCodeIsRefused() throws IOException {
		SMSSDK.getVerificationCode("86", PHONE);
		String wrong = "0000".equals(SMSSDK.lastCodeFor(PHONE)) ? "1111" : "0000";

		HttpURLConnection verify = post("http://api.example/LoginController/phoneVerify", wrong);
		JsonObject answer = json(verify);
		assertEquals("1", answer.get("ret").getAsString());
		assertEquals(null, verify.getHeaderField("Set-Cookie"));
	}

	@Test
	public void dailySignInEarnsPointsOnceADay() throws IOException {
		String session = signUp("ann");
		assertEquals("0", call("/MemberController/signIn", session, "").get("ret").getAsString());
		assertEquals("1", call("/MemberController/signIn", session, "").get("ret").getAsString());
		JsonObject page = call("/PrizeController/getPrizes", session, "").getAsJsonObject("errDesc");
		assertEquals(String.valueOf(AppServer.SIGN_IN_POINTS), page.get("Score").getAsString());
	}

	@Test
	public void anExchangeBeyondThePointsIsRefusedAndOneWithinTakesThem() throws IOException {
		String session = signUp("bob");
		call("/MemberController/signIn", session, "");
		String dear = server.publishPrize("Racket", "r.png", AppServer.SIGN_IN_POINTS + 1, 5);
		String cheap = server.publishPrize("Grip", "g.png", AppServer.SIGN_IN_POINTS - 1, 5);
		String address = call("/MemberController/addAddress", session, "name=Bob&phone=139&address=P%7CC%2FS")
				.get("errDesc").getAsString();

		assertEquals("1", call("/OrderController/exchange", session, "prizeID=" + dear + "&addressID=" + address)
				.get("ret").getAsString());
		JsonObject page = call("/PrizeController/getPrizes", session, "").getAsJsonObject("errDesc");
		assertEquals(String.valueOf(AppServer.SIGN_IN_POINTS), page.get("Score").getAsString());
		assertEquals("5", page.getAsJsonArray("Prizes").get(0).getAsJsonObject().get("Amount").getAsString());
		assertEquals(0, call("/OrderController/getOrders", session, "").getAsJsonArray("errDesc").size());

		String order = call("/OrderController/exchange", session, "prizeID=" + cheap + "&addressID=" + address)
				.get("errDesc").getAsString();
		page = call("/PrizeController/getPrizes", session, "").getAsJsonObject("errDesc");
		assertEquals("1", page.get("Score").getAsString());
		assertEquals("4", page.getAsJsonArray("Prizes").get(1).getAsJsonObject().get("Amount").getAsString());
		JsonObject detail = call("/OrderController/getOrderByID", session, "ID=" + order).getAsJsonObject("errDesc");
		assertEquals("P|C/S", detail.get("Address").getAsString());
		assertEquals("0", detail.get("State").getAsString());
	}

	@Test
	public void aPostReachesTheFeedOfItsAuthorsFollowersOnly() throws IOException {
		String author = signUp("ann");
		String follower = signUp("bob");
		String stranger = signUp("cid");
		assertEquals("0", call("/SnsController/addFriend", follower, "userID=" + author.substring(4)).get("ret").getAsString());
		String post = call("/SnsController/addPostMultiPhotoForAndroid", author, "subject=%23Smash%23&content=hi&position=P")
				.get("errDesc").getAsString();

		JsonObject mine = call("/SnsController/getFriendPostList", follower, "page=1").getAsJsonArray("errDesc").get(0)
				.getAsJsonObject();
		assertEquals(post, mine.get("ID").getAsString());
		assertEquals("Smash", mine.get("Subject").getAsString());
		assertEquals("1", mine.get("isFriend").getAsString());
		assertEquals(0, call("/SnsController/getFriendPostList", stranger, "page=1").getAsJsonArray("errDesc").size());
		JsonObject notice = call("/SnsController/getMessage", author, "type=0&state=0&page=1").getAsJsonArray("errDesc")
				.get(0).getAsJsonObject();
		assertEquals("5", notice.get("Type").getAsString());
		assertEquals(follower.substring(4), notice.get("SenderID").getAsString());
	}

	@Test
	public void aMemberLikesAPostOnce() throws IOException {
		String author = signUp("ann");
		String fan = signUp("bob");
		String post = call("/SnsController/addPostMultiPhotoForAndroid", author, "subject=&content=hi&position=")
				.get("errDesc").getAsString();
		String like = "postID=" + post + "&content=0&like=1&type=1";
		assertEquals("0", call("/SnsController/addResponse", fan, like).get("ret").getAsString());
		assertEquals("1", call("/SnsController/addResponse", fan, like).get("ret").getAsString());

		JsonObject detail = call("/SnsController/getPost", fan, "postID=" + post).getAsJsonObject("errDesc");
		assertEquals("1", detail.get("likeCount").getAsString());
		assertEquals("1", detail.get("isLike").getAsString());
		assertEquals("0", call("/SnsController/getPost", author, "postID=" + post).getAsJsonObject("errDesc")
				.get("isLike").getAsString());
		assertEquals(1, call("/SnsController/getMessage", author, "type=0&state=0&page=1").getAsJsonArray("errDesc").size());
	}

	/** An account sign-up; returns the session cookie. */
	private String signUp(String userName) throws IOException {
		HttpURLConnection login = send("/LoginController/login", null, "userName=" + userName + "&password=pw");
		assertEquals("0", json(login).get("ret").getAsString());
		String cookie = login.getHeaderField("Set-Cookie");
		return cookie.substring(0, cookie.indexOf(';'));
	}

	private JsonObject call(String path, String cookie, String body) throws IOException {
		return json(send(path, cookie, body));
	}

	private HttpURLConnection send(String path, String cookie, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://appserv.example" + path).openConnection(proxy);
		connection.setDoOutput(true);
		if (cookie != null) connection.setRequestProperty("Cookie", cookie);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		return connection;
	}

	private HttpURLConnection post(String url, String code) throws IOException {
		String body = "zone=86&phone=" + PHONE + "&code=" + URLEncoder.encode(code, StandardCharsets.UTF_8)
				+ "&oemType=KU_OEM&systemVersion=Android";
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(proxy);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		return connection;
	}

	private static JsonObject json(HttpURLConnection connection) throws IOException {
		assertEquals(200, connection.getResponseCode());
		String text = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("\"ret\":\""));
		return JsonParser.parseString(text).getAsJsonObject();
	}
}
