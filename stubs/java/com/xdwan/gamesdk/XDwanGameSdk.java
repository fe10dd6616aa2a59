// Stand-in for the Youle channel SDK's sign-in and billing service, which can't be had here. It keeps
// what it is handed, so that a test can answer through the kept listeners as the channel or the
// player would; it answers nothing on its own and never reports a payment.
package com.xdwan.gamesdk;

import android.app.Activity;
import android.content.Context;

import com.xdwan.gamesdk.bean.GameParamInfo;
import com.xdwan.gamesdk.bean.PaymentInfo;
import com.xdwan.gamesdk.bean.SerInfo;
import com.xdwan.gamesdk.init.ChooseSerCallBackListener;
import com.xdwan.gamesdk.init.InitCallBackListener;
import com.xdwan.gamesdk.init.LoginCallBackListener;

public class XDwanGameSdk {
	private static XDwanGameSdk instance;
	public GameParamInfo gameParams;
	public InitCallBackListener initListener;
	public LoginCallBackListener loginListener;
	public PaymentInfo payment;
	public SerInfo serInfo;
	public ChooseSerCallBackListener serListener;

	public static synchronized XDwanGameSdk getInstance(Context context) {
		if (instance == null) {
			instance = new XDwanGameSdk();
		}
		return instance;
	}

	public void initSdk(Activity activity, GameParamInfo info, InitCallBackListener listener) {
		System.out.println("XDwanGameSdk.initSdk game " + info.gameId + " channel " + info.channelId);
		gameParams = info;
		initListener = listener;
	}

	public void showLogin(Activity activity, LoginCallBackListener listener) {
		System.out.println("XDwanGameSdk.showLogin");
		loginListener = listener;
	}

	public void showPay(Activity activity, PaymentInfo info) {
		System.out.println("XDwanGameSdk.showPay server " + info.serverId + " role " + info.gameRole
				+ " level " + info.roleLevel);
		payment = info;
	}

	public synchronized void passSerInfo(SerInfo info, ChooseSerCallBackListener listener) {
		System.out.println("XDwanGameSdk.passSerInfo server " + info.serverId + " role "
				+ info.gameRole + " level " + info.roleLevel);
		serInfo = info;
		serListener = listener;
	}
}
