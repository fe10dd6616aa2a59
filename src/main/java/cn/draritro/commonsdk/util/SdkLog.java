/*
 * Writes debug-level lines under the CommonSdk tag or under a tag the caller passes.
 */
package cn.draritro.commonsdk.util;

import android.util.Log;

/**
 * The common SDK's log. Nothing is written unless debug is on; the adapters' setDebugMode sets it.
 */
public class SdkLog {
	private static final String TAG = "CommonSdk";
	public static boolean debug = false;

	public static void log(String msg) {
		if (debug) {
			Log.d(TAG, msg);
		}
	}

	/**
	 * String.valueOf lets a null message be logged as "null".
	 */
	public static void logTagged(Object msg, String tag) {
		if (debug) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
