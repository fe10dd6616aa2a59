/*
 * Runs one role-data report for DdleSdk on a worker thread. It reads DdleSdk's static userId and
 * loginTime when it runs, not when it is created.
 */
package cn.draritro.commonsdk.huawei;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.AppInfo;

/**
 * DdleSdk's role data, sent with the whole seconds since login, on its own thread.
 */
class DdleExtendDataTask implements Runnable {
	final DdleSdk ddleSdk;
	final Activity activity;
	final CommonSdkExtendData data;

	DdleExtendDataTask(DdleSdk ddleSdk, Activity activity, CommonSdkExtendData data) {
		this.ddleSdk = ddleSdk;
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		// Gives this thread a looper. Quitting it before loop makes loop return at once, so the
		// thread ends right after the report.
		Looper.prepare();
		// A login 5000 ms ago gives 5000 / 1000 = 5; integer division drops any remainder.
		long timediff = (System.currentTimeMillis() - DdleSdk.loginTime);
		ApiClient.getInstance(activity).sendExtendData(DdleSdk.userId, data, timediff / 1000 + "", "ddle");
		AppInfo.active = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
