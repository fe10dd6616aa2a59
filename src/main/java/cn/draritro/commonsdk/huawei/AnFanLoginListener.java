/*
 * Receives a successful login: it stores the user id in AnFanSdk's static field, starts the
 * background login report, then passes the id to LoginReporter with the callback bound at login.
 */
package cn.draritro.commonsdk.huawei;

import android.app.Activity;

import cn.draritro.commonsdk.util.LoginReporter;

import com.anfeng.pay.AnFanLogin;

class AnFanLoginListener implements AnFanLogin.OnLoginSuc {
	final AnFanSdk anfanSdk;
	final Activity activity;
	AnFanLoginListener(AnFanSdk anfanSdk, Activity activity) {
		this.anfanSdk = anfanSdk;
		this.activity = activity;
	}

	@Override
	public void onLoginSuc(String userId, String loginUrl, String developerPayLoad) {
		anfanSdk.userId = userId;
		anfanSdk.reportLogin(anfanSdk.userId);
		
		LoginReporter.notifyLogin(activity, anfanSdk.userId, "", anfanSdk.callBack);
	}
}
