/*
 * Listener for the server info that YouleExtendDataTask passes to the SDK; it keeps the task and
 * only logs the result code under "sendSdkData".
 */
package cn.draritro.commonsdk.huawei;

import cn.draritro.commonsdk.util.SdkLog;

import com.xdwan.gamesdk.init.ChooseSerCallBackListener;

class YouleServerListener implements ChooseSerCallBackListener {

	final YouleExtendDataTask extendDataTask;
	
	YouleServerListener(YouleExtendDataTask extendDataTask) {
		this.extendDataTask = extendDataTask;
	}
	
	@Override
	public void callback(int code) {
		SdkLog.logTagged(code, "sendSdkData");
	}
}
