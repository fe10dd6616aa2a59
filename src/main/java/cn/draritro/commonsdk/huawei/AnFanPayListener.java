/*
 * Pay-success listener registered before each AnFan payment; its handler ignores the result
 * string.
 */
package cn.draritro.commonsdk.huawei;

import com.anfeng.pay.AnFanPayService;

class AnFanPayListener implements AnFanPayService.OnPaySuc {
	final AnFanSdk anfanSdk;
	AnFanPayListener(AnFanSdk anfanSdk) {
		this.anfanSdk = anfanSdk;
	}

	@Override
	public void paySuc(String result) {
	}
}
