/*
 * Builds form-encoded POSTs to the platform for order creation, login, pay status and role data,
 * and returns the raw answer text. The four public methods only fill an ordered field map. post
 * encodes that map, adds channel and ac to the query, sends it and reads the whole answer. Any
 * failure, from an I/O error or timeout to a non-200 status, comes back as null, so callers must
 * treat null as no answer.
 */
package cn.draritro.commonsdk.api;

import android.content.Context;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.AppInfo;
import cn.draritro.commonsdk.util.SdkLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The platform's own API at COMMONSDK_API_URL. Each call is a form POST to
 * COMMONSDK_API_URL?channel=...&ac=... and blocks until the platform answers, so callers run it
 * off the UI thread.
 */
public class ApiClient {
	private static ApiClient instance;
	private Context context;

	public static synchronized ApiClient getInstance(Context context) {
		if (instance == null) {
			instance = new ApiClient();
		}
		// Each call replaces the stored context, so post reads the API URL through the most recent
		// caller's context.
		instance.context = context;
		return instance;
	}

	/** Gives back the platform's answer, a JSON object with order_id, or null where it fails. */
	public String requestOrder(CommonSdkChargeInfo info, String channel) {
		// LinkedHashMap keeps insertion order, which becomes the field order in the body.
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("uid", info.getUid());
		// amount goes as a plain integer, so 650 becomes amount=650. roleLevel and rate are not
		// sent in this request.
		fields.put("amount", "" + info.getAmount());
		fields.put("product_id", info.getProductId());
		fields.put("product_name", info.getProductName());
		fields.put("server_id", info.getServerId());
		fields.put("server_name", info.getServerName());
		fields.put("role_id", info.getRoleId());
		fields.put("role_name", info.getRoleName());
		fields.put("callback_url", info.getCallbackURL());
		fields.put("callback_info", info.getCallBackInfo());
		return post(channel, "order", fields);
	}

	public String sendLoginUser(String userId, String channel) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("uid", userId);
		return post(channel, "login", fields);
	}

	public String sendStatus(String userId, int status, String channel) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("uid", userId);
		fields.put("status", "" + status);
		return post(channel, "status", fields);
	}

	public String sendExtendData(String userId, CommonSdkExtendData data, String seconds,
			String channel) {
		Map<String, String> fields = new LinkedHashMap<String, String>();
		fields.put("uid", userId);
		fields.put("role_id", data.getRoleId());
		fields.put("role_name", data.getRoleName());
		fields.put("role_level", data.getRoleLevel());
		fields.put("server_id", data.getServceId());
		fields.put("server_name", data.getServceName());
		// seconds arrives already as text; the callers pass whole seconds since login.
		fields.put("online_time", seconds);
		return post(channel, "extend", fields);
	}

	private String post(String channel, String ac, Map<String, String> fields) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> field : fields.entrySet()) {
				if (body.length() > 0) {
					body.append('&');
				}
				// Null values are sent as empty fields rather than dropped, so the platform always
				// sees every key. Keys are fixed ASCII names and go unencoded, while values are
				// UTF-8 percent-encoded; for example, uid u100 and amount 650 start the body as
				// uid=u100&amount=650.
				String value = field.getValue() == null ? "" : field.getValue();
				body.append(field.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
			URL url = new URL(AppInfo.getApiUrl(context) + "?channel="
					+ URLEncoder.encode(channel, "UTF-8") + "&ac=" + ac);
			conn = (HttpURLConnection) url.openConnection();
			// Waits at most 5 s to connect and 10 s per read. A timeout is an IOException and so
			// returns null.
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status but 200 gives null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			// Reads until the stream reports its end, appending chunks of up to 1024 bytes in
			// order.
			for (int n; (n = in.read(buffer)) > 0;) {
				answer.write(buffer, 0, n);
			}
			in.close();
			String result = answer.toString("UTF-8");
			// Written only when SdkLog.debug is on.
			SdkLog.log(ac + "---" + result);
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				// Runs on every exit path, including the early null returns.
				conn.disconnect();
			}
		}
	}
}
