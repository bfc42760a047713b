/*
 * Constants shared by the bridge: the Unity object that receives messages, and result codes.
 */
package com.x.sdk.JoinPlatform;

public interface IDataManager {
	public static String gameName = "XinwanOL";
	
	/**
	 * 与Unity进行回传数据的主要游戏对象
	 * 请保持与Unity中的配置一致
	 */
	public static String GAME_OBJECT = "Shell";

	public static int SUCCESS = 0;
	public static int FAIL = -2;
	
}
