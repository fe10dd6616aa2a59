// Stand-in for the Youle channel SDK's server listener type, which can't be had here.
package com.xdwan.gamesdk.init;

public interface ChooseSerCallBackListener {
	void callback(int code);
}
