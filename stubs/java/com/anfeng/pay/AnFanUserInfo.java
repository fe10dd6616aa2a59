// Stand-in for the AnFan channel SDK's account settings, which can't be had here. It keeps the key.
package com.anfeng.pay;

public class AnFanUserInfo {
	private static final AnFanUserInfo instance = new AnFanUserInfo();
	public String privateKey;

	public static AnFanUserInfo getInstance() {
		return instance;
	}

	public void setPrivateKey(String privateKey) {
		System.out.println("AnFanUserInfo.setPrivateKey " + privateKey);
		this.privateKey = privateKey;
	}
}
