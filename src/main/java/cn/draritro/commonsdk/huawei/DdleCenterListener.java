/*
 * Listener passed to DevSDK's personal center call; its onFinish ignores the result.
 */
package cn.draritro.commonsdk.huawei;

import com.plugin.interfaces.SDKListener;

class DdleCenterListener implements SDKListener {
    final DdleSdk ddleSdk;

    DdleCenterListener(DdleSdk ddleSdk) {
        this.ddleSdk = ddleSdk;
    }

    @Override
    public void onFinish(Object o) {

    }

}
