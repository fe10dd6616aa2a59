// Stand-in for the Youle channel SDK's pay request, which can't be had here.
package com.xdwan.gamesdk.bean;

public class PaymentInfo {
	public int serverId;
	public String gameRole;
	public int roleLevel;
	public String extraInfo;

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setGameRole(String gameRole) {
		this.gameRole = gameRole;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
}
