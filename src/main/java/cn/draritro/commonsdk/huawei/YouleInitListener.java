/*
 * Maps the init result code to the common callback: 1 is success with 0, and 0 is failure with -1.
 * Any other code is only logged, and the callback is not called.
 */
package cn.draritro.commonsdk.huawei;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.util.SdkLog;

import com.xdwan.gamesdk.init.InitCallBackListener;

class YouleInitListener implements InitCallBackListener {
	final YouleSdk youleSdk;
	final CommonSdkCallBack callBack;
	
	YouleInitListener(YouleSdk youleSdk, CommonSdkCallBack callBack) {
		this.youleSdk = youleSdk;
		this.callBack = callBack;
	}

	@Override
	public void callback(int code, String msg) {
		SdkLog.logTagged(msg, "init");
		switch (code) {
		case 0:
			this.callBack.onFinish("初始化失败", -1);
			break;
		case 1:
			this.callBack.onFinish("初始化成功", 0);
			break;
		}
	}
}
