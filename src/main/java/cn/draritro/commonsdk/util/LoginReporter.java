/*
 * Builds the login result in one place, so each caller sends the game the same JSON with the
 * current epoch milliseconds as timestamp text. The callback runs on the caller's thread.
 */
package cn.draritro.commonsdk.util;

import android.app.Activity;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;

/**
 * Hands a channel's successful login to the game as a CommonBackLoginInfo with code 0.
 */
public class LoginReporter {
	public static void notifyLogin(Activity activity, String userId, String userName,
			CommonSdkCallBack callBack) {
		CommonBackLoginInfo cbli = new CommonBackLoginInfo();
		cbli.statusCode = 0;
		cbli.userId = userId;
		cbli.userName = userName;
		cbli.timestamp = "" + System.currentTimeMillis();
		SdkLog.log("login---" + cbli);
		callBack.onFinish(cbli.toString(), 0);
	}
}
