/*
 * Reads the SDK's settings from the application's meta-data on each call, so a changed value is
 * seen at the next read. Missing settings come back as "" for text and 0 for numbers, and callers
 * must treat those as unset.
 */
package cn.draritro.commonsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The common SDK's settings, read from the application's meta-data in AndroidManifest.xml.
 */
public class AppInfo {
	/** Set by the adapters whenever the player acts through the SDK. */
	public static boolean active = false;

	private static String get(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// aapt stores numbers as Integer or Float, so any value is read back as text.
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	private static int getInt(Context context, String key) {
		try {
			// A missing key reads as "", which fails to parse, so a missing value and a
			// non-numeric one both give 0.
			return Integer.parseInt(get(context, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String getChannelSdk(Context context) {
		return get(context, "COMMONSDK_CHANNEL_SDK");
	}

	public static String getApiUrl(Context context) {
		return get(context, "COMMONSDK_API_URL");
	}

	public static String getAppKey(Context context) {
		return get(context, "COMMONSDK_APP_KEY");
	}

	public static int getGameId(Context context) {
		return getInt(context, "COMMONSDK_GAME_ID");
	}

	public static int getChannelId(Context context) {
		return getInt(context, "COMMONSDK_CHANNEL_ID");
	}

	public static String[] getGameParams(Context context) {
		// An unset value gives [""], an array with one empty element, not an empty array.
		return get(context, "COMMONSDK_GAME_PARAMS").split(",");
	}
}
