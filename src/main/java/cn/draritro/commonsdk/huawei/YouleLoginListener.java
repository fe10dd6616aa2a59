/*
 * Handles login results. On code 1 it parses the user id from msg, stores it, notifies
 * LoginReporter and starts a login report. Code 2 is passed on as 2, and every other code as -1,
 * through notifyLoginResult.
 */
package cn.draritro.commonsdk.huawei;

import cn.draritro.commonsdk.util.LoginReporter;
import cn.draritro.commonsdk.util.SdkLog;

import com.xdwan.gamesdk.init.LoginCallBackListener;

class YouleLoginListener implements LoginCallBackListener {
	final YouleSdk youleSdk;
	
	YouleLoginListener(YouleSdk youleSdk) {
		this.youleSdk = youleSdk;
	}

	@Override
	public void callback(int code, final String msg) {
		SdkLog.logTagged(msg, "login");
		if (code == 1) {
			String str = msg.substring(msg.lastIndexOf("//") + 2);
			String[] infos = str.split("&");
			if (infos.length > 0) {
				youleSdk.userId = infos[0].substring(infos[0].lastIndexOf("=") + 1);
				LoginReporter.notifyLogin(youleSdk.activity, infos[0].substring(infos[0].lastIndexOf("=") + 1), "", youleSdk.callBack);
				youleSdk.reportLogin(youleSdk.userId);
			}
		} else if (code == 2) {
			youleSdk.notifyLoginResult(2);
		} else {
			youleSdk.notifyLoginResult(-1);
		}
	}
}
