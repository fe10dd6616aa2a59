/*
 * Holds one login result, which LoginReporter fills with code 0 and the epoch milliseconds as
 * timestamp text. Fields left null are missing from the JSON, since org.json drops null values.
 */
package cn.draritro.commonsdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login result as the game gets it: toString gives the fields as one JSON object.
 */
public class CommonBackLoginInfo {
	public int statusCode;
	public String timestamp;
	public String userId;
	public String userName;

	@Override
	public String toString() {
		try {
			return new JSONObject().put("statusCode", statusCode).put("timestamp", timestamp)
					.put("userId", userId).put("userName", userName).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
