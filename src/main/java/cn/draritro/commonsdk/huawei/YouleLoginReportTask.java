package cn.draritro.commonsdk.huawei;

import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;

class YouleLoginReportTask implements Runnable {
	final YouleSdk youleSdk;
	final String userId;
	
	YouleLoginReportTask(YouleSdk youleSdk, String userId) {
		this.youleSdk = youleSdk;
		this.userId = userId;
	}

	@Override
	public void run() {
		// Gives this worker thread a Looper. It quits once what was posted to it has run, so
		// Looper.loop returns and the thread ends.
		Looper.prepare();
		ApiClient.getInstance(youleSdk.activity).sendLoginUser(userId, "0");
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
