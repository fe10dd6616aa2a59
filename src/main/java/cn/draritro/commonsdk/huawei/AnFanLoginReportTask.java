package cn.draritro.commonsdk.huawei;

import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;

class AnFanLoginReportTask implements Runnable {
	final AnFanSdk anfanSdk;
	final String userId;
	
	AnFanLoginReportTask(AnFanSdk anfanSdk, String userId) {
		this.anfanSdk = anfanSdk;
		this.userId = userId;
	}

	@Override
	public void run() {
		// Sends the login with the channel tag "anfan". Looper.loop keeps this thread alive
		// afterwards.
		Looper.prepare();
		ApiClient.getInstance(anfanSdk.activity).sendLoginUser(userId, "anfan");
		Looper.loop();
	}
}
