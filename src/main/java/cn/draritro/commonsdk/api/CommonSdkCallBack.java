/*
 * Single result hook: text, often JSON, plus a status code.
 */
package cn.draritro.commonsdk.api;

public interface CommonSdkCallBack {
	void onFinish(String result, int code);
}
