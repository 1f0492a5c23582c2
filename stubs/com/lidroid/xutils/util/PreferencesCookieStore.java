package com.lidroid.xutils.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.ClientCookie;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for xUtils' PreferencesCookieStore (the library is not served by any registry): a
 * cookie store kept in SharedPreferences, so the sign-in cookies outlive a restart. Each cookie
 * (name, value, domain, path, expiry, secure, version and whether domain/path were given by the
 * server) is saved as JSON on every change and read back in the constructor.
 */
public class PreferencesCookieStore implements CookieStore {
	private static final String PREFS = "CookiePrefsFile";
	/**
	 * All cookies are kept as one JSON array under this single key, whereas the xUtils class
	 * stores each cookie as a serialized hex string under its own key plus a list of names, so
	 * cookies saved by the library's class are not read here.
	 */
	private static final String KEY = "cookies";

	private final SharedPreferences prefs;
	private final Map<String, Cookie> cookies = new LinkedHashMap<String, Cookie>();

	public PreferencesCookieStore(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		try {
			JSONArray saved = new JSONArray(prefs.getString(KEY, "[]"));
			for (int i = 0; i < saved.length(); i++) {
				Cookie cookie = decode(saved.getJSONObject(i));
				if (!cookie.isExpired(new Date())) cookies.put(key(cookie), cookie);
			}
		} catch (JSONException e) {
			prefs.edit().remove(KEY).apply();
		}
	}

	@Override
	public synchronized void addCookie(Cookie cookie) {
		if (cookie == null) return;
		if (cookie.isExpired(new Date())) {
			cookies.remove(key(cookie));
		} else {
			cookies.put(key(cookie), cookie);
		}
		save();
	}

	@Override
	public synchronized List<Cookie> getCookies() {
		return new ArrayList<Cookie>(cookies.values());
	}

	@Override
	public synchronized boolean clearExpired(Date date) {
		boolean removed = cookies.values().removeIf(cookie -> cookie.isExpired(date));
		if (removed) save();
		return removed;
	}

	@Override
	public synchronized void clear() {
		cookies.clear();
		prefs.edit().remove(KEY).apply();
	}

	private static String key(Cookie cookie) {
		return cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
	}

	private void save() {
		JSONArray all = new JSONArray();
		try {
			for (Cookie cookie : cookies.values()) all.put(encode(cookie));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		prefs.edit().putString(KEY, all.toString()).apply();
	}

	private static JSONObject encode(Cookie cookie) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("name", cookie.getName());
		json.put("value", cookie.getValue());
		json.put("domain", cookie.getDomain());
		json.put("path", cookie.getPath());
		if (cookie.getExpiryDate() != null) json.put("expiry", cookie.getExpiryDate().getTime());
		json.put("secure", cookie.isSecure());
		json.put("version", cookie.getVersion());
		if (cookie instanceof ClientCookie) {
			ClientCookie client = (ClientCookie) cookie;
			json.put("domainAttr", client.getAttribute(ClientCookie.DOMAIN_ATTR));
			json.put("pathAttr", client.getAttribute(ClientCookie.PATH_ATTR));
		}
		return json;
	}

	private static Cookie decode(JSONObject json) throws JSONException {
		BasicClientCookie cookie = new BasicClientCookie(json.getString("name"), json.optString("value", null));
		cookie.setDomain(json.optString("domain", null));
		cookie.setPath(json.optString("path", null));
		if (json.has("expiry")) cookie.setExpiryDate(new Date(json.getLong("expiry")));
		cookie.setSecure(json.optBoolean("secure"));
		cookie.setVersion(json.optInt("version"));
		if (json.has("domainAttr")) cookie.setAttribute(ClientCookie.DOMAIN_ATTR, json.getString("domainAttr"));
		if (json.has("pathAttr")) cookie.setAttribute(ClientCookie.PATH_ATTR, json.getString("pathAttr"));
		return cookie;
	}
}
