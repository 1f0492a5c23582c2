package appserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in for the app's server (the maker's backend can't be had): one member as the
 * server keeps it in memory. Profile values are strings, as the app's beans read them; "" means
 * not set.
 */
class Member {
	final String uid;
	final String createTime;
	/** The token of the current session; a new sign-in replaces it. */
	String token = "";
	/** Set for members made by an account sign-in (LoginController/login). */
	String password = "";
	/** False until the member first saves the profile (SaveUserNew answers firstSave "1" once). */
	boolean profileSaved;
	/** How many avatars the member uploaded; names the next upload. */
	int uploads;

	String userName = "";
	String icon = "";
	String signature = "";
	String phone = "";
	String email = "";
	String birthday = "";
	String height = "";
	String weight = "";
	String sex = "";
	String address = "";
	String sportAge = "";
	String brand = "";
	String hand = "";
	String lastLoginTime = "";
	String lastLoginVersion = "";

	/** Reward points ("sweat"): earned by the daily sign-in and sharing, spent on prizes. */
	int points;
	/** The day (yyyy-MM-dd) of the last daily sign-in and of the last rewarded share. */
	String signInDay = "";
	String shareDay = "";
	/** The city chosen with setMyCity and when; the court a run recorded with joinCourt. */
	String cityID = "";
	String cityTime = "";
	String courtID = "";
	/** Delivery addresses {ID, Name, Phone, Address}, oldest first. */
	final List<Map<String, Object>> addresses = new ArrayList<Map<String, Object>>();
	/** Orders {ID, CreateTime, PrizeIcon, PrizeName, Price, State, Name, Phone, Address}, oldest first. */
	final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
	/** The uploaded swing curves (LineDataBean objects as posted). */
	final List<Object> linePoints = new ArrayList<Object>();
	/** Daily totals by sport date (yyyy-MM-dd): strokes, calories, duration in seconds, max speed. */
	final Map<String, int[]> dailyTotals = new HashMap<String, int[]>();
	/** The uploaded days by sport date: SportMainBean.data and DetailDataBean objects as posted. */
	final Map<String, JsonElement> sportDays = new TreeMap<String, JsonElement>();
	final Map<String, JsonElement> sportDetails = new TreeMap<String, JsonElement>();
	/** The uploaded sessions (ChangCiUpLoadBean objects as posted), one per StartTime. */
	final List<JsonElement> sportSessions = new ArrayList<JsonElement>();
	/** The uids of the members this one follows, in the order followed. */
	final List<String> following = new ArrayList<String>();

	Member(String uid, String createTime) {
		this.uid = uid;
		this.createTime = createTime;
	}
}
