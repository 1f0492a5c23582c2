/*
 * Answers province and city queries by rereading the raw cities resource on every call; keys come
 * from line order, so inserting a line shifts every later province's key.
 */
package unnamed;

import android.content.Context;

import com.example.kulangxiaoyu.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the provinces and their cities from res/raw/cities (one province a line:
 * "province:city,city,..."). Province number n (from 1) has parent key "0"; its cities have
 * parent key "n".
 */
public class PersonaldataLoader {
	private final Context context;

	public PersonaldataLoader(Context context) {
		this.context = context;
	}

	/**
	 * Lines are trimmed and blank ones are skipped, so blank lines take no key; after a read error
	 * the lines read so far are returned.
	 */
	private List<String> readLines() {
		List<String> lines = new ArrayList<String>();
		InputStream in = context.getResources().openRawResource(R.raw.cities);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() != 0) {
					lines.add(line.trim());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
		return lines;
	}

	/**
	 * Province name to its key.
	 */
	public HashMap<String, Integer> loadProvinceMap() {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		List<String> lines = readLines();
		for (int i = 0; i < lines.size(); i++) {
			// A repeated province name keeps the key of its last line.
			map.put(lines.get(i).split(":")[0], i + 1);
		}
		return map;
	}

	/**
	 * The names under a parent key: "0" gives the provinces, a province's key its cities.
	 */
	public List<String> loadProvinceList(String parentKey) {
		List<String> names = new ArrayList<String>();
		List<String> lines = readLines();
		// A non-numeric key makes parseInt throw; a key past the last province, or a province line
		// without a colon, yields an empty list.
		int parent = Integer.parseInt(parentKey);
		for (int i = 0; i < lines.size(); i++) {
			String[] parts = lines.get(i).split(":");
			if (parent == 0) {
				names.add(parts[0]);
			} else if (parent == i + 1 && parts.length > 1) {
				for (String city : parts[1].split(",")) {
					names.add(city);
				}
			}
		}
		return names;
	}
}
