// Stand-in for the Youle channel SDK's server and role record, which can't be had here.
package com.xdwan.gamesdk.bean;

public class SerInfo {
	public int serverId;
	public String gameRole;
	public int roleLevel;

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setGameRole(String gameRole) {
		this.gameRole = gameRole;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}
}
