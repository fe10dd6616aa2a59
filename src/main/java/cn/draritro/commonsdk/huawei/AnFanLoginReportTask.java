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
		// Sends the login with the channel tag "anfan". The looper then quits, so the thread
		// ends.
		Looper.prepare();
		ApiClient.getInstance(anfanSdk.activity).sendLoginUser(userId, "anfan");
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
