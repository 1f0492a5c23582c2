package appserver;

import static appserver.AppServer.number;
import static appserver.AppServer.ok;
import static appserver.AppServer.record;
import static appserver.AppServer.refused;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's server (the maker's backend can't be had): the sport data a
 * member uploads (SportController, SportTimesController), kept in the Member: the days'
 * summaries (SportMainBean.data), whose totals also feed the rankings (recordDailyTotal), the
 * days' stroke details (DetailDataBean) and the sessions (ChangCiUpLoadBean).
 */
class SportData {
	private final AppServer server;

	SportData(AppServer server) {
		this.server = server;
	}

	/**
	 * Stores the posted days (DailyTotal, a JSON array of SportMainBean {date, data}) for the
	 * member, each replacing what its date had, and records their totals for the rankings.
	 */
	Object addSportRecordDailyTotal(AppServer.Call call, Member m) {
		JsonArray days = jsonArray(call.form.get("DailyTotal"));
		if (days == null) return refused("DailyTotal must be a JSON array");
		for (JsonElement day : days) {
			if (!day.isJsonObject() || !day.getAsJsonObject().has("data") || !day.getAsJsonObject().get("data").isJsonObject()
					|| sportDate(day.getAsJsonObject()).isEmpty()) {
				return refused("each day needs a date and its data");
			}
		}
		for (JsonElement day : days) {
			JsonObject data = day.getAsJsonObject().getAsJsonObject("data");
			String date = sportDate(day.getAsJsonObject());
			m.sportDays.put(date, data);
			server.recordDailyTotal(m.uid, date, number(text(data, "QuantityTotal")), number(text(data, "CarolineTotal")),
					number(text(data, "SportDuration")), number(text(data, "MaxSpeed")));
		}
		return ok(String.valueOf(days.size()));
	}

	/** A posted day's date: its date, else its data's SportDate. */
	private static String sportDate(JsonObject day) {
		String date = text(day, "date");
		return date.isEmpty() ? text(day.getAsJsonObject("data"), "SportDate") : date;
	}

	/**
	 * The stored day (GetSportMainBean: errDesc is SportMainBean.data). A day the member has none
	 * of answers ret "1" without errDesc: the app reads the answer without looking at ret and
	 * takes a missing errDesc as "no sport data" (a reason text there would not parse).
	 */
	Object getSportRecordDailyTotal(AppServer.Call call, Member m) {
		JsonElement day = m.sportDays.get(call.form.get("date"));
		return day == null ? record("ret", "1") : ok(day);
	}

	/** All the member's stored days (TotalBean): {date: {Main, Detail}}, Detail with no strokes when none was stored. */
	Object firstAsync(AppServer.Call call, Member m) {
		Map<String, Object> desc = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, JsonElement> day : m.sportDays.entrySet()) {
			Object detail = m.sportDetails.get(day.getKey());
			if (detail == null) detail = record("Date", day.getKey(), "Data", new ArrayList<Object>());
			desc.put(day.getKey(), record("Main", day.getValue(), "Detail", detail));
		}
		return ok(desc);
	}

	/** Stores the posted stroke details (data, a JSON array of DetailDataBean), one per Date. */
	Object addSportDetailTotal(AppServer.Call call, Member m) {
		JsonArray details = jsonArray(call.form.get("data"));
		if (details == null) return refused("data must be a JSON array");
		for (JsonElement detail : details) {
			if (!detail.isJsonObject() || text(detail.getAsJsonObject(), "Date").isEmpty()
					|| !detail.getAsJsonObject().has("Data") || !detail.getAsJsonObject().get("Data").isJsonArray()) {
				return refused("each detail needs a Date and its Data");
			}
		}
		for (JsonElement detail : details) m.sportDetails.put(text(detail.getAsJsonObject(), "Date"), detail);
		return ok(String.valueOf(details.size()));
	}

	/**
	 * The stored detail of a day (GetDetailDataBean): a list of it, empty when there is none (the
	 * app reads errDesc as a list whatever ret is, and shows "no data" for an empty one).
	 */
	Object getSportDetailTotal(AppServer.Call call, Member m) {
		List<Object> list = new ArrayList<Object>();
		JsonElement detail = m.sportDetails.get(call.form.get("date"));
		if (detail != null) list.add(detail);
		return ok(list);
	}

	/** Stores the posted sessions (Data, a JSON array of ChangCiUpLoadBean); one resent with the same StartTime replaces it. */
	Object addSportTimes(AppServer.Call call, Member m) {
		JsonArray sessions = jsonArray(call.form.get("Data"));
		if (sessions == null) return refused("Data must be a JSON array");
		for (JsonElement session : sessions) {
			if (!session.isJsonObject() || text(session.getAsJsonObject(), "StartTime").isEmpty()) {
				return refused("each session needs its StartTime");
			}
		}
		for (JsonElement session : sessions) {
			String start = text(session.getAsJsonObject(), "StartTime");
			m.sportSessions.removeIf(stored -> text(stored.getAsJsonObject(), "StartTime").equals(start));
			m.sportSessions.add(session);
		}
		return ok(String.valueOf(m.sportSessions.size()));
	}

	private static JsonArray jsonArray(String text) {
		try {
			JsonElement parsed = JsonParser.parseString(text);
			return parsed.isJsonArray() ? parsed.getAsJsonArray() : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** A JSON object's text value, "" when it is missing or not a plain value. */
	private static String text(JsonObject object, String name) {
		JsonElement value = object.get(name);
		return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
	}
}
