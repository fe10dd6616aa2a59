/*
 * Sends one pay status to the platform for DdleSdk on a worker thread, using the adapter's
 * activity as context.
 */
package cn.draritro.commonsdk.huawei;

import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.util.AppInfo;

/**
 * DdleSdk's pay status report, run on its own thread.
 */
class DdleStatusTask implements Runnable {
	final DdleSdk ddleSdk;
	final int statusCode;

	DdleStatusTask(DdleSdk ddleSdk, int statusCode) {
		this.ddleSdk = ddleSdk;
		this.statusCode = statusCode;
	}

	@Override
	public void run() {
		// The looper is quit before loop starts, so the thread ends after sendStatus.
		Looper.prepare();
		ApiClient.getInstance(ddleSdk.activity).sendStatus(DdleSdk.userId, statusCode, "ddle");
		AppInfo.active = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
