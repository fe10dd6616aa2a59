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
		// Gives this worker thread a Looper. Looper.loop then blocks, so the thread stays alive
		// until that looper quits.
		Looper.prepare();
		ApiClient.getInstance(youleSdk.activity).sendLoginUser(userId, "0");
		Looper.loop();
	}
}
