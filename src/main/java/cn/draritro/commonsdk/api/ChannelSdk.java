/*
 * Declares what each channel adapter must provide. CommonSdkManger reaches adapters only through
 * this interface, after creating one reflectively with its no-argument constructor.
 */
package cn.draritro.commonsdk.api;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

/**
 * One channel's SDK behind CommonSdkManger. The adapter's class is named by
 * COMMONSDK_CHANNEL_SDK in the manifest.
 */
public interface ChannelSdk {
	/**
	 * The manager calls this on a worker thread. An empty result or the text "null" tells it that
	 * no order exists.
	 */
	String createOrder(CommonSdkChargeInfo info, Activity act);

	/**
	 * Gets the code of each pay result from the manager, before the game sees it.
	 */
	void reportStatus(int orderStatus);

	void onDestroy(Activity activity);

	void bindCallBack(Activity activity, CommonSdkCallBack callBack);

	/**
	 * orderInfo already carries the platform's order id by the time this is called.
	 */
	void pay(Activity activity, CommonSdkChargeInfo orderInfo, CommonSdkCallBack callBack);

	void submitExtendData(Activity activity, CommonSdkExtendData extendData);

	void initSdk(Activity activity, CommonSdkInitInfo sdkParams, CommonSdkCallBack callBack);

	void login(Activity activity, CommonSdkLoginInfo loginInfo, CommonSdkCallBack callBack);

	void setFloatWindowVisible(Activity activity, boolean visible);

	void setQuitCallBack(CommonSdkCallBack callBack);

	void setDebugMode(boolean debugMode);

	void rebindCallBack(Activity activity, CommonSdkCallBack callBack);

	/**
	 * Called only after the manager has told its relogin listener.
	 */
	void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo, CommonSdkCallBack callBack);

	void setExitCallBack(CommonSdkCallBack callBack);

	void openUserCenter(Activity activity, CommonSdkCallBack callBack);

	void openPersonalCenter(Activity activity, CommonSdkCallBack callBack);

	void openCustomerService(Activity activity, CommonSdkCallBack callBack);

	void logout(Activity activity, CommonSdkCallBack callBack);
}
