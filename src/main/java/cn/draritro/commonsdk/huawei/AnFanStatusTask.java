/*
 * Background task that sends an order status code for the static AnFanSdk.userId under the "anfan"
 * tag and sets AppInfo.active; AnFanSdk.reportStatus starts it on a new thread.
 */
package cn.draritro.commonsdk.huawei;

import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.AppInfo;

class AnFanStatusTask implements Runnable {
	final AnFanSdk anfanSdk;
	final int statusCode;
	
	AnFanStatusTask(AnFanSdk anfanSdk, int statusCode) {
		this.anfanSdk = anfanSdk;
		this.statusCode = statusCode;
	}

	@Override
	public void run() {
		Looper.prepare();
		ApiClient.getInstance(anfanSdk.activity).sendStatus(AnFanSdk.userId, statusCode, "anfan");
		AppInfo.active = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
