// Stand-in for the AnFan channel SDK's screens (login, pay, float window), which can't be had here.
// It records each call and its arguments, opens nothing and answers nothing on its own.
package com.anfeng.pay;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AnFanPayMainFx {
	/** Each call, in order: its name, and for the pay screen its arguments. */
	public static final List<String> calls = new CopyOnWriteArrayList<String>();
	/** The pay screen's last arguments: amount, notify URL, order id, product name, label. */
	public static String[] pay;

	private static void call(String call) {
		System.out.println("AnFanPayMainFx." + call);
		calls.add(call);
	}

	public static void anfanLogin(Activity activity) {
		call("anfanLogin");
	}

	public static void anfanQuit(Activity activity) {
		call("anfanQuit");
	}

	public static void startWindow(Activity activity) {
		call("startWindow");
	}

	public static void stopWindow(Activity activity) {
		call("stopWindow");
	}

	public static void toAnFanPay(Activity activity, String amount, String notifyUrl,
			String orderId, String productName, String label) {
		pay = new String[] {amount, notifyUrl, orderId, productName, label};
		call("toAnFanPay " + Arrays.toString(pay));
	}
}
