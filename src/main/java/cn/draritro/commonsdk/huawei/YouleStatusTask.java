/*
 * Background task from YouleSdk.reportStatus that sends an order status code for YouleSdk.userId
 * under the "youle" tag and sets AppInfo.active; its looper quits before looping, so the thread
 * ends after the send.
 */
package cn.draritro.commonsdk.huawei;

import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.AppInfo;

class YouleStatusTask implements Runnable {
	final YouleSdk youleSdk;
	final int statusCode;
	
	YouleStatusTask(YouleSdk youleSdk, int statusCode) {
		this.youleSdk = youleSdk;
		this.statusCode = statusCode;
	}

	@Override
	public void run() {
		Looper.prepare();
		ApiClient.getInstance(youleSdk.activity).sendStatus(YouleSdk.userId, statusCode, "youle");
		AppInfo.active = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
