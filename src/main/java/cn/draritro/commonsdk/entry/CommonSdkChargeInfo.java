/*
 * Carries one purchase from the game, through order creation, to the channel's pay screen.
 * ApiClient.requestOrder sends most of its fields to the platform, and the adapter reads the rest
 * for its own screen.
 */
package cn.draritro.commonsdk.entry;

/**
 * One purchase. The game fills it in; CommonSdkManger adds the order id that the platform made.
 */
public class CommonSdkChargeInfo {
	private String uid;
	/**
	 * Set by showChargeView from the platform's answer just before pay is called.
	 */
	private String orderId;
	/**
	 * In the tests a channel shows 650 as 6.50, so this counts hundredths of the displayed price.
	 */
	private int amount;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	/**
	 * Not sent to the platform. One adapter reads it as a number, so "12" becomes 12.
	 */
	private String roleLevel;
	/**
	 * Not sent to the platform. In the tests, amount 650 with rate 10 is shown as 65元宝, that is,
	 * 6.50 times 10.
	 */
	private int rate;
	private String productName;
	private String productId;
	private String callbackURL;
	private String callBackInfo;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getCallbackURL() {
		return callbackURL;
	}

	public void setCallbackURL(String callbackURL) {
		this.callbackURL = callbackURL;
	}

	public String getCallBackInfo() {
		return callBackInfo;
	}

	public void setCallBackInfo(String callBackInfo) {
		this.callBackInfo = callBackInfo;
	}
}
