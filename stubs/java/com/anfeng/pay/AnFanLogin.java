// Stand-in for the AnFan channel SDK's sign-in service, which can't be had here. It only keeps the
// login listener, so that a test can answer as the player would.
package com.anfeng.pay;

public class AnFanLogin {
	public interface OnLoginSuc {
		void onLoginSuc(String userId, String loginUrl, String developerPayLoad);
	}

	public static OnLoginSuc onLoginSuc;

	public static void setOnLoginSuc(OnLoginSuc listener) {
		System.out.println("AnFanLogin.setOnLoginSuc");
		onLoginSuc = listener;
	}
}
