/*
 * Implements ChannelSdk for the "youle" channel over XDwanGameSdk. initSdk needs nonzero game and
 * channel ids from AppInfo before calling the SDK. login opens the SDK's login page, and
 * YouleLoginListener stores the static userId that createOrder and the status and extend-data
 * tasks use. Payment goes straight to the SDK's pay page, while backend reports run on new
 * threads. Many ChannelSdk methods here are empty.
 */
package cn.draritro.commonsdk.huawei;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.AppInfo;

import com.xdwan.gamesdk.XDwanGameSdk;
import com.xdwan.gamesdk.bean.GameParamInfo;
import com.xdwan.gamesdk.bean.PaymentInfo;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class YouleSdk implements ChannelSdk {
	private final String channelName = "youle";
	private AtomicInteger requestCounter = new AtomicInteger(0);

	/**
	 * Login request time in milliseconds; YouleExtendDataTask turns the difference into session
	 * seconds.
	 */
	static long loginTime = 0;
	CommonSdkCallBack callBack;
	Activity activity;
	
	/**
	 * Public and static; it stays empty until YouleLoginListener parses a successful login.
	 */
	public static String userId = "";

	public YouleSdk() {
		
	}

	@Override
	public String createOrder(final CommonSdkChargeInfo info, final Activity act) {
		String orderId = null;
		if(TextUtils.isEmpty(userId)){
			orderId = "null";
		}else {
			info.setUid(userId);
			String orderRet = ApiClient.getInstance(act).requestOrder(info, channelName);
			JSONObject orderObj;
			try {
				if (!TextUtils.isEmpty(orderRet)) {
					orderObj = new JSONObject(orderRet);
					orderId = orderObj.getString("order_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return orderId;
	}

	@Override
	public void reportStatus(int orderStatus) {
		new Thread(new YouleStatusTask(this, orderStatus)).start();
	}

	@Override
	public void onDestroy(Activity activity) {
	}

	@Override
	public void bindCallBack(Activity activity, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
	}

	@Override
	public void pay(final Activity activity, final CommonSdkChargeInfo orderInfo,
			CommonSdkCallBack callBack) {
		this.activity  = activity;
		this.callBack  = callBack;
		PaymentInfo paymentInfo = new PaymentInfo();

		// Server id and role level are parsed with Integer.valueOf and throw NumberFormatException
		// on non-numeric text. PaymentInfo gets no amount or order id here; the callback info goes
		// in as extra info.
		paymentInfo.setServerId(Integer.valueOf(orderInfo.getServerId()));//服务器
		paymentInfo.setGameRole(orderInfo.getRoleName());//角色名称
		paymentInfo.setRoleLevel(Integer.valueOf(orderInfo.getRoleLevel()));//角色等级
		paymentInfo.setExtraInfo(orderInfo.getCallBackInfo());

		XDwanGameSdk.getInstance(activity).showPay(activity, paymentInfo);
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		// Starts the task on every call, even when userId is still empty.
		new Thread(new YouleExtendDataTask(this, activity, extendData)).start();
			
	}

	@Override
	public void initSdk(Activity activity, CommonSdkInitInfo sdkParams,
			CommonSdkCallBack callBack) {
		this.activity = activity;

		// With either id at 0, failure -1 is reported at once and the SDK is not called. Otherwise
		// the result arrives later through YouleInitListener.
		if(AppInfo.getGameId(activity) != 0 && AppInfo.getChannelId(activity) != 0){
			GameParamInfo gpi = new GameParamInfo();
			int gameId = AppInfo.getGameId(activity);
			gpi.setChannelId(AppInfo.getChannelId(activity));
			gpi.setPchanneId(0L);
			gpi.setGameId(gameId);
			XDwanGameSdk.getInstance(activity).initSdk(activity, gpi, new YouleInitListener(this,  callBack));
		}else {
			callBack.onFinish("初始化失败，缺少参数", -1);
		}
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callBack = callBack;
		
		// Set when login is requested, not when it succeeds.
		loginTime = System.currentTimeMillis();
		XDwanGameSdk.getInstance(activity).showLogin(activity,
				new YouleLoginListener(this));
	}

	@Override
	public void setFloatWindowVisible(Activity activity, boolean visible) {
	}

	@Override
	public void setQuitCallBack(CommonSdkCallBack callBack) {
	}


	@Override
	public void setDebugMode(boolean debugMode) {

	}

	/**
	 * Sends a login result carrying the current time and the given code, as text and code, to the
	 * last bound callback. YouleLoginListener uses it for 2 and -1.
	 */
	void notifyLoginResult(int statusCode) {
		CommonBackLoginInfo cbli = new CommonBackLoginInfo();
		cbli.timestamp =  "" + System.currentTimeMillis();
		cbli.statusCode = statusCode;
		callBack.onFinish(cbli.toString(), cbli.statusCode);
	}

	@Override
	public void rebindCallBack(Activity activity, CommonSdkCallBack cb) {
		this.activity = activity;
		this.callBack = cb;
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo, CommonSdkCallBack callBack) {

	}

	@Override
	public void setExitCallBack(CommonSdkCallBack callBack) {

	}

	@Override
	public void openUserCenter(Activity activity, CommonSdkCallBack callBack) {

	}

	@Override
	public void openPersonalCenter(Activity activity, CommonSdkCallBack callBack) {

	}

	@Override
	public void openCustomerService(Activity activity, CommonSdkCallBack callBack) {

	}

	@Override
	public void logout(Activity activity, CommonSdkCallBack callBack) {

	}

	protected void reportLogin(final String userId) {
		// Runs YouleLoginReportTask on a new thread. It is called after each successful login and
		// again by each extend-data task.
		new Thread(new YouleLoginReportTask(this, userId)).start();
	}



}
