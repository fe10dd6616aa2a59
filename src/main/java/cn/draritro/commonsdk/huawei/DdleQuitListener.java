/*
 * Exit listener passed with the login listener to hdLogin; it only logs what it receives.
 */
package cn.draritro.commonsdk.huawei;

import cn.draritro.commonsdk.util.SdkLog;

import com.plugin.interfaces.SDKListener;

class DdleQuitListener implements SDKListener {
    final DdleSdk ddleSdk;

    DdleQuitListener(DdleSdk ddleSdk) {
        this.ddleSdk = ddleSdk;
    }

    @Override
    public void onFinish(Object o) {
         SdkLog.log("退出回调--" + o);
    }
}
