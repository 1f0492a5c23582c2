package appserver;

import static appserver.AppServer.find;
import static appserver.AppServer.now;
import static appserver.AppServer.number;
import static appserver.AppServer.ok;
import static appserver.AppServer.record;
import static appserver.AppServer.refused;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Part of the stand-in for the app's server (the maker's backend can't be had): the community
 * (SnsController), in memory. Members post text and pictures under a topic, like and reply to
 * posts, follow each other and get notices of it; topics are the subjects posts were written
 * under. Event banners and sport news are operator data (AppServer.publishActive,
 * publishSportNews). Lists the app pages through start at page 1, PAGE rows a page, newest first.
 */
class Community {
	private static final int PAGE = 10;
	/** The most pictures a post carries (PostActivity offers nine, as userfile1..userfile9). */
	private static final int MAX_PICTURES = 9;
	/** The recommend page shows two topic tiles and four topic tags, and two news tiles. */
	private static final int RECOMMEND_TOPICS = 6;
	private static final int RECOMMEND_NEWS = 2;
	/** Notice types as MessageAdapter and MessageActivity read them: a reply or a like opens the post (MainID), a follow the sender's page. */
	private static final String REPLY = "3";
	private static final String LIKE = "4";
	private static final String FOLLOW = "5";

	/** One post: its pictures' addresses, and its likes and replies oldest first. */
	private static class Post {
		final String id;
		final Member author;
		final String subject;
		final String content;
		final String position;
		final String createTime = now();
		final List<String> files = new ArrayList<String>();
		final List<Response> responses = new ArrayList<Response>();
		int views;

		Post(String id, Member author, String subject, String content, String position) {
			this.id = id;
			this.author = author;
			this.subject = subject;
			this.content = content;
			this.position = position;
		}
	}

	/** A like or a reply (a reply may answer an earlier reply, parentID). */
	private static class Response {
		final String id;
		final Post post;
		final Member member;
		final boolean like;
		final String content;
		final String createTime = now();

		Response(String id, Post post, Member member, boolean like, String content) {
			this.id = id;
			this.post = post;
			this.member = member;
			this.like = like;
			this.content = content;
		}
	}

	/** A notice to a member of another's like, reply or follow. */
	private static class Notice {
		final String id;
		final Member to;
		final Member from;
		final String type;
		final String content;
		final String mainID;
		final String createTime = now();
		boolean read;

		Notice(String id, Member to, Member from, String type, String content, String mainID) {
			this.id = id;
			this.to = to;
			this.from = from;
			this.type = type;
			this.content = content;
			this.mainID = mainID;
		}
	}

	private final AppServer server;
	/** Posts, notices and the operator's event banners {ID, Icon, Title, Html} and news {ID, Title, Describe, Icon, CreateTime, Html}, oldest first. */
	private final List<Post> posts = new ArrayList<Post>();
	private final List<Notice> notices = new ArrayList<Notice>();
	private final List<Map<String, Object>> actives = new ArrayList<Map<String, Object>>();
	private final List<Map<String, Object>> sportNews = new ArrayList<Map<String, Object>>();

	Community(AppServer server) {
		this.server = server;
	}

	String publishActive(String title, String icon, String html) {
		Map<String, Object> active = record("ID", server.newId(), "Icon", icon, "Title", title, "Html", html);
		actives.add(active);
		return (String) active.get("ID");
	}

	String publishSportNews(String title, String icon, String describe, String html) {
		Map<String, Object> news = record("ID", server.newId(), "Title", title, "Describe", describe, "Icon", icon,
				"CreateTime", now(), "Html", html);
		sportNews.add(news);
		return (String) news.get("ID");
	}

	// ---- posts

	/**
	 * A new post by the member: subject (its topic, '#' dropped), content, position and the
	 * pictures userfile1..userfile9. The pictures are kept like avatars; their addresses end in
	 * ?width=W&height=H, which the app's PostAdapter parses for the picture's shape.
	 */
	Object addPost(AppServer.Call call, Member m) {
		List<byte[]> pictures = new ArrayList<byte[]>();
		for (int i = 1; i <= MAX_PICTURES; i++) {
			Form.Upload file = call.form.file("userfile" + i);
			if (file != null && file.bytes.length > 0) pictures.add(file.bytes);
		}
		String content = call.form.get("content").trim();
		if (content.isEmpty() && pictures.isEmpty()) return refused("a post needs text or a picture");
		Post post = new Post(server.newId(), m, topic(call.form.get("subject")), content, call.form.get("position").trim());
		for (byte[] picture : pictures) post.files.add(server.keepUpload(call, m, picture) + sizeQuery(picture));
		posts.add(post);
		return ok(post.id);
	}

	/** All posts (TrendingInfoBean; the waterfall reads the same rows as TopicBean). */
	Object getPostListOfNew(AppServer.Call call, Member viewer) {
		return ok(postList(call, viewer, post -> true));
	}

	/** The posts of the members the member follows. */
	Object getFriendPostList(AppServer.Call call, Member m) {
		return ok(postList(call, m, post -> m.following.contains(post.author.uid)));
	}

	/** One member's posts (TopicBean). */
	Object getMemberPostList(AppServer.Call call, Member viewer) {
		Member author = server.members.get(call.form.get("userID"));
		if (author == null) return refused("no such member");
		return ok(postList(call, viewer, post -> post.author == author));
	}

	Object getMyPostList(AppServer.Call call, Member m) {
		return ok(postList(call, m, post -> post.author == m));
	}

	/**
	 * A topic's page (ThemeInfoBean): bannerInfo, the event banners titled with the topic (the app
	 * shows the first and opens its page), or when there is none the topic alone with its newest
	 * picture; postList, the posts under the topic.
	 */
	Object getPostListByTopic(AppServer.Call call, Member viewer) {
		String topic = topic(call.form.get("topic"));
		List<Map<String, Object>> banners = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> active : newestFirst(actives)) {
			if (topic((String) active.get("Title")).equals(topic)) {
				banners.add(record("BannerID", active.get("ID"), "Icon", active.get("Icon"), "Title", active.get("Title")));
			}
		}
		if (banners.isEmpty()) {
			Map<String, Object> summary = topics().get(topic);
			banners.add(record("BannerID", "", "Icon", summary == null ? "" : summary.get("File"), "Title", topic));
		}
		return ok(record("bannerInfo", banners, "postList", postList(call, viewer, post -> post.subject.equals(topic))));
	}

	/** A page of the posts that pass, newest first, as the feeds' beans read them. */
	private List<Map<String, Object>> postList(AppServer.Call call, Member viewer, Predicate<Post> passes) {
		List<Post> list = new ArrayList<Post>();
		for (Post post : newestFirst(posts)) {
			if (passes.test(post)) list.add(post);
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Post post : page(list, call.form.get("page"))) rows.add(postRow(post, viewer));
		return rows;
	}

	/**
	 * A post with its author and counts: the fields of TrendingInfoBean.NewsData, ThemeNewsData
	 * and TopicBean.TopicData. isFriend is "3" for the viewer's own post, "1" when the viewer
	 * follows the author, else "0" (the app then offers to follow).
	 */
	private Map<String, Object> postRow(Post post, Member viewer) {
		List<Map<String, Object>> replies = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> likes = new ArrayList<Map<String, Object>>();
		for (Response response : post.responses) {
			if (response.like) {
				likes.add(0, record("UserID", response.member.uid, "UserName", response.member.userName, "Icon", response.member.icon));
			} else {
				replies.add(record("ResponseID", response.id, "UserID", response.member.uid, "UserName", response.member.userName,
						"Icon", response.member.icon, "CreateTime", response.createTime, "Content", response.content));
			}
		}
		return record("ID", post.id, "Subject", post.subject, "Content", post.content, "UserID", post.author.uid,
				"UserName", post.author.userName, "Icon", post.author.icon, "File", post.files, "Position", post.position,
				"CreateTime", post.createTime, "isLike", liked(post, viewer) ? "1" : "0", "isFriend", relation(viewer, post.author),
				"responseLike", String.valueOf(likes.size()), "responseTotal", String.valueOf(replies.size()),
				"responseList", replies, "likeList", likes, "ViewTimes", String.valueOf(post.views));
	}

	/** One post with its replies (PostDetailBean); each reading counts a view. */
	Object getPost(AppServer.Call call, Member viewer) {
		Post post = post(call.form.get("postID"));
		if (post == null) return refused("no such post");
		post.views++;
		int likes = 0;
		List<Map<String, Object>> replies = new ArrayList<Map<String, Object>>();
		for (Response response : post.responses) {
			if (response.like) {
				likes++;
			} else {
				replies.add(record("ID", response.id, "UserName", response.member.userName, "Icon", response.member.icon,
						"Content", response.content, "CreateTime", response.createTime));
			}
		}
		Map<String, Object> detail = record("ID", post.id, "UserID", post.author.uid, "UserName", post.author.userName,
				"Icon", post.author.icon, "Content", post.content, "CreateTime", post.createTime, "Position", post.position,
				"File", post.files);
		return ok(record("isFriend", relation(viewer, post.author), "isLike", liked(post, viewer) ? "1" : "0",
				"likeCount", String.valueOf(likes), "responseCount", String.valueOf(replies.size()),
				"postDetail", detail, "responseList", replies));
	}

	/**
	 * A like (type "1") or a reply (type "0", content; parentID names the reply it answers) to a
	 * post; errDesc is its ID. A member likes a post once. The post's author, and the author of
	 * the reply answered, get a notice.
	 */
	Object addResponse(AppServer.Call call, Member m) {
		Post post = post(call.form.get("postID"));
		if (post == null) return refused("no such post");
		String type = call.form.has("type") ? call.form.get("type") : call.form.get("like");
		String content = call.form.get("content").trim();
		Response response = new Response(server.newId(), post, m, type.equals("1"), content);
		if (response.like) {
			if (liked(post, m)) return refused("already liked");
			post.responses.add(response);
			notice(post.author, m, LIKE, "赞了你的话题", post.id);
			return ok(response.id);
		}
		if (!type.equals("0")) return refused("unknown response type: " + type);
		if (content.isEmpty()) return refused("the reply is empty");
		String parentID = call.form.get("parentID");
		Response parent = null;
		for (Response earlier : post.responses) {
			if (!earlier.like && earlier.id.equals(parentID)) parent = earlier;
		}
		if (!parentID.isEmpty() && parent == null) return refused("no such reply: " + parentID);
		post.responses.add(response);
		notice(post.author, m, REPLY, content, post.id);
		if (parent != null && parent.member != post.author) notice(parent.member, m, REPLY, content, post.id);
		return ok(response.id);
	}

	/** The members who liked a post, newest first (ZanInfoBean). */
	Object getLikeListByPostID(AppServer.Call call, Member viewer) {
		Post post = post(call.form.get("postID"));
		if (post == null) return refused("no such post");
		List<Map<String, Object>> likes = new ArrayList<Map<String, Object>>();
		for (Response response : newestFirst(post.responses)) {
			if (!response.like) continue;
			Member liker = response.member;
			likes.add(record("UserName", liker.userName, "Icon", liker.icon, "UserID", liker.uid, "Signature", liker.signature,
					"isFriend", relation(viewer, liker)));
		}
		return ok(page(likes, call.form.get("page")));
	}

	/** The member's likes ("1") and replies ("0") on posts, newest first (MomentBean). */
	Object getMyResponseList(AppServer.Call call, Member m) {
		List<Response> mine = new ArrayList<Response>();
		for (Post post : posts) {
			for (Response response : post.responses) {
				if (response.member == m) mine.add(response);
			}
		}
		mine.sort(Comparator.comparingLong((Response r) -> -Long.parseLong(r.id)));
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Response response : page(mine, call.form.get("page"))) {
			rows.add(record("PostID", response.post.id, "Type", response.like ? "1" : "0",
					"PostUserName", response.post.author.userName, "PostContent", response.post.content,
					"ResponseContent", response.content));
		}
		return ok(rows);
	}

	// ---- following

	/** Follows the member userID, who gets a notice (InfoBean). */
	Object addFriend(AppServer.Call call, Member m) {
		Member other = server.members.get(call.form.get("userID"));
		if (other == null) return refused("no such member");
		if (other == m) return refused("you cannot follow yourself");
		if (m.following.contains(other.uid)) return refused("already following " + other.userName);
		m.following.add(other.uid);
		notice(other, m, FOLLOW, "关注了你", m.uid);
		return ok(other.uid);
	}

	Object delFriend(AppServer.Call call, Member m) {
		String uid = call.form.get("userID");
		if (!m.following.remove(uid)) return refused("not following " + uid);
		return ok(uid);
	}

	/** The members the member follows, newest first (FriendsListBean). */
	Object getMyFriend(AppServer.Call call, Member m) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String uid : m.following) {
			Member friend = server.members.get(uid);
			list.add(0, record("FriendID", uid, "UserName", friend.userName, "Icon", friend.icon, "Signature", friend.signature));
		}
		return ok(list);
	}

	/** The members who follow the member (BeFriendsListBean). */
	Object getBeFriend(AppServer.Call call, Member m) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Member follower : followers(m)) {
			list.add(record("UserID", follower.uid, "UserName", follower.userName, "Icon", follower.icon,
					"Signature", follower.signature));
		}
		return ok(list);
	}

	/** The other members whose name holds nickName, ignoring case (SearchFriendBean). */
	Object searchFriend(AppServer.Call call, Member m) {
		String name = call.form.get("nickName").trim().toLowerCase(Locale.ROOT);
		if (name.isEmpty()) return refused("nickName is empty");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Member member : byJoining()) {
			if (member == m || !member.userName.toLowerCase(Locale.ROOT).contains(name)) continue;
			list.add(record("ID", member.uid, "UserName", member.userName, "Icon", member.icon, "Signature", member.signature,
					"Sex", member.sex));
		}
		return ok(list);
	}

	/**
	 * A member's community page (UserInfoBean, and PersonalBean for the member's own): the member
	 * userId, else the one named UserName (the member, when it is their name), else the member.
	 * IsFriend as in the feeds; the sport values are all time except WeekSportTimes (days with
	 * sport this week) and CalorieCount (this week); Message, the member's own unread follow
	 * notices ("0" on another's page).
	 */
	Object getUserSnsInfo(AppServer.Call call, Member m) {
		Member who = m;
		if (call.form.has("userId")) {
			who = server.members.get(call.form.get("userId"));
		} else if (call.form.has("UserName") && !m.userName.equals(call.form.get("UserName"))) {
			who = null;
			for (Member member : byJoining()) {
				if (who == null && member.userName.equals(call.form.get("UserName"))) who = member;
			}
		}
		if (who == null) return refused("no such member");
		String[] week = AppServer.period("2", 0);
		int sportDays = 0;
		for (String day : who.dailyTotals.keySet()) {
			if (day.compareTo(week[0]) >= 0 && day.compareTo(week[1]) <= 0) sportDays++;
		}
		int postCount = 0;
		for (Post post : posts) {
			if (post.author == who) postCount++;
		}
		int unread = 0;
		for (Notice notice : notices) {
			if (notice.to == m && who == m && notice.type.equals(FOLLOW) && !notice.read) unread++;
		}
		return ok(record("UserName", who.userName, "Icon", who.icon, "Sex", who.sex, "Signature", who.signature,
				"Address", who.address, "FriendCount", String.valueOf(who.following.size()), "IsFriend", relation(m, who),
				"BeFriendCount", String.valueOf(followers(who).size()), "PostCount", String.valueOf(postCount),
				"WeekSportTimes", String.valueOf(sportDays), "ScoreCount", String.valueOf(who.points),
				"BattingCount", String.valueOf(AppServer.total(who, 0, "", "9999-12-31")),
				"CalorieCount", String.valueOf(AppServer.total(who, 1, week[0], week[1])),
				"CarolineTotal", String.valueOf(AppServer.total(who, 1, "", "9999-12-31")), "Message", String.valueOf(unread)));
	}

	/** Names and icons of the members whose IDs IDS (a JSON array) lists (UsersInfo); unknown IDs are left out. */
	Object getUserInfoByUserID(AppServer.Call call) {
		JsonElement ids;
		try {
			ids = JsonParser.parseString(call.form.get("IDS"));
		} catch (RuntimeException e) {
			return refused("IDS is not JSON");
		}
		if (!ids.isJsonArray()) return refused("IDS must be a JSON array");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (JsonElement id : ids.getAsJsonArray()) {
			Member member = id.isJsonPrimitive() ? server.members.get(id.getAsString()) : null;
			if (member != null) list.add(record("ID", member.uid, "UserName", member.userName, "Icon", member.icon));
		}
		return ok(list);
	}

	// ---- notices

	/**
	 * The member's notices, newest first (MessageBean): type "0" all, else that type; state "0"
	 * unread, "1" read, else all. UserName and Icon are the sender's.
	 */
	Object getMessage(AppServer.Call call, Member m) {
		String type = call.form.get("type");
		String state = call.form.get("state");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Notice notice : newestFirst(notices)) {
			if (notice.to != m || !(type.isEmpty() || type.equals("0") || type.equals(notice.type))) continue;
			if ((state.equals("0") && notice.read) || (state.equals("1") && !notice.read)) continue;
			list.add(record("ID", notice.id, "Type", notice.type, "UserName", notice.from.userName, "Content", notice.content,
					"SenderID", notice.from.uid, "CreateTime", notice.createTime, "MainID", notice.mainID, "Icon", notice.from.icon));
		}
		return ok(page(list, call.form.get("page")));
	}

	Object readMessage(AppServer.Call call, Member m) {
		for (Notice notice : notices) {
			if (notice.to == m && notice.id.equals(call.form.get("id"))) {
				notice.read = true;
				return ok(notice.id);
			}
		}
		return refused("no such message");
	}

	private void notice(Member to, Member from, String type, String content, String mainID) {
		if (to != from) notices.add(new Notice(server.newId(), to, from, type, content, mainID));
	}

	// ---- topics, event banners and news

	/** The topics, most posts first (RecTopicBean). */
	Object getTopicNews(AppServer.Call call) {
		return ok(page(new ArrayList<Map<String, Object>>(topics().values()), call.form.get("page")));
	}

	/** The recommend page (RecommendPageBean): event banners, the first topics and the newest news. */
	Object getRecommendPage(AppServer.Call call) {
		List<Map<String, Object>> banners = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> active : newestFirst(actives)) {
			banners.add(record("ID", active.get("ID"), "Icon", active.get("Icon"), "Title", active.get("Title")));
		}
		List<Map<String, Object>> news = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> item : newestFirst(sportNews)) {
			if (news.size() < RECOMMEND_NEWS) news.add(record("ID", item.get("ID"), "Icon", item.get("Icon"),
					"Title", item.get("Title"), "Describe", item.get("Describe")));
		}
		List<Map<String, Object>> topics = new ArrayList<Map<String, Object>>(topics().values());
		topics = topics.subList(0, Math.min(RECOMMEND_TOPICS, topics.size()));
		return ok(record("Banner", banners, "SportNews", news, "Topic", topics));
	}

	/** The sport news, newest first (SportGuideBean). */
	Object getSportNewsList(AppServer.Call call) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> item : newestFirst(sportNews)) {
			list.add(record("ID", item.get("ID"), "Title", item.get("Title"), "Describe", item.get("Describe"),
					"Icon", item.get("Icon"), "CreateTime", item.get("CreateTime")));
		}
		return ok(page(list, call.form.get("page")));
	}

	/** A news item's web page (GET ?ID=); not found (404) for an unknown ID. */
	Object getSportNewsByID(AppServer.Call call) {
		return webPage(find(sportNews, call.form.get("ID")));
	}

	/** An event banner's web page (GET ?ID=). */
	Object getActiveByID(AppServer.Call call) {
		return webPage(find(actives, call.form.get("ID")));
	}

	private static Object webPage(Map<String, Object> item) {
		if (item == null) return null;
		String title = ((String) item.get("Title")).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return new AppServer.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
				+ "<body><h1>" + title + "</h1>" + item.get("Html") + "</body></html>");
	}

	/**
	 * The topics: the subjects posts were written under, most posts first (ties: the newest post
	 * first), each {TopicName, Content (of its newest post), File (its newest picture, or "")}.
	 */
	private Map<String, Map<String, Object>> topics() {
		Map<String, Map<String, Object>> topics = new LinkedHashMap<String, Map<String, Object>>();
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (Post post : newestFirst(posts)) {
			if (post.subject.isEmpty()) continue;
			Map<String, Object> topic = topics.get(post.subject);
			if (topic == null) {
				topic = record("TopicName", post.subject, "Content", post.content, "File", "");
				topics.put(post.subject, topic);
			}
			if (topic.get("File").equals("") && !post.files.isEmpty()) topic.put("File", post.files.get(0));
			counts.merge(post.subject, 1, Integer::sum);
		}
		List<String> names = new ArrayList<String>(topics.keySet());
		names.sort(Comparator.comparingInt((String name) -> -counts.get(name)));
		Map<String, Map<String, Object>> sorted = new LinkedHashMap<String, Map<String, Object>>();
		for (String name : names) sorted.put(name, topics.get(name));
		return sorted;
	}

	// ---- helpers

	/** A topic as stored: without the '#' the app writes around it. */
	private static String topic(String text) {
		return text.replace("#", "").trim();
	}

	private Post post(String id) {
		for (Post post : posts) {
			if (post.id.equals(id)) return post;
		}
		return null;
	}

	private static boolean liked(Post post, Member member) {
		for (Response response : post.responses) {
			if (response.like && response.member == member) return true;
		}
		return false;
	}

	/** "3" for the viewer's own, "1" when the viewer follows the member, else "0" (also for a guest). */
	private static String relation(Member viewer, Member member) {
		if (viewer == null) return "0";
		if (viewer == member) return "3";
		return viewer.following.contains(member.uid) ? "1" : "0";
	}

	private List<Member> followers(Member m) {
		List<Member> followers = new ArrayList<Member>();
		for (Member member : byJoining()) {
			if (member.following.contains(m.uid)) followers.add(member);
		}
		return followers;
	}

	private List<Member> byJoining() {
		List<Member> list = new ArrayList<Member>(server.members.values());
		list.sort(Comparator.comparingLong((Member member) -> Long.parseLong(member.uid)));
		return list;
	}

	private static <T> List<T> newestFirst(List<T> list) {
		List<T> reversed = new ArrayList<T>(list);
		Collections.reverse(reversed);
		return reversed;
	}

	/** The page (from 1; anything else is page 1) of PAGE rows. */
	private static <T> List<T> page(List<T> list, String page) {
		int from = (Math.max(1, number(page)) - 1) * PAGE;
		return new ArrayList<T>(list.subList(Math.min(from, list.size()), Math.min(from + PAGE, list.size())));
	}

	/**
	 * "?width=W&height=H" of a picture, as the app's PostAdapter parses a picture address for its
	 * shape; "?width=&height=" when the picture can't be read (the app then takes its own 100).
	 */
	private static String sizeQuery(byte[] picture) {
		try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(picture))) {
			Iterator<ImageReader> readers = in == null ? null : ImageIO.getImageReaders(in);
			if (readers != null && readers.hasNext()) {
				ImageReader reader = readers.next();
				try {
					reader.setInput(in);
					return "?width=" + reader.getWidth(0) + "&height=" + reader.getHeight(0);
				} finally {
					reader.dispose();
				}
			}
		} catch (IOException | RuntimeException e) {
			// not a picture ImageIO reads
		}
		return "?width=&height=";
	}
}
