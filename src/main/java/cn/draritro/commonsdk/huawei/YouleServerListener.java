package cn.draritro.commonsdk.huawei;

import cn.draritro.commonsdk.util.SdkLog;

import com.xdwan.gamesdk.init.ChooseSerCallBackListener;

class YouleServerListener implements ChooseSerCallBackListener {

	final YouleExtendDataTask loginTask;
	
	YouleServerListener(YouleExtendDataTask loginTask) {
		this.loginTask = loginTask;
	}
	
	/**
	 * Only logs the passSerInfo result code. Nothing is forwarded to the game.
	 */
	@Override
	public void callback(int i) {
		SdkLog.logTagged(i, "sendSdkData");
	}
}
