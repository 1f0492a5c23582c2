/*
 * Wraps a JSON reply and reads its integer status field. A null object, or a status that can't be
 * read as an int, is logged and leaves status at 0.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponse extends JsonResponse {
	public JSONObject json;
	public int status;

	public StatusResponse(JSONObject json) {
		super(json);
		this.json = json;
		parseStatus(json);
	}

	private void parseStatus(JSONObject json) {
		if (json == null) {
			AppLog.error("failed requesting");
		} else {
			try {
				status = json.getInt("status");
			} catch (JSONException e) {
				AppLog.error("Parse json error", e);
			}
		}
	}
}
