/*
 * Exit listener given to hdPay; it logs what it receives and reports an unfinished charge through
 * DdleSdk.notifyPayIncomplete.
 */
package cn.draritro.commonsdk.huawei;

import android.util.Log;

import com.plugin.interfaces.SDKListener;

class DdlePayExitListener implements SDKListener {
    final DdleSdk ddleSdk;

    DdlePayExitListener(DdleSdk ddleSdk) {
        this.ddleSdk = ddleSdk;
    }

    public void onFinish(Object o) {

        Log.d("支付退出", "<---loginExitListener--->支付退出" + o);
        // Reports status -2 whatever o holds.
        ddleSdk.notifyPayIncomplete();
    }

}
