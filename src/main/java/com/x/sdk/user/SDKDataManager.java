/*
 * Holds the app id, key and secret that the integration needs, as constants of an IDataManager
 * implementation.
 */
package com.x.sdk.user;

import com.x.sdk.JoinPlatform.IDataManager;

/**
 * 开发者在此数据管理类中完善sdk接入所需要用到的实参
 */
public class SDKDataManager implements IDataManager {
	
	public final static String appId = "YOUR_APP_ID";
	
	public final static String appKey = "YOUR_APP_KEY";
	
	public final static String appSecret = "YOUR_APP_SECRET";

}
