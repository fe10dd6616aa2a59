// Stand-in for the Ddle channel SDK's sign-in and billing service, which can't be had here. It keeps
// the listeners and arguments it is handed, so that a test can answer as the player or the channel
// would; it answers nothing on its own and never reports a payment.
package com.content;

import com.plugin.interfaces.SDKListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DevSDK {
	/** Each call's name, in order. */
	public final List<String> calls = new CopyOnWriteArrayList<String>();
	public SDKListener loginListener;
	public SDKListener exitListener;
	public SDKListener payListener;
	public SDKListener centerListener;
	/** The pay screen's last arguments: order id, money, count, label, extra, notify URL, role, server. */
	public String[] pay;

	private void call(String call) {
		System.out.println("DevSDK." + call);
		calls.add(call);
	}

	public void hdLogin(SDKListener loginListener, SDKListener exitListener) {
		this.loginListener = loginListener;
		this.exitListener = exitListener;
		call("hdLogin");
	}

	public void hdPay(String orderId, String money, int count, String productName, String extra,
			String notifyUrl, String roleName, String serverId, SDKListener listener) {
		pay = new String[] {orderId, money, "" + count, productName, extra, notifyUrl, roleName,
				serverId};
		payListener = listener;
		call("hdPay " + Arrays.toString(pay));
	}

	public void hdPersonalCenter(SDKListener listener) {
		centerListener = listener;
		call("hdPersonalCenter");
	}

	public void destory() {
		call("destory");
	}
}
