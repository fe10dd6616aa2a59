/*
 * Implements ChannelSdk for the "ddle" channel on a DevSDK instance obtained from WinAdsSDK.
 * initSdk stores that instance, and login, pay, openPersonalCenter and onDestroy all use it, so
 * initSdk has to run first or those calls throw NullPointerException. Login results come back
 * through DdleLoginListener, which fills the session fields and the static userId that createOrder
 * and submitExtendData check. Orders are requested from ApiClient and paid through hdPay. Status
 * and extend data are reported on new threads.
 */
package cn.draritro.commonsdk.huawei;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ApiClient;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.entry.CommonBackChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.AppInfo;
import cn.draritro.commonsdk.util.SdkLog;

import com.content.DevSDK;
import com.content.WinAdsSDK;
import com.plugin.interfaces.SDKListener;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DdleSdk implements ChannelSdk {

    /**
     * Set to the request time by login and switchAccount.
     */
    static long loginTime = 0;

    CommonSdkCallBack callBack;
    Activity activity;
    /**
     * Session values filled by DdleLoginListener; they are empty strings until a login succeeds.
     */
    String accessToken = "";
    String expireTime = "";
    String sessionId = "";
    String appId = "";
    String gameId = "";
    String gamePackageId = "";
    String username = "";
    private String pendingValue = "";
    private CommonSdkCallBack quitCallBack;
    /**
     * Each listener is created once with this object and reused for every login, payment and
     * center call.
     */
    private SDKListener loginListener = new DdleLoginListener(this);
    private SDKListener exitListener = new DdleQuitListener(this);
    private SDKListener payExitListener = new DdlePayExitListener(this);
    private SDKListener personalCenterListener = new DdleCenterListener(this);
    private DevSDK sdk;
    /**
     * Static and shared with the listeners and tasks; an empty string means no user, and
     * createOrder and submitExtendData check for that.
     */
    static String userId = "";

    public DdleSdk() {
    }

    @Override
    public String createOrder(final CommonSdkChargeInfo info, final Activity act) {
        // Returns the text "null" without a user, the server's "order_id" on success, and Java
        // null when the reply is empty or not valid JSON.
        String orderId = null;
        SdkLog.log("gameuserid===" + userId);
        if (TextUtils.isEmpty(userId)) {
            SdkLog.log("订单号为空");
            orderId = "null";
        } else {
            info.setUid(userId);
            String orderRet = ApiClient.getInstance(act).requestOrder(info, "ddle");
            SdkLog.log("jsonuser===" + orderRet);
            JSONObject orderObj;
            try {
                if (TextUtils.isEmpty(orderRet)) {
                    SdkLog.log("kong");
                } else {
                    orderObj = new JSONObject(orderRet);
                    orderId = orderObj.getString("order_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return orderId;
    }

    /**
     * Sends a -2 charge result as text, together with its code, to the most recently bound
     * callback.
     */
    protected void notifyPayIncomplete() {
        CommonBackChargeInfo cbci = new CommonBackChargeInfo();
        cbci.statusCode = -2;
        cbci.desc = "充值流程未完成";
        callBack.onFinish(cbci.toString(), cbci.statusCode);
    }

    @Override
    public void reportStatus(int orderStatus) {
        // The status report runs on a new thread, off the caller's thread.
        new Thread(new DdleStatusTask(this, orderStatus)).start();

    }

    @Override
    public void onDestroy(Activity activity) {
        sdk.destory();
    }

    @Override
    public void bindCallBack(Activity activity, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }


    @Override
	public void pay(Activity activity, CommonSdkChargeInfo orderInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        SdkLog.log("充值json---");
        // Whole yuan from the cents amount. With the padded cents added below, 1999 becomes
        // "19.99" and 5 becomes "0.05".
        int money = orderInfo.getAmount() / 100;
        // For rate 10 and product "Gems" the label is " 1元=10Gems".
        String productName = " 1元=" + orderInfo.getRate()
                + orderInfo.getProductName();
        // Passes, in order: the order id, the amount string, the literal 1, the label, the first
        // game param joined to the order id with "||", the notify address, the role name, the
        // server id and the exit listener.
        sdk.hdPay(
                    orderInfo.getOrderId(),
                    money + String.format(Locale.US, ".%02d", orderInfo.getAmount() % 100),
                    1,
                    productName,
                    AppInfo.getGameParams(this.activity)[0] + "||"
                            + orderInfo.getOrderId(),
                    "http://netgame.sdkhost.example/platform_api/ddle_notify.php",
                    orderInfo.getRoleName(), orderInfo.getServerId(),
                    payExitListener);
    }

    @Override
    public void submitExtendData(Activity activity,
                                 CommonSdkExtendData extendData) {
        // Without a logged-in user the extend data is dropped and no thread starts.
        if (!TextUtils.isEmpty(userId)) {
            new Thread(new DdleExtendDataTask(this, activity,
                    extendData)).start();
        }
    }

    @Override
    public void initSdk(Activity activity, CommonSdkInitInfo sdkParams,
                        CommonSdkCallBack callBack) {
        this.activity = activity;
        this.activity = activity;
        // AppInfo.active is set first. WinAdsSDK.init runs before getInstance, and the result is
        // kept in sdk. Success goes back at once with code 0.
        AppInfo.active = true;
        WinAdsSDK.init(activity);
        sdk = WinAdsSDK.getInstance();
        callBack.onFinish("初始化成功", 0);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo,
                      CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;

        loginTime = System.currentTimeMillis();
        AppInfo.active = true;
        // Results come back through DdleLoginListener.onFinish; the exit listener only logs.
        sdk.hdLogin(loginListener, exitListener);
    }

    @Override
    public void setFloatWindowVisible(Activity activity, boolean visible) {
    }

    @Override
    public void setQuitCallBack(CommonSdkCallBack callBack) {
        this.quitCallBack = callBack;
    }

    @Override
    public void setDebugMode(boolean debugMode) {
        // Sets the global SdkLog flag for all SdkLog users.
        if (debugMode) {
            SdkLog.debug = true;
        } else {
            SdkLog.debug = false;
        }
    }

    @Override
    public void rebindCallBack(Activity activity, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo,
                              CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;

        loginTime = System.currentTimeMillis();
        // login binds the same values and resets loginTime again. The callback then gets code 0
        // right after the login request, before any login result arrives.
        login(activity, loginInfo, callBack);
        callBack.onFinish("账号切换", 0);
    }

    @Override
    public void setExitCallBack(CommonSdkCallBack callBack) {

    }

    @Override
    public void openUserCenter(Activity activity, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    public void openPersonalCenter(Activity activity,
                                   CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        // The center result goes to a listener that ignores it.
        sdk.hdPersonalCenter(personalCenterListener);
    }

    @Override
    public void openCustomerService(Activity activity, CommonSdkCallBack callBack) {

    }

    @Override
    public void logout(Activity activity, CommonSdkCallBack callBack) {
        // Reports code 0 without calling DevSDK.
        callBack.onFinish("注销登陆", 0);
    }

}
