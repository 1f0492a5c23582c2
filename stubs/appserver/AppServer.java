/*
 * Answers the app's backend calls from memory on a loopback port. The constructor maps each
 * /Controller/method path to a handler; signedIn wraps handlers that need the member named by the
 * uid cookie and refuses without one, while anyone passes that member or null. dispatch reads the
 * form, runs the handler and turns its answer into JSON while holding the instance lock. Handlers,
 * the publishXxx and record methods and the SportData and Community endpoints therefore never
 * interleave. A null answer becomes 404 and an Html answer goes out as a page. useAsProxy must
 * follow start because it names the bound port; with a keystore it also starts a TLS tunnel that
 * hands decrypted CONNECT traffic to that same port.
 */
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cn.smssdk.SMSSDK;

import java.io.IOException;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's server (the maker's backend can't be had): a small HTTP server on
 * 127.0.0.1 that keeps its members (profile, points, addresses, orders, sport data, swing
 * curves), sessions, uploads and community (Community) in memory. What only an operator creates
 * (firmware, prizes and banners, cities and courts, video categories and videos, event banners
 * and sport news) is published through the public publishXxx methods; lists of what nothing
 * published are empty. The app names fixed hosts; useAsProxy points the JVM's HTTP proxy here,
 * so requests arrive in absolute form and are routed by their path alone (/XxxController/method),
 * whatever the host. Answers are compact JSON {"ret":"0","errDesc":...}; a refused request
 * answers "ret":"1" with the reason in errDesc. The session is the cookie uid=<uid> set on
 * sign-in (for the hosts' top-level domain, see cookieDomain).
 */
public class AppServer {
	private static final String NOT_SIGNED_IN = "not signed in";
	/** Points for the daily sign-in (the app's toast says "points add four") and for a day's first share. */
	static final int SIGN_IN_POINTS = 4;
	static final int SHARE_POINTS = 2;
	/** Rows per page of getRankByType (the app asks for page 0 only) and of getPracticeList. */
	private static final int RANK_PAGE = 50;
	private static final int VIDEO_PAGE = 10;
	/** getRankByType's type: the value each ranking shows, by the type the app sends ("0", "1", "2"). */
	private static final String[] RANK_VALUES = { "BattingTimes", "Caroline", "Duration" };

	interface Endpoint {
		Object answer(Call call) throws IOException;
	}

	interface MemberEndpoint {
		Object answer(Call call, Member member) throws IOException;
	}

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
	final Map<String, Member> members = new HashMap<String, Member>();
	private final Map<String, String> uidByPhone = new HashMap<String, String>();
	private final Map<String, String> uidByAccount = new HashMap<String, String>();
	private final Map<String, String> uidBySocial = new HashMap<String, String>();
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	/** The newest firmware per product type: its version and file name; the bytes are in uploads. */
	private final Map<String, String[]> firmware = new HashMap<String, String[]>();
	private final List<String> feedback = new ArrayList<String>();
	/** What the operator published: prizes, banners, cities, courts, video categories and videos. */
	private final List<Map<String, Object>> prizes = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> banners = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> cities = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> courts = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> videoTypes = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> videos = new ArrayList<Map<String, Object>>();
	/** The members' uploaded sport data (SportController, SportTimesController). */
	private final SportData sport = new SportData(this);
	/** The community (SnsController): posts, follows, notices, topics, event banners, sport news. */
	private final Community sns = new Community(this);
	private long nextUid = 10001;
	/** IDs of addresses, orders and published things. */
	private long nextId = 1;
	private HttpServer server;
	private ServerSocket tunnel;

	private AppServer() {
		routes.put("/LoginController/phoneVerify", this::phoneVerify);
		routes.put("/LoginController/login", this::login);
		routes.put("/LoginController/thirdLogin", this::thirdLogin);
		routes.put("/LoginController/checkLogin", this::checkLogin);
		routes.put("/MemberController/getUserInfo", signedIn(this::getUserInfo));
		routes.put("/MemberController/getUserInfoOfNew", signedIn(this::getUserInfoOfNew));
		routes.put("/MemberController/SaveUserNew", signedIn(this::saveUserNew));
		routes.put("/MemberController/do_upload", signedIn(this::doUpload));
		routes.put("/VersionController/getLastVersion", this::getLastVersion);
		routes.put("/PrizeController/getPrizes", signedIn(this::getPrizes));
		routes.put("/ScoreController/getMemberTaskFinished", signedIn(this::getMemberTaskFinished));
		routes.put("/MemberController/signIn", signedIn(this::dailySignIn));
		routes.put("/SnsController/share", signedIn(this::share));
		routes.put("/MemberController/getAddress", signedIn(this::getAddress));
		routes.put("/MemberController/addAddress", signedIn(this::addAddress));
		routes.put("/MemberController/updateAddress", signedIn(this::updateAddress));
		routes.put("/OrderController/exchange", signedIn(this::exchange));
		routes.put("/OrderController/getOrders", signedIn(this::getOrders));
		routes.put("/OrderController/getOrderByID", signedIn(this::getOrderByID));
		routes.put("/SportController/getRankByType", signedIn(this::getRankByType));
		routes.put("/CourtController/getMyCity", signedIn(this::getMyCity));
		routes.put("/CourtController/setMyCity", signedIn(this::setMyCity));
		routes.put("/CourtController/getCityList", this::getCityList);
		routes.put("/CourtController/getCourtList", this::getCourtList);
		routes.put("/CourtController/getCountryRank", signedIn(this::getCountryRank));
		routes.put("/CourtController/getCityRank", signedIn(this::getCityRank));
		routes.put("/CourtController/getCourtRank", signedIn(this::getCourtRank));
		routes.put("/PracticeController/getVideoTypeList", this::getVideoTypeList);
		routes.put("/PracticeController/getPracticeList", this::getPracticeList);
		routes.put("/PracticeController/playVideo", this::playVideo);
		routes.put("/PracticeController/addPracticeLinePoint", signedIn(this::addPracticeLinePoint));
		routes.put("/PracticeController/getPracticeLinePoint", signedIn(this::getPracticeLinePoint));
		routes.put("/SportController/addSportRecordDailyTotal", signedIn(sport::addSportRecordDailyTotal));
		routes.put("/SportController/getSportRecordDailyTotal", signedIn(sport::getSportRecordDailyTotal));
		routes.put("/SportController/firstAsync", signedIn(sport::firstAsync));
		routes.put("/SportController/addSportDetailTotal", signedIn(sport::addSportDetailTotal));
		routes.put("/SportController/getSportDetailTotal", signedIn(sport::getSportDetailTotal));
		routes.put("/SportTimesController/addSportTimes", signedIn(sport::addSportTimes));
		routes.put("/SportController/getRanking", signedIn(this::getRanking));
		routes.put("/SnsController/addPostMultiPhotoForAndroid", signedIn(sns::addPost));
		routes.put("/SnsController/getPostListOfNew", anyone(sns::getPostListOfNew));
		routes.put("/SnsController/getFriendPostList", signedIn(sns::getFriendPostList));
		routes.put("/SnsController/getMemberPostList", anyone(sns::getMemberPostList));
		routes.put("/SnsController/getMyPostList", signedIn(sns::getMyPostList));
		routes.put("/SnsController/getPost", anyone(sns::getPost));
		routes.put("/SnsController/addResponse", signedIn(sns::addResponse));
		routes.put("/SnsController/getLikeListByPostID", anyone(sns::getLikeListByPostID));
		routes.put("/SnsController/getMyResponseList", signedIn(sns::getMyResponseList));
		routes.put("/SnsController/addFriend", signedIn(sns::addFriend));
		routes.put("/SnsController/delFriend", signedIn(sns::delFriend));
		routes.put("/SnsController/getMyFriend", signedIn(sns::getMyFriend));
		routes.put("/SnsController/getBeFriend", signedIn(sns::getBeFriend));
		routes.put("/SnsController/searchFriend", signedIn(sns::searchFriend));
		routes.put("/SnsController/getUserSnsInfo", signedIn(sns::getUserSnsInfo));
		routes.put("/SnsController/getUserInfoByUserID", sns::getUserInfoByUserID);
		routes.put("/SnsController/getMessage", signedIn(sns::getMessage));
		routes.put("/SnsController/readMessage", signedIn(sns::readMessage));
		routes.put("/SnsController/getTopicNews", sns::getTopicNews);
		routes.put("/SnsController/getPostListByTopic", anyone(sns::getPostListByTopic));
		routes.put("/SnsController/getRecommendPage", sns::getRecommendPage);
		routes.put("/SnsController/getSportNewsList", sns::getSportNewsList);
		routes.put("/SnsController/getSportNewsByID", sns::getSportNewsByID);
		routes.put("/SnsController/getActiveByID", sns::getActiveByID);
		routes.put("/FeedbackController/addRemark", this::addRemark);
	}

	/** Binds 127.0.0.1 on a free port and starts serving. */
	public static AppServer start() {
		AppServer app = new AppServer();
		try {
			app.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		} catch (IOException e) {
			throw new IllegalStateException("cannot bind 127.0.0.1", e);
		}
		app.server.createContext("/", app::dispatch);
		app.server.start();
		return app;
	}

	/** Publishes a firmware file as the newest version for a product type (the oemType the app sends). */
	public synchronized void publishFirmware(String oemType, String version, String fileName, byte[] data) {
		uploads.put(fileName, data);
		firmware.put(oemType.toUpperCase(), new String[] { version, fileName });
	}

	/** Publishes a prize for points; returns its ID. */
	public synchronized String publishPrize(String name, String icon, int price, int amount) {
		Map<String, Object> prize = record("ID", newId(), "Icon", icon, "Name", name,
				"Price", String.valueOf(price), "Amount", String.valueOf(amount));
		prizes.add(prize);
		return (String) prize.get("ID");
	}

	/** Publishes a banner of the prizes page (an image opening a web page); returns its ID. */
	public synchronized String publishBanner(String icon, String url) {
		Map<String, Object> banner = record("ID", newId(), "Icon", icon, "Url", url);
		banners.add(banner);
		return (String) banner.get("ID");
	}

	/** Publishes a city members can choose; returns its ID. */
	public synchronized String publishCity(String name) {
		Map<String, Object> city = record("Name", name, "ID", newId(), "UpdateTime", now());
		cities.add(city);
		return (String) city.get("ID");
	}

	/** Publishes a court (gym) in a published city; returns its ID. */
	public synchronized String publishCourt(String cityID, String name) {
		if (find(cities, cityID) == null) throw new IllegalArgumentException("no such city: " + cityID);
		Map<String, Object> court = record("ID", newId(), "Name", name, "CityID", cityID);
		courts.add(court);
		return (String) court.get("ID");
	}

	/**
	 * Publishes a training video category; returns its ID, which is its place in the list from 1
	 * ("1", "2", ...): the app shows its own "all" first and names a category by the place it was
	 * tapped at, "0" (all) included.
	 */
	public synchronized String publishVideoType(String name) {
		String id = String.valueOf(videoTypes.size() + 1);
		videoTypes.add(record("ID", id, "Name", name));
		return id;
	}

	/** Publishes a training video in a category; created now, never played; returns its ID. */
	public synchronized String publishVideo(String typeID, String name, String vid, String thumbnail, String url) {
		if (find(videoTypes, typeID) == null) throw new IllegalArgumentException("no such video category: " + typeID);
		Map<String, Object> video = record("ID", newId(), "Name", name, "Vid", vid, "BattingType", typeID,
				"CreateTime", now(), "PlayTimes", "0", "Thumbnail", thumbnail, "Url", url);
		videos.add(video);
		return (String) video.get("ID");
	}

	/**
	 * Publishes an event banner of the recommend page; returns its ID. Its page
	 * (getActiveByID?ID=) shows the title and the html; posts written from that page take the title
	 * as their topic, and the topic's page (getPostListByTopic) shows the banner.
	 */
	public synchronized String publishActive(String title, String icon, String html) {
		return sns.publishActive(title, icon, html);
	}

	/** Publishes a sport news item (guide); returns its ID. Its page (getSportNewsByID?ID=) shows the html. */
	public synchronized String publishSportNews(String title, String icon, String describe, String html) {
		return sns.publishSportNews(title, icon, describe, html);
	}

	/**
	 * Records a member's totals for one sport day (yyyy-MM-dd), replacing what that day had: the
	 * values of SportMainBean (QuantityTotal, CarolineTotal, SportDuration in seconds, MaxSpeed).
	 * The rankings are computed from these.
	 */
	public synchronized void recordDailyTotal(String uid, String sportDate, int quantityTotal, int carolineTotal,
			int sportDuration, int maxSpeed) {
		member(uid).dailyTotals.put(sportDate, new int[] { quantityTotal, carolineTotal, sportDuration, maxSpeed });
	}

	/**
	 * Records that a member joined a court's race. The app only keeps the court it scanned
	 * (CaptureActivity) on the phone and never tells the server, so a run or test records it here;
	 * the court's Count and getCourtRank follow it.
	 */
	public synchronized void joinCourt(String uid, String courtID) {
		if (find(courts, courtID) == null) throw new IllegalArgumentException("no such court: " + courtID);
		member(uid).courtID = courtID;
	}

	private Member member(String uid) {
		Member member = members.get(uid);
		if (member == null) throw new IllegalArgumentException("no such member: " + uid);
		return member;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/**
	 * Sends the JVM's HTTP traffic (the app's fixed hosts) to this server; HTTPS too when the
	 * system property appserver.keystore names the certificate the build makes.
	 */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
		String keystore = System.getProperty("appserver.keystore");
		if (keystore != null && new File(keystore).isFile()) {
			startTunnel(keystore);
		}
	}

	/**
	 * HTTPS: a CONNECT proxy that ends the TLS with this server's own certificate (the keystore the
	 * build makes) and hands the plain requests on to the HTTP server; the JVM is told to trust
	 * that certificate.
	 */
	private void startTunnel(String keystore) {
		try {
			char[] password = "appserver".toCharArray();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(keystore)) {
				keys.load(in, password);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, password);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
			tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
			Thread acceptor = new Thread(() -> {
				while (!tunnel.isClosed()) {
					try {
						Socket client = tunnel.accept();
						new Thread(() -> serveTunnel(client, tls)).start();
					} catch (IOException e) {
						return;
					}
				}
			}, "appserver-https");
			acceptor.setDaemon(true);
			acceptor.start();
		} catch (IOException | GeneralSecurityException e) {
			throw new IllegalStateException("cannot serve HTTPS with " + keystore, e);
		}
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
		System.setProperty("javax.net.ssl.trustStore", keystore);
		System.setProperty("javax.net.ssl.trustStorePassword", "appserver");
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
	}

	private void serveTunnel(Socket client, SSLContext tls) {
		try (Socket c = client) {
			InputStream in = c.getInputStream();
			int matched = 0;
			while (matched < 4) {
				int b = in.read();
				if (b < 0) return;
				matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
			}
			c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(c, "127.0.0.1", c.getPort(), true);
			secure.setUseClientMode(false);
			try (Socket plain = new Socket("127.0.0.1", port())) {
				Thread up = new Thread(() -> pipe(secure, plain));
				up.start();
				pipe(plain, secure);
				up.join();
			}
		} catch (IOException | InterruptedException e) {
			// the client went away
		}
	}

	private static void pipe(Socket from, Socket to) {
		byte[] buffer = new byte[8192];
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
				out.flush();
			}
			to.shutdownOutput();
		} catch (IOException e) {
			// one side closed
		}
	}

	public void stop() {
		server.stop(0);
		if (tunnel != null) {
			try {
				tunnel.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	// ---- dispatch

	private void dispatch(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/upload/")) {
				serveUpload(exchange, path.substring("/upload/".length()));
				return;
			}
			Endpoint endpoint = routes.get(path);
			if (endpoint == null) {
				sendJson(exchange, 404, refused("no such endpoint: " + path));
				return;
			}
			Call call = new Call(exchange, Form.read(exchange));
			Object answer;
			synchronized (this) {
				// made into JSON under the lock: answers may hold the server's own lists and records
				answer = endpoint.answer(call);
				if (answer != null && !(answer instanceof Html)) answer = gson.toJsonTree(answer);
			}
			if (answer == null) {
				sendJson(exchange, 404, refused("not found: " + path));
			} else if (answer instanceof Html) {
				byte[] bytes = ((Html) answer).text.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
				exchange.sendResponseHeaders(200, bytes.length);
				exchange.getResponseBody().write(bytes);
			} else {
				sendJson(exchange, 200, answer);
			}
		} catch (RuntimeException e) {
			sendJson(exchange, 500, refused(String.valueOf(e)));
		} finally {
			exchange.close();
		}
	}

	/** Wraps an endpoint open to guests too: the member named by the uid cookie, or null. */
	private Endpoint anyone(MemberEndpoint endpoint) {
		return call -> endpoint.answer(call, members.get(call.cookie("uid")));
	}

	/** Wraps an endpoint that needs the member named by the uid cookie. */
	private Endpoint signedIn(MemberEndpoint endpoint) {
		return call -> {
			Member member = members.get(call.cookie("uid"));
			return member == null ? refused(NOT_SIGNED_IN) : endpoint.answer(call, member);
		};
	}

	// ---- LoginController

	/** Phone sign-in (and sign-up): the code must be the one the SMS service sent to the phone. */
	private Object phoneVerify(Call call) {
		String phone = call.form.get("phone").trim();
		String code = call.form.get("code").trim();
		if (phone.isEmpty()) return refused("手机号为空");
		String sent = SMSSDK.lastCodeFor(phone);
		if (sent == null) return refused("未向" + phone + "发送验证码");
		if (!sent.equals(code)) return refused("验证码错误");
		String uid = uidByPhone.get(phone);
		Member member;
		if (uid == null) {
			member = newMember(phone);
			member.phone = phone;
			uidByPhone.put(phone, member.uid);
		} else {
			member = members.get(uid);
		}
		return signIn(call, member, call.form.get("systemVersion"));
	}

	/** Account sign-in: the first one for a userName creates it with that password. */
	private Object login(Call call) {
		String userName = call.form.get("userName").trim();
		String password = call.form.get("password");
		if (userName.isEmpty() || password.isEmpty()) return refused("请输入账号和密码");
		String uid = uidByAccount.get(userName);
		Member member;
		if (uid == null) {
			member = newMember(userName);
			member.password = password;
			uidByAccount.put(userName, member.uid);
		} else {
			member = members.get(uid);
			if (!member.password.equals(password)) return refused("密码错误");
		}
		return signIn(call, member, "");
	}

	/** Sign-in with a social account (WeChat, QQ): one member per platform and openID. */
	private Object thirdLogin(Call call) {
		String platform = call.form.get("platform").trim();
		String openID = call.form.get("openID").trim();
		if (platform.isEmpty() || openID.isEmpty()) return refused("缺少第三方账号");
		String key = platform + "\n" + openID;
		String uid = uidBySocial.get(key);
		Member member;
		if (uid == null) {
			String userName = call.form.get("userName").trim();
			member = newMember(userName.isEmpty() ? platform + "_" + openID : userName);
			uidBySocial.put(key, member.uid);
		} else {
			member = members.get(uid);
		}
		return signIn(call, member, "");
	}

	/** The session check: the uid cookie's member must hold the given token. */
	private Object checkLogin(Call call) {
		Member member = members.get(call.cookie("uid"));
		String token = call.form.get("token");
		if (member == null) return refused(NOT_SIGNED_IN);
		if (token.isEmpty() || !token.equals(member.token)) return refused("登录已过期，请重新登录");
		return ok("signed in");
	}

	private Member newMember(String userName) {
		Member member = new Member(String.valueOf(nextUid++), now());
		member.userName = userName;
		members.put(member.uid, member);
		return member;
	}

	/**
	 * Starts a session: the token in errDesc and the uid cookie. The app signs in to chat with the
	 * token and addresses members in chat by their uid, so the token is the member's uid.
	 */
	private Object signIn(Call call, Member member, String version) {
		member.token = member.uid;
		member.lastLoginTime = now();
		if (!version.isEmpty()) member.lastLoginVersion = version;
		call.exchange.getResponseHeaders().add("Set-Cookie", "uid=" + member.uid + "; Path=/" + cookieDomain(call));
		return ok(member.token);
	}

	/**
	 * The app's requests name several hosts under one top-level name (api.example,
	 * appserv.example, appserv.vendor.example, ...) and send one cookie store to all of them, so
	 * the session cookie names that top-level domain. A request to a bare address or a one-label
	 * name gets a host-only cookie.
	 */
	private static String cookieDomain(Call call) {
		String host = call.exchange.getRequestHeaders().getFirst("Host");
		if (host == null) return "";
		host = host.replaceFirst(":\\d+$", "");
		int dot = host.lastIndexOf('.');
		if (dot <= 0 || !host.matches(".*[A-Za-z].*") || host.startsWith("[")) return "";
		return "; Domain=" + host.substring(dot);
	}

	// ---- MemberController

	/**
	 * SelfInfoBean. Its readers parse Sex, Height and Weight as numbers (SelfInfoCallback), so
	 * unset ones are given as the app's own fallbacks (sex 1, height 170, weight 60).
	 */
	private Object getUserInfo(Call call, Member m) {
		Map<String, Object> info = profile(m);
		info.put("Sex", or(m.sex, "1"));
		info.put("Height", or(m.height, "170"));
		info.put("Weight", or(m.weight, "60"));
		return ok(info);
	}

	/** UserInfo: the whole stored profile, "" for what is not set. */
	private Object getUserInfoOfNew(Call call, Member m) {
		Map<String, Object> info = profile(m);
		info.put("SportAge", m.sportAge);
		info.put("Brand", m.brand);
		info.put("Hand", m.hand);
		return ok(info);
	}

	private static Map<String, Object> profile(Member m) {
		Map<String, Object> info = new LinkedHashMap<String, Object>();
		info.put("UserID", m.uid);
		info.put("UserName", m.userName);
		info.put("Icon", m.icon);
		info.put("Signature", m.signature);
		info.put("Phone", m.phone);
		info.put("Email", m.email);
		info.put("Birthday", m.birthday);
		info.put("Height", m.height);
		info.put("Weight", m.weight);
		info.put("CreateTime", m.createTime);
		info.put("LastLoginTime", m.lastLoginTime);
		info.put("LastLoginVersion", m.lastLoginVersion);
		info.put("Sex", m.sex);
		info.put("Address", m.address);
		return info;
	}

	/**
	 * Stores the posted profile. The app always posts phone and email empty, so an empty
	 * username, phone or email keeps the stored one. errDesc.firstSave is "1" on the member's
	 * first save, "0" after.
	 */
	private Object saveUserNew(Call call, Member m) {
		Form form = call.form;
		m.userName = keep(form, "username", m.userName);
		m.phone = keep(form, "phone", m.phone);
		m.email = keep(form, "email", m.email);
		m.icon = form.has("icon") ? form.get("icon") : m.icon;
		m.sex = form.has("sex") ? form.get("sex") : m.sex;
		m.birthday = form.has("birthday") ? form.get("birthday") : m.birthday;
		m.height = form.has("height") ? form.get("height") : m.height;
		m.weight = form.has("weight") ? form.get("weight") : m.weight;
		m.signature = form.has("signature") ? form.get("signature") : m.signature;
		m.address = form.has("address") ? form.get("address") : m.address;
		m.hand = form.has("hand") ? form.get("hand") : m.hand;
		m.brand = form.has("brand") ? form.get("brand") : m.brand;
		m.sportAge = form.has("sportAge") ? form.get("sportAge") : m.sportAge;
		Map<String, Object> saved = new LinkedHashMap<String, Object>();
		saved.put("firstSave", m.profileSaved ? "0" : "1");
		m.profileSaved = true;
		return ok(saved);
	}

	/** The avatar upload (file part userfile): kept in memory, served at /upload/<name>. */
	private Object doUpload(Call call, Member m) {
		Form.Upload file = call.form.file("userfile");
		if (file == null || file.bytes.length == 0) return refused("no file in part userfile");
		m.icon = keepUpload(call, m, file.bytes);
		return ok(m.icon);
	}

	/** Keeps a member's uploaded file, served at /upload/<name>; returns its address. */
	String keepUpload(Call call, Member m, byte[] bytes) {
		String name = m.uid + "-" + (++m.uploads) + ".jpg";
		uploads.put(name, bytes);
		String host = call.exchange.getRequestHeaders().getFirst("Host");
		return "http://" + (host == null || host.isEmpty() ? "appserv.example" : host) + "/upload/" + name;
	}

	// ---- FeedbackController

	/** Keeps feedback for the operator (feedback()); the help screen sends it without a session. */
	private Object addRemark(Call call) {
		String remark = call.form.get("remark").trim();
		if (remark.isEmpty()) return refused("feedback is empty");
		feedback.add(remark);
		return ok("thanks");
	}

	/** The feedback sent, oldest first. */
	public synchronized List<String> feedback() {
		return new ArrayList<String>(feedback);
	}

	// ---- VersionController

	/** The newest firmware for the product type; a type with none published is not found (404). */
	private Object getLastVersion(Call call) {
		String[] latest = firmware.get(call.form.get("oemType").toUpperCase());
		if (latest == null) return null;
		Map<String, String> desc = new LinkedHashMap<String, String>();
		desc.put("Version", latest[0]);
		desc.put("Path", "http://appserv.example/upload/" + latest[1]);
		return ok(desc);
	}

	private void serveUpload(HttpExchange exchange, String name) throws IOException {
		byte[] bytes;
		synchronized (this) {
			bytes = uploads.get(name);
		}
		if (bytes == null) {
			sendJson(exchange, 404, refused("no such file: " + name));
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
	}

	// ---- Points and prizes

	/** The member's points, the banners and the prizes (PrizesBean). */
	private Object getPrizes(Call call, Member m) {
		Map<String, Object> page = new LinkedHashMap<String, Object>();
		page.put("Score", String.valueOf(m.points));
		page.put("bannerInfo", banners);
		page.put("Prizes", prizes);
		return ok(page);
	}

	/** The reward tasks' flags, "1" for done (TaskBean); BattingTimes is the member's total strokes. */
	private Object getMemberTaskFinished(Call call, Member m) {
		String today = today();
		Map<String, Object> tasks = new LinkedHashMap<String, Object>();
		tasks.put("HeadIcon", m.icon);
		tasks.put("Score", String.valueOf(m.points));
		tasks.put("FirstLogin", "1");
		tasks.put("SignIn", flag(today.equals(m.signInDay)));
		tasks.put("AddTalk", "0");
		tasks.put("AddResponse", "0");
		tasks.put("Share", flag(today.equals(m.shareDay)));
		tasks.put("Invite", "0");
		tasks.put("BattingTimes", String.valueOf(total(m, 0, "", "9999-12-31")));
		tasks.put("BirthDay", flag(!m.birthday.isEmpty()));
		return ok(tasks);
	}

	/** The daily sign-in: SIGN_IN_POINTS the first time each day, refused after. */
	private Object dailySignIn(Call call, Member m) {
		if (today().equals(m.signInDay)) return refused("already signed in today");
		m.signInDay = today();
		m.points += SIGN_IN_POINTS;
		return ok(String.valueOf(m.points));
	}

	/** A share: SHARE_POINTS for the first share each day, refused after. */
	private Object share(Call call, Member m) {
		if (today().equals(m.shareDay)) return refused("share points already given today");
		m.shareDay = today();
		m.points += SHARE_POINTS;
		return ok(String.valueOf(m.points));
	}

	private Object getAddress(Call call, Member m) {
		return ok(m.addresses);
	}

	/**
	 * Adds a delivery address; errDesc is its ID. The address text is stored as posted: the app
	 * joins province, city and street with its dividers (R.string.exchange_address_divider,
	 * exchange_district_divider) and splits the same text when it reads it back.
	 */
	private Object addAddress(Call call, Member m) {
		Map<String, Object> address = record("ID", newId(), "Name", "", "Phone", "", "Address", "");
		if (!fillAddress(address, call.form)) return refused("name, phone and address are required");
		m.addresses.add(address);
		return ok(address.get("ID"));
	}

	/** The app names no address: it edits the first of the list it got, so that one is updated. */
	private Object updateAddress(Call call, Member m) {
		if (m.addresses.isEmpty()) return refused("no address to update");
		Map<String, Object> address = m.addresses.get(0);
		if (!fillAddress(address, call.form)) return refused("name, phone and address are required");
		return ok(address.get("ID"));
	}

	private static boolean fillAddress(Map<String, Object> address, Form form) {
		String name = form.get("name").trim();
		String phone = form.get("phone").trim();
		String text = form.get("address").trim();
		if (name.isEmpty() || phone.isEmpty() || text.isEmpty()) return false;
		address.put("Name", name);
		address.put("Phone", phone);
		address.put("Address", text);
		return true;
	}

	/** Buys a prize with points for delivery to one of the member's addresses; errDesc is the order ID. */
	private Object exchange(Call call, Member m) {
		Map<String, Object> prize = find(prizes, call.form.get("prizeID"));
		Map<String, Object> address = find(m.addresses, call.form.get("addressID"));
		if (prize == null) return refused("no such prize");
		if (address == null) return refused("no such address");
		int price = Integer.parseInt((String) prize.get("Price"));
		int amount = Integer.parseInt((String) prize.get("Amount"));
		if (amount <= 0) return refused("this prize is out of stock");
		if (m.points < price) return refused("not enough points: " + m.points + " of " + price);
		m.points -= price;
		prize.put("Amount", String.valueOf(amount - 1));
		Map<String, Object> order = record("ID", newId(), "CreateTime", now(), "PrizeIcon", prize.get("Icon"),
				"PrizeName", prize.get("Name"), "Price", prize.get("Price"), "State", "0",
				"Name", address.get("Name"), "Phone", address.get("Phone"), "Address", address.get("Address"));
		m.orders.add(order);
		return ok(order.get("ID"));
	}

	/** The member's orders, newest first (OrdersBean). */
	private Object getOrders(Call call, Member m) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : m.orders) {
			list.add(0, pick(order, "ID", "CreateTime", "PrizeIcon", "PrizeName", "Price", "State"));
		}
		return ok(list);
	}

	/** One of the member's orders with its delivery details (OrderDetailBean). */
	private Object getOrderByID(Call call, Member m) {
		Map<String, Object> order = find(m.orders, call.form.get("ID"));
		if (order == null) return refused("no such order");
		return ok(pick(order, "Price", "Name", "Phone", "Address", "State"));
	}

	// ---- Rankings

	/**
	 * One ranking of all members by the recorded daily totals of the type ("0" strokes, "1"
	 * calories, "2" duration) over the class ("2" this week, "1" this month, else all time). The
	 * app cuts the text up rather than parsing it: the page's rows under the keys "0", "1", ...
	 * then "my" last of all: {rank, reRank (the rank in the period before), allRankMember, info}.
	 */
	private Object getRankByType(Call call, Member m) {
		String type = call.form.get("type");
		int column = type.equals("0") ? 0 : type.equals("1") ? 1 : type.equals("2") ? 2 : -1;
		if (column < 0) return refused("unknown rank type: " + type);
		String rankClass = call.form.get("class");
		String[] period = period(rankClass, 0);
		String[] before = period(rankClass, 1);
		List<Member> ranked = ranked(members.values(), column, period);
		int from = Math.max(0, number(call.form.get("page"))) * RANK_PAGE;
		Map<String, Object> desc = new LinkedHashMap<String, Object>();
		for (int i = from; i < ranked.size() && i < from + RANK_PAGE; i++) {
			desc.put(String.valueOf(i - from), rankRow(ranked.get(i), column, period));
		}
		Map<String, Object> my = new LinkedHashMap<String, Object>();
		my.put("rank", String.valueOf(ranked.indexOf(m) + 1));
		my.put("reRank", String.valueOf(ranked(members.values(), column, before).indexOf(m) + 1));
		my.put("allRankMember", String.valueOf(ranked.size()));
		my.put("info", rankRow(m, column, period));
		desc.put("my", my);
		return ok(desc);
	}

	/** The dates [from, to] of a rank class, or of the period before it (back = 1). */
	static String[] period(String rankClass, int back) {
		LocalDate today = LocalDate.now();
		if (rankClass.equals("2")) {
			LocalDate monday = today.with(DayOfWeek.MONDAY).minusWeeks(back);
			return new String[] { monday.toString(), monday.plusDays(6).toString() };
		}
		if (rankClass.equals("1")) {
			LocalDate first = today.withDayOfMonth(1).minusMonths(back);
			return new String[] { first.toString(), first.plusMonths(1).minusDays(1).toString() };
		}
		return new String[] { "", back == 0 ? "9999-12-31" : today.minusDays(1).toString() };
	}

	private Map<String, Object> rankRow(Member m, int column, String[] period) {
		long value = total(m, column, period[0], period[1]);
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put(RANK_VALUES[column], column == 2 ? String.format(Locale.ROOT, "%.1f", value / 3600.0) : String.valueOf(value));
		row.put("ID", m.uid);
		row.put("UserName", m.userName);
		row.put("Icon", m.icon);
		row.put("Signature", m.signature);
		row.put("Address", m.address);
		return row;
	}

	/**
	 * A member's total of a column of the daily totals over the dates [from, to] (0 strokes, 1
	 * calories, 2 seconds), or for column 3 (max speed) the highest.
	 */
	static long total(Member m, int column, String from, String to) {
		long total = 0;
		for (Map.Entry<String, int[]> day : m.dailyTotals.entrySet()) {
			if (day.getKey().compareTo(from) < 0 || day.getKey().compareTo(to) > 0) continue;
			int value = day.getValue()[column];
			total = column == 3 ? Math.max(total, value) : total + value;
		}
		return total;
	}

	/** The members, highest total first; ties in the order they joined. */
	private static List<Member> ranked(Collection<Member> candidates, int column, String[] period) {
		List<Member> ranked = new ArrayList<Member>(candidates);
		Collections.sort(ranked, Comparator.comparingLong((Member m) -> -total(m, column, period[0], period[1]))
				.thenComparingLong(m -> Long.parseLong(m.uid)));
		return ranked;
	}

	/**
	 * The weekly ranking of the "my" page (MyPageAdapter) by strokes (type "0") or calories ("1"):
	 * a page (from 0, RANK_PAGE rows) under the keys "0", "1", ..., then "my" last of all (the app
	 * cuts the text up): {rank, reRank, info}. The app shows reRank as the days left until the
	 * week's ranking is settled ("N days, then this week's ranking is settled").
	 */
	private Object getRanking(Call call, Member m) {
		String type = call.form.get("type");
		int column = type.equals("0") ? 0 : type.equals("1") ? 1 : -1;
		if (column < 0) return refused("unknown ranking type: " + type);
		String[] week = period("2", 0);
		List<Member> ranked = ranked(members.values(), column, week);
		int from = Math.max(0, number(call.form.get("page"))) * RANK_PAGE;
		Map<String, Object> desc = new LinkedHashMap<String, Object>();
		for (int i = from; i < ranked.size() && i < from + RANK_PAGE; i++) {
			desc.put(String.valueOf(i - from), weekRow(ranked.get(i), week));
		}
		int daysLeft = 8 - LocalDate.now().getDayOfWeek().getValue();
		desc.put("my", record("rank", String.valueOf(ranked.indexOf(m) + 1), "reRank", String.valueOf(daysLeft),
				"info", weekRow(m, week)));
		return ok(desc);
	}

	private static Map<String, Object> weekRow(Member m, String[] week) {
		return record("TotalBatting", String.valueOf(total(m, 0, week[0], week[1])),
				"CarolineTotal", String.valueOf(total(m, 1, week[0], week[1])),
				"ID", m.uid, "Icon", m.icon, "Signature", m.signature, "UserName", m.userName);
	}

	// ---- CourtController

	/** The member's city (A9MyCity); with none chosen errDesc is a note, which the app takes as "choose a city". */
	private Object getMyCity(Call call, Member m) {
		Map<String, Object> city = find(cities, m.cityID);
		if (city == null) return ok("no city chosen");
		return ok(record("UserID", m.uid, "CityID", m.cityID, "CityName", city.get("Name"), "UpdateTime", m.cityTime));
	}

	private Object setMyCity(Call call, Member m) {
		String cityID = call.form.get("cityID");
		if (find(cities, cityID) == null) return refused("no such city: " + cityID);
		m.cityID = cityID;
		m.cityTime = now();
		return ok(cityID);
	}

	private Object getCityList(Call call) {
		return ok(cities);
	}

	/** The courts of a city with how many members joined each (A9GymListBean). */
	private Object getCourtList(Call call) {
		String cityID = call.form.get("cityID");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> court : courts) {
			if (!court.get("CityID").equals(cityID)) continue;
			int count = 0;
			for (Member member : members.values()) {
				if (member.courtID.equals(court.get("ID"))) count++;
			}
			list.add(record("ID", court.get("ID"), "Name", court.get("Name"), "Count", String.valueOf(count)));
		}
		return ok(list);
	}

	private Object getCountryRank(Call call, Member m) {
		return speedRank(m, member -> true);
	}

	private Object getCityRank(Call call, Member m) {
		String cityID = call.form.get("cityID");
		if (find(cities, cityID) == null) return refused("no such city: " + cityID);
		return speedRank(m, member -> member.cityID.equals(cityID));
	}

	private Object getCourtRank(Call call, Member m) {
		String courtID = call.form.get("courtID");
		if (find(courts, courtID) == null) return refused("no such court: " + courtID);
		return speedRank(m, member -> member.courtID.equals(courtID));
	}

	/**
	 * The members in a scope by their highest recorded MaxSpeed (A9CountryRank): rankList, and
	 * myRankInfo with MyRank when the member is in the scope.
	 */
	private Object speedRank(Member m, Predicate<Member> inScope) {
		List<Member> scope = new ArrayList<Member>();
		for (Member member : members.values()) {
			if (inScope.test(member)) scope.add(member);
		}
		String[] always = { "", "9999-12-31" };
		List<Member> ranked = ranked(scope, 3, always);
		List<Map<String, Object>> rankList = new ArrayList<Map<String, Object>>();
		Map<String, Object> desc = new LinkedHashMap<String, Object>();
		for (Member member : ranked) {
			Map<String, Object> row = record("UserID", member.uid, "UserName", member.userName, "Address", member.address,
					"Icon", member.icon, "MaxSpeed", String.valueOf(total(member, 3, always[0], always[1])));
			rankList.add(row);
			if (member == m) {
				Map<String, Object> mine = new LinkedHashMap<String, Object>(row);
				mine.put("MyRank", String.valueOf(rankList.size()));
				desc.put("myRankInfo", mine);
			}
		}
		desc.put("rankList", rankList);
		return ok(desc);
	}

	// ---- PracticeController

	private Object getVideoTypeList(Call call) {
		return ok(videoTypes);
	}

	/**
	 * A page (from 1, VIDEO_PAGE videos) of a category's videos, or of all ("all"): Class "hot"
	 * most played first, else ("last") newest first; ties newest published first.
	 */
	private Object getPracticeList(Call call) {
		String type = call.form.get("Type");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> video : videos) {
			if (type.equals("all") || video.get("BattingType").equals(type)) list.add(0, video);
		}
		if (call.form.get("Class").equals("hot")) {
			list.sort(Comparator.comparingInt((Map<String, Object> v) -> -number((String) v.get("PlayTimes"))));
		} else {
			list.sort(Comparator.comparing((Map<String, Object> v) -> (String) v.get("CreateTime")).reversed());
		}
		int from = (Math.max(1, number(call.form.get("Page"))) - 1) * VIDEO_PAGE;
		return ok(list.subList(Math.min(from, list.size()), Math.min(from + VIDEO_PAGE, list.size())));
	}

	/** Counts a play of the video whose ID is in Type. */
	private Object playVideo(Call call) {
		Map<String, Object> video = find(videos, call.form.get("Type"));
		if (video == null) return refused("no such video");
		String plays = String.valueOf(number((String) video.get("PlayTimes")) + 1);
		video.put("PlayTimes", plays);
		return ok(plays);
	}

	/** Stores the posted swing curves (LinePointInfo, a JSON array of LineDataBean) for the member. */
	private Object addPracticeLinePoint(Call call, Member m) {
		JsonElement posted;
		try {
			posted = JsonParser.parseString(call.form.get("LinePointInfo"));
		} catch (RuntimeException e) {
			return refused("LinePointInfo is not JSON");
		}
		if (!posted.isJsonArray()) return refused("LinePointInfo must be a JSON array");
		for (JsonElement line : posted.getAsJsonArray()) {
			if (!line.isJsonObject()) return refused("LinePointInfo must hold objects");
		}
		for (JsonElement line : posted.getAsJsonArray()) m.linePoints.add(line);
		return ok(String.valueOf(m.linePoints.size()));
	}

	/** The member's stored swing curves (GetLineDataBean). */
	private Object getPracticeLinePoint(Call call, Member m) {
		return ok(m.linePoints);
	}

	// ---- helpers

	String newId() {
		return String.valueOf(nextId++);
	}

	/** A record of key-value pairs in order (the JSON object the app's beans read). */
	static Map<String, Object> record(Object... pairs) {
		Map<String, Object> record = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) record.put((String) pairs[i], pairs[i + 1]);
		return record;
	}

	/** The record with the given ID, or null. */
	static Map<String, Object> find(List<Map<String, Object>> records, String id) {
		for (Map<String, Object> record : records) {
			if (record.get("ID").equals(id)) return record;
		}
		return null;
	}

	private static Map<String, Object> pick(Map<String, Object> record, String... keys) {
		Map<String, Object> picked = new LinkedHashMap<String, Object>();
		for (String key : keys) picked.put(key, record.get(key));
		return picked;
	}

	private static String flag(boolean done) {
		return done ? "1" : "0";
	}

	/** A whole number sent as text, 0 when it is not one. */
	static int number(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String today() {
		return LocalDate.now().toString();
	}

	private static String keep(Form form, String name, String stored) {
		String value = form.get(name);
		return value.isEmpty() ? stored : value;
	}

	private static String or(String value, String fallback) {
		return value.isEmpty() ? fallback : value;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static Map<String, Object> ok(Object errDesc) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("ret", "0");
		answer.put("errDesc", errDesc);
		return answer;
	}

	static Map<String, Object> refused(String reason) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("ret", "1");
		answer.put("errDesc", reason);
		return answer;
	}

	private void sendJson(HttpExchange exchange, int status, Object answer) throws IOException {
		byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
	}

	/** An answer that is a web page rather than JSON. */
	static class Html {
		final String text;

		Html(String text) {
			this.text = text;
		}
	}

	/** One request: its exchange, parameters and cookies. */
	static class Call {
		final HttpExchange exchange;
		final Form form;

		Call(HttpExchange exchange, Form form) {
			this.exchange = exchange;
			this.form = form;
		}

		/** The value of the request's cookie, or null. */
		String cookie(String name) {
			List<String> headers = exchange.getRequestHeaders().get("Cookie");
			if (headers == null) return null;
			for (String header : headers) {
				for (String pair : header.split(";")) {
					int eq = pair.indexOf('=');
					if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
						return pair.substring(eq + 1).trim().replace("\"", "");
					}
				}
			}
			return null;
		}
	}
}
