/*
 * Parses the JSON login result from DevSDK into DdleSdk's session fields and the static userId,
 * then reports the login through LoginReporter.
 */
package cn.draritro.commonsdk.huawei;

import cn.draritro.commonsdk.util.LoginReporter;
import cn.draritro.commonsdk.util.SdkLog;

import com.plugin.interfaces.SDKListener;

import org.json.JSONException;
import org.json.JSONObject;

class DdleLoginListener implements SDKListener {
    final DdleSdk ddleSdk;

    DdleLoginListener(DdleSdk ddleSdk) {
        this.ddleSdk = ddleSdk;
    }

    @Override
    public void onFinish(Object o) {
        try {
            // The object's string form must be JSON text. If it is not, or if any listed key is
            // missing, getString throws: fields assigned before the failure keep their new values,
            // LoginReporter is not called, and the exception is only printed.
            JSONObject loginInfos = new JSONObject(o.toString());
            // 用户登陆唯一标识
            ddleSdk.accessToken = loginInfos.getString("access_token");
            // token过期时间
            ddleSdk.expireTime = loginInfos.getString("expire_time");
            ddleSdk.sessionId = loginInfos.getString("sessionid");
            ddleSdk.appId = loginInfos.getString("appid");
            ddleSdk.gameId = loginInfos.getString("game_id");
            ddleSdk.gamePackageId = loginInfos.getString("game_package_id");
            // 用户id
            ddleSdk.userId = loginInfos.getString("gameuserid");
            // 用户名
            ddleSdk.username = loginInfos.getString("username");

            SdkLog.log("登陆json---" + loginInfos);
            // userId is DdleSdk's static field, so createOrder and submitExtendData now see this
            // id as logged in.
            LoginReporter.notifyLogin(ddleSdk.activity, ddleSdk.userId, "",
                    ddleSdk.callBack);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
