/*
 * Loads the channel adapter named in the manifest by reflection and forwards the game's calls to
 * it. initCommonSdk must run first, because every other method dereferences channelSdk, which
 * stays null until then. Each init replaces the adapter. showChargeView is the one path with its
 * own threads: the order is created on a worker thread and the pay screen opens on the UI thread.
 * Each pay result then goes to the adapter's reportStatus before the game's callback.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.AppInfo;

/**
 * The game's one entry to the channel: it runs the adapter that COMMONSDK_CHANNEL_SDK names.
 */
public class CommonSdkManger {
	private static CommonSdkManger instance;

	/** Created by initCommonSdk. */
	ChannelSdk channelSdk;
	/**
	 * Told before each account switch; while null, no one is told.
	 */
	private CommonSdkCallBack reloginListener;

	/**
	 * synchronized keeps two first callers from each creating a manager of their own.
	 */
	public static synchronized CommonSdkManger getInstance() {
		if (instance == null) {
			instance = new CommonSdkManger();
		}
		return instance;
	}

	public void initCommonSdk(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		try {
			// An unset COMMONSDK_CHANNEL_SDK reads as "", which Class.forName rejects, so it lands
			// in the catch below just like an unknown class name. A class that is not a ChannelSdk
			// gives the ClassCastException.
			channelSdk = (ChannelSdk) Class.forName(AppInfo.getChannelSdk(activity))
					.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException e) {
			e.printStackTrace();
			// The cast fails before the assignment, so channelSdk keeps whatever adapter it held
			// before.
			callBack.onFinish("初始化失败，渠道不存在", -1);
			return;
		}
		channelSdk.initSdk(activity, initInfo, callBack);
	}

	public void setCommonReloginLisentener(CommonSdkCallBack callBack) {
		this.reloginListener = callBack;
	}

	public void showLoginView(Activity activity, CommonSdkLoginInfo loginInfo,
			CommonSdkCallBack callBack) {
		channelSdk.login(activity, loginInfo, callBack);
	}

	/**
	 * The game drops its session through the relogin listener first, then the channel switches
	 * account and reports the new login to callBack.
	 */
	public void showReLogionView(Activity activity, CommonSdkLoginInfo loginInfo,
			CommonSdkCallBack callBack) {
		if (reloginListener != null) {
			reloginListener.onFinish("重新登录", 0);
		}
		channelSdk.switchAccount(activity, loginInfo, callBack);
	}

	/**
	 * Creates the order on the platform off the UI thread, then opens the channel's pay screen with
	 * its id. Each pay result is reported to the platform before the game gets it.
	 */
	public void showChargeView(final Activity activity, final CommonSdkChargeInfo info,
			final CommonSdkCallBack callBack) {
		// Copied so that a later initCommonSdk cannot change which adapter finishes this purchase.
		final ChannelSdk sdk = channelSdk;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// createOrder may block on the platform request, which is why it runs here and not
				// on the UI thread.
				final String orderId = sdk.createOrder(info, activity);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// An empty id, or the text "null", means no order exists. The game then
						// gets a JSON object with statusCode -1 and desc 创建订单失败, with code -1, and
						// no pay screen opens.
						if (TextUtils.isEmpty(orderId) || "null".equals(orderId)) {
							CommonBackChargeInfo cbci = new CommonBackChargeInfo();
							cbci.statusCode = -1;
							cbci.desc = "创建订单失败";
							callBack.onFinish(cbci.toString(), cbci.statusCode);
							return;
						}
						info.setOrderId(orderId);
						sdk.pay(activity, info, new CommonSdkCallBack() {
							@Override
							public void onFinish(String result, int code) {
								// The platform hears the pay code first; for example, a closed pay
								// screen reporting -2 is sent as status -2 before the game sees
								// it.
								sdk.reportStatus(code);
								callBack.onFinish(result, code);
							}
						});
					}
				});
			}
		}).start();
	}

	public void ShowExitView(Activity activity, final CommonSdkCallBack callBack) {
		// Confirm gives the game 0 and cancel gives -1. Dismissing the dialog another way, such as
		// with back, calls neither listener, so the game hears nothing.
		new AlertDialog.Builder(activity).setMessage("确定要退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.onFinish("退出游戏", 0);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.onFinish("取消退出", -1);
					}
				}).show();
	}

	public void DoRelease(Activity activity) {
		channelSdk.onDestroy(activity);
	}

	public void controlFlowView(Activity activity, boolean visible) {
		channelSdk.setFloatWindowVisible(activity, visible);
	}

	public void sendExtendData(Activity activity, CommonSdkExtendData data) {
		channelSdk.submitExtendData(activity, data);
	}
}
