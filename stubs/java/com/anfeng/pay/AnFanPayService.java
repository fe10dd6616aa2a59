// Stand-in for the AnFan channel SDK's billing service, which can't be had here. It only keeps the
// pay listener; it never reports a payment.
package com.anfeng.pay;

public class AnFanPayService {
	public interface OnPaySuc {
		void paySuc(String result);
	}

	public static OnPaySuc onPaySuc;

	public static void setOnPaySuc(OnPaySuc listener) {
		System.out.println("AnFanPayService.setOnPaySuc");
		onPaySuc = listener;
	}
}
