/*
 * Bridges native game code and an account and payment SDK, keeping SDK state in the static flags
 * isInit and isLogin. Construction takes the activity from EngineActivity.mid and schedules SDK
 * setup on the UI thread. Login and charge views are shown on that thread too. Player data comes
 * from nativeUserInfo split on "<br>": server ID at index 0, server name at 1, role name at 2,
 * level at 3 and role ID at 5.
 */
package com.android.mxqne.baidu;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestGameSDK {
	static String SDK_Ver = "bd";	
	static EngineActivity mid;

	static boolean isInit = false;
	static boolean isLogin = false;
	String agentId = "1001-1002-15";
	String cpId = "9";
	/**
	 * Only code 0 counts as success. The result JSON must hold statusCode, userName and userId, or
	 * a JSONException skips the login. The userId is joined to SDK_Ver with "<br>" and passed to
	 * native login.
	 */
	private CommonSdkCallBack loginBack = new CommonSdkCallBack() {
		@Override
		public void onFinish(String result, int code) {
			if (code == 0) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					jsonObject.getString("statusCode");
					jsonObject.getString("userName");
					String userId = jsonObject.getString("userId");
					EngineActivity.nativeGameNetowrkLogin(userId + "<br>" + SDK_Ver);
					isLogin = true;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	public RequestGameSDK() {
		mid = EngineActivity.mid;
		Init();
	}

	public void Init() {
		final CommonSdkInitInfo initInfo = new CommonSdkInitInfo();
		initInfo.setLandScape(true);
		initInfo.setLocation(0);
		initInfo.setChanleId(14);
		initInfo.setRate(10);
		initInfo.setProductName("元宝");
		
		mid.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CommonSdkManger.getInstance().initCommonSdk(mid,
						initInfo, new CommonSdkCallBack() {
							@Override
							public void onFinish(String result, int resultCode) {
								isInit = true;									// 初始化完成
							}
						});

				// Whenever the SDK reports a relogin, native code is logged out, whatever the code
				// value.
				CommonSdkManger.getInstance().setCommonReloginLisentener(new CommonSdkCallBack() {
					@Override
					public void onFinish(String result, int code) {
						System.out.println("-----------" + code);
						isLogin = false;												// 重置登录状态
						
						EngineActivity.nativeLogOut();									// 退出登陆
					}
				}); 
			}
		});		
		
	}

	public void Login() {
		System.out.println("RequestGameSDK.Login()");
		mid.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A logged-in player gets the relogin view and anyone else the login view; both
				// report through loginBack.
				if (isLogin) {
					CommonSdkManger.getInstance().showReLogionView(mid,
							null, loginBack);
				} else {
					CommonSdkManger.getInstance().showLoginView(mid, null,
							loginBack);
				}
			}
		});
	}

	public void Pay(final int index, String ip, int port, String RoleName, String RoleID) {
		
		// Needs at least six parts, or indexing throws ArrayIndexOutOfBoundsException; index 4 is
		// not read.
		String[] userInfo = EngineActivity.nativeUserInfo().split("<br>");
		
		final CommonSdkChargeInfo info = new CommonSdkChargeInfo();
		// The amount is index times 100, so index 6 charges 600; index is also sent as the product
		// ID.
		info.setAmount(index * 100);
		info.setServerId(userInfo[0]);															// 服务器ID
		info.setServerName(userInfo[1]);														// 服务器名称
		info.setRoleId(userInfo[5]);															// 玩家ID
		info.setRoleName(userInfo[2]);															// 玩家姓名
		info.setRoleLevel(userInfo[3]);															// 玩家等级
		info.setRate(10);
		info.setProductName("元宝");
		info.setProductId(index + "");
		info.setCallbackURL("http://" + ip + ":" + 9049);
		info.setCallBackInfo("");
		
		mid.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CommonSdkManger.getInstance().showChargeView(mid, info,
						new CommonSdkCallBack() {
							@Override
							public void onFinish(String result, int resultCode) {
							}
						});
			}
		});
	}
	
	public static void Key_back() {
		CommonSdkManger.getInstance().ShowExitView(mid, new CommonSdkCallBack() {

			@Override
			public void onFinish(String result, int resultCode) {

				// Only code 0 closes the activity and then sends the player's extended data.
				if (resultCode == 0) {
					mid.finish();
					sendExtData();
				}
			}
		});
	}

	public static void Esc() {
		CommonSdkManger.getInstance().DoRelease(EngineActivity.mid);
	}
	/**
	 * Shows or hides the SDK's floating view; isAppOnForeground makes the same call.
	 */
	public static void ShowWindows(boolean isOpen){
		CommonSdkManger.getInstance().controlFlowView(EngineActivity.mid, isOpen);
	}
	public static void isAppOnForeground(boolean isOpen){
		CommonSdkManger.getInstance().controlFlowView(EngineActivity.mid, isOpen);
	}
	private static void sendExtData() {
		String[] userInfo = EngineActivity.nativeUserInfo().split("<br>");
		CommonSdkExtendData data = new CommonSdkExtendData();
		data.setRoleId(userInfo[5]);
		data.setRoleName(userInfo[2]);
		data.setRoleLevel(userInfo[3]);
		data.setServceId(userInfo[0]);
		data.setServceName(userInfo[1]);
		CommonSdkManger.getInstance().sendExtendData(mid, data);
	}
}
