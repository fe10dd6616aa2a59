/*
 * Holds one pay result for the game. org.json drops a key whose value is null, so an unset desc
 * leaves only statusCode in the JSON.
 */
package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pay result as the game gets it: toString gives the fields as one JSON object.
 */
public class CommonBackChargeInfo {
	public int statusCode;
	public String desc;

	@Override
	public String toString() {
		try {
			return new JSONObject().put("statusCode", statusCode).put("desc", desc).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
