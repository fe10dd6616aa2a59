// Stand-in for the Ddle channel SDK's entry point, which can't be had here. init makes a new DevSDK.
package com.content;

import android.app.Activity;

public class WinAdsSDK {
	public static Activity activity;
	private static DevSDK sdk;

	public static void init(Activity activity) {
		System.out.println("WinAdsSDK.init");
		WinAdsSDK.activity = activity;
		sdk = new DevSDK();
	}

	public static DevSDK getInstance() {
		return sdk;
	}
}
