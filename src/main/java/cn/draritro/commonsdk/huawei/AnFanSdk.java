/*
 * Implements ChannelSdk for the "anfan" channel by driving AnFanPayMainFx for login, payment and
 * the float window, and sending reports to the backend through ApiClient. login records loginTime
 * and registers AnFanLoginListener, which later fills the static userId. createOrder,
 * AnFanStatusTask and AnFanExtendDataTask all read that userId, and the extend-data task also
 * reads loginTime, so a login has to succeed before orders are placed. Most entry points overwrite
 * activity and callBack, so results go to whatever was bound last.
 */
package cn.draritro.commonsdk.huawei;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.AppInfo;
import cn.draritro.commonsdk.util.SdkLog;

import com.anfeng.pay.AnFanLogin;
import com.anfeng.pay.AnFanPayMainFx;
import com.anfeng.pay.AnFanPayService;
import com.anfeng.pay.AnFanUserInfo;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AnFanSdk implements ChannelSdk { 
    private final String channelName = "anfan";
    
    /**
     * Wall-clock milliseconds of the latest login or account switch; AnFanExtendDataTask subtracts
     * it to get session seconds.
     */
    static long loginTime = 0;

    CommonSdkCallBack callBack;
    Activity activity;
    /**
     * Static, so it is shared with the task classes; in this code only AnFanLoginListener assigns
     * it.
     */
    static String userId;

    public AnFanSdk() {
    	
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
    	// The status report runs on a new thread so the network call stays off the caller's
    	// thread.
    	new Thread(new AnFanStatusTask(this, orderStatus)).start();
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void bindCallBack(Activity activity, CommonSdkCallBack callBack) {
        this.activity  = activity;
        this.callBack  = callBack;
    }

    protected void startAnFanPay(Activity activity, final CommonSdkChargeInfo info){
		AnFanPayService.setOnPaySuc(new AnFanPayListener(this));
		
		// The amount is in cents. For example, amount 650 at rate 10 gives 650 * 10 / 100 = 65,
		// and the label becomes "65" followed by the product name.
		int rmb = info.getAmount() * info.getRate() / 100;
		// Integer division drops fractions: amount 655 at rate 10 gives 6550 / 100 = 65. In the
		// amount string, %02d pads the cents, so 605 is sent as "6.05".
		String productName = rmb + info.getProductName();
		
    	// The amount is sent in yuan with its cents, so 650 is sent as "6.50".
    	AnFanPayMainFx.toAnFanPay(activity, (info.getAmount() / 100) + String.format(Locale.US, ".%02d", info.getAmount() % 100), "http://netgame.sdkhost.example/platform_api/?channel=anfan&ac=notify", info.getOrderId(), info.getProductName(), productName);
    }
    
    @Override
    public void pay(final Activity activity, final CommonSdkChargeInfo orderInfo,
            CommonSdkCallBack callBack) {
        this.activity  = activity;
        this.callBack  = callBack;

        // startAnFanPay reads only its arguments, so the fields bound above matter only to later
        // callbacks.
        startAnFanPay(activity, orderInfo);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
    	// The task reads the static userId and loginTime when it runs, not when it is submitted.
    	new Thread(new AnFanExtendDataTask(this, activity, extendData)).start();
	}

    @Override
    public void initSdk(Activity activity, CommonSdkInitInfo sdkParams,
            CommonSdkCallBack callBack) {
        this.activity = activity;
        // The app key from AppInfo becomes the AnFan private key. Success is reported at once with
        // code 0.
        String appKey = AppInfo.getAppKey(activity);
        AnFanUserInfo.getInstance().setPrivateKey(appKey);
        callBack.onFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo,
            CommonSdkCallBack callBack) {
        this.activity  = activity;
        this.callBack  = callBack;
        
        // The timestamp is taken when login is requested, so session time counts from the request,
        // not from success.
        loginTime = System.currentTimeMillis();
        AppInfo.active = true;
        
        // The success listener is registered before anfanLogin starts the login flow.
        AnFanLogin.setOnLoginSuc(new AnFanLoginListener(this, activity));
        
        AnFanPayMainFx.anfanLogin(activity);
    }

    @Override
    public void setFloatWindowVisible(Activity activity, boolean visible) {
    	if (visible) {
    		AnFanPayMainFx.startWindow(activity);
    	} else {
    		AnFanPayMainFx .stopWindow(activity);
    	}
    }

    @Override
    public void setQuitCallBack(CommonSdkCallBack callBack) {
    }


    protected void reportLogin(final String userId) {
    	// Runs AnFanLoginReportTask on its own thread. AnFanLoginListener calls this after each
    	// successful login.
    	new Thread(new AnFanLoginReportTask(this, userId)).start();
    }


    @Override
    public void setDebugMode(boolean debugMode) {
        // Sets the global SdkLog flag, which affects every logger that uses SdkLog.
        if (debugMode) {
            SdkLog.debug = true;
        }else {
            SdkLog.debug = false;
        }
    }

    @Override
    public void rebindCallBack(Activity activity, CommonSdkCallBack cb) {
        this.activity = activity;
        this.callBack = cb;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo, CommonSdkCallBack callBack) {
        this.activity  = activity;
        this.callBack  = callBack;
        
        // login sets loginTime again right after this, so the later value is the one kept.
        loginTime = System.currentTimeMillis();
        
        // The current AnFan session is quit before a new login starts with the same callback.
        AnFanPayMainFx.anfanQuit(activity);
        login(activity, loginInfo, callBack);
       
    }

	@Override
	public void setExitCallBack(CommonSdkCallBack callBack) {

	}

	@Override
	public void openUserCenter(Activity activity, CommonSdkCallBack callBack) {
		this.activity  = activity;
		this.callBack  = callBack;
	}

	@Override
	public void openPersonalCenter(Activity activity, CommonSdkCallBack callBack) {
		this.activity  = activity;
		this.callBack  = callBack;
	}

	@Override
	public void openCustomerService(Activity activity, CommonSdkCallBack callBack) {

	}

	@Override
	public void logout(Activity activity, CommonSdkCallBack callBack) {
		// Quits the AnFan session and reports code 0 straight away.
		AnFanPayMainFx.anfanQuit(activity);
		callBack.onFinish("注销成功", 0);
	}
}
