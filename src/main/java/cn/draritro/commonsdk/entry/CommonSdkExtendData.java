/*
 * Holds the role data that the game submits. ApiClient sends servceId and servceName as server_id
 * and server_name, and the adapter adds the seconds online. In the tests one adapter parses
 * servceId "7" as the number 7.
 */
package cn.draritro.commonsdk.entry;

/**
 * The player's role, sent to the platform (and to some channels) when the game submits role data.
 */
public class CommonSdkExtendData {
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String servceId;
	private String servceName;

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

	public String getServceId() {
		return servceId;
	}

	public void setServceId(String servceId) {
		this.servceId = servceId;
	}

	public String getServceName() {
		return servceName;
	}

	public void setServceName(String servceName) {
		this.servceName = servceName;
	}
}
