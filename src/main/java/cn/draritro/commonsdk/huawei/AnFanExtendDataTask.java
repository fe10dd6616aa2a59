/*
 * Background task that sends one batch of player extend data to the server under the "anfan" tag,
 * with the seconds since the last login, then sets AppInfo.active; AnFanSdk.submitExtendData
 * starts it on a new thread.
 */
package cn.draritro.commonsdk.huawei;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.AppInfo;

class AnFanExtendDataTask implements Runnable {
	final AnFanSdk anfanSdk;
	final Activity activity;
	final CommonSdkExtendData data;
	
	AnFanExtendDataTask(AnFanSdk anfanSdk, Activity activity, CommonSdkExtendData data) {
		this.anfanSdk = anfanSdk;
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Elapsed milliseconds since AnFanSdk.loginTime, read when the task runs; 125400 ms
		// becomes "125" below. If no login has run, loginTime is 0 and this is the whole epoch
		// time.
		long timediff = (System.currentTimeMillis() - AnFanSdk.loginTime);
		ApiClient.getInstance(activity).sendExtendData(AnFanSdk.userId, data, timediff / 1000 + "", "anfan");
		AppInfo.active = true;
		// quitSafely comes before loop, so loop runs only what is already queued and then returns,
		// letting the thread end.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
