/*
 * Static helpers: a Gson parse that turns a syntax error into a logged null, and two text
 * formatters for post times and rank positions.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Gson parsing and the small text forms of server values.
 */
public class JsonUtils {

	/**
	 * Parses json into an object of template's class; null when the text is no such object.
	 */
	public static Object fromJson(String json, Object template) {
		try {
			// The target type is template's runtime class, so template must be non-null; only
			// JsonSyntaxException is caught, and other errors reach the caller.
			return new Gson().fromJson(json, template.getClass());
		} catch (JsonSyntaxException e) {
			Logger2.error("JsonUtils", "fromJson " + e.getMessage());
			return null;
		}
	}

	/**
	 * A post's creation time as shown; an empty time is a post made just now.
	 */
	public static String formatTime(String createTime) {
		return TextUtils.isEmpty(createTime) ? "刚刚" : createTime;
	}

	/**
	 * My place among all ranked players, e.g. "3/200".
	 */
	public static String formatRank(int myRank, int total) {
		return myRank + "/" + total;
	}
}
