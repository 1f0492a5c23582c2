/*
 * Gson TypeToken subclass that captures the ArrayList<String> type, so Gson can parse JSON into a
 * list of strings despite erasure.
 */
package unnamed;

import com.example.kulangxiaoyu.activity.StartEntry;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class StartEntryStringListToken extends TypeToken<ArrayList<String>> {
	final StartEntry activity;

	public StartEntryStringListToken(StartEntry startEntry) {
		activity = startEntry;
	}
}
