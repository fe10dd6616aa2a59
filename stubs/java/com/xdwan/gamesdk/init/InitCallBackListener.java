// Stand-in for the Youle channel SDK's init listener type, which can't be had here.
package com.xdwan.gamesdk.init;

public interface InitCallBackListener {
	void callback(int code, String msg);
}
