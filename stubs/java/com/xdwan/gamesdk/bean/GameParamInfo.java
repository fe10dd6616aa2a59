// Stand-in for the Youle channel SDK's init parameters, which can't be had here.
package com.xdwan.gamesdk.bean;

public class GameParamInfo {
	public int channelId;
	public long pchanneId;
	public int gameId;

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setPchanneId(long pchanneId) {
		this.pchanneId = pchanneId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}
}
