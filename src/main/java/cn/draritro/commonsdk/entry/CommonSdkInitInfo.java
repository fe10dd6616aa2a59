/*
 * Start-up options passed from initCommonSdk to the adapter's initSdk. Its fields have setters
 * only, and the tests pass a fresh, unset instance.
 */
package cn.draritro.commonsdk.entry;

public class CommonSdkInitInfo {
	private boolean landScape;
	private int location;
	private int chanleId;
	private int rate;
	private String productName;

	public void setLandScape(boolean landScape) {
		this.landScape = landScape;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public void setChanleId(int chanleId) {
		this.chanleId = chanleId;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}
}
