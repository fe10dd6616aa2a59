// Stand-in for the Youle channel SDK's login listener type, which can't be had here.
package com.xdwan.gamesdk.init;

public interface LoginCallBackListener {
	void callback(int code, String msg);
}
