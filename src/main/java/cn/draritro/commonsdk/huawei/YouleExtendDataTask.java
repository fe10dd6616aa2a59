/*
 * Background task from YouleSdk.submitExtendData. It sends extend data with session seconds under
 * the "youle" tag, repeats the login report for the static userId, and passes server id, role name
 * and role level to XDwanGameSdk. It then sets AppInfo.active and ends its looper.
 */
package cn.draritro.commonsdk.huawei;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.AppInfo;

import com.xdwan.gamesdk.XDwanGameSdk;
import com.xdwan.gamesdk.bean.SerInfo;

class YouleExtendDataTask implements Runnable {
	final YouleSdk youleSdk;
	final Activity activity;
	final CommonSdkExtendData data;
	
	YouleExtendDataTask(YouleSdk youleSdk, Activity activity, CommonSdkExtendData data) {
		this.youleSdk = youleSdk;
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		Looper.prepare();
		// Seconds since YouleSdk.loginTime: 90500 ms becomes "90".
		long timediff = (System.currentTimeMillis() - YouleSdk.loginTime);
		ApiClient.getInstance(activity).sendExtendData(YouleSdk.userId, data, timediff / 1000 + "", "youle");
		youleSdk.reportLogin(YouleSdk.userId);
		
		SerInfo serInfo = new SerInfo();
		// Integer.valueOf throws NumberFormatException if the server id or role level is not
		// whole-number text. That ends the thread before passSerInfo runs and before active is
		// set, though the extend data and login report have already been sent.
		serInfo.setServerId(Integer.valueOf(data.getServceId()));//服务器
		serInfo.setGameRole(data.getRoleName());//角色名称
		serInfo.setRoleLevel(Integer.valueOf(data.getRoleLevel()));//角色等级
		XDwanGameSdk.getInstance(activity).passSerInfo(serInfo, new YouleServerListener(this));
		AppInfo.active = true;
		
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
