/*
 * Reports SDK user events to Unity as numbered result codes. Each public static callback pairs one
 * fixed code from the constants below with a message and hands both to onResultCallback.
 * onResultCallback logs them and sends a single "code=<n>&msg=<text>" string to the
 * UserExternalCall method of the Unity object named by IDataManager.GAME_OBJECT. The class holds
 * no state, so the callbacks need no particular call order.
 */
package com.x.sdk.JoinPlatform;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * Codes 0 to 19 are the values Unity sees in the code field; 50000 is kept apart from them as the
 * starting value for extension results.
 */
public class MCGClientUserCallback 
{
    //ACTION_RET_INIT_SUCCESS表示初始化成功
    public static final int ACTION_RET_INIT_SUCCESS = 0;     
    //ACTION_RET_INIT_FAIL表示初始化失败
    public static final int ACTION_RET_INIT_FAIL = 1;
    //ACTION_RET_LOGIN_SUCCESS表示登陆成功
    public static final int ACTION_RET_LOGIN_SUCCESS = 2;   
    //ACTION_RET_LOGIN_TIMEOUT表示登陆超时
    public static final int ACTION_RET_LOGIN_TIMEOUT = 3; 
    //ACTION_RET_LOGIN_NO_NEED表示无需登陆 (已经登陆了)
    public static final int ACTION_RET_LOGIN_NO_NEED = 4;   
    //ACTION_RET_LOGIN_FAIL表示登陆失败
    public static final int ACTION_RET_LOGIN_FAIL = 5;    
   //ACTION_RET_LOGIN_CANCEL表示登陆取消
    public static final int ACTION_RET_LOGIN_CANCEL = 6; 
   //ACTION_RET_LOGOUT_SUCCESS表示登出成功
    public static final int ACTION_RET_LOGOUT_SUCCESS = 7; 
   //ACTION_RET_LOGOUT_FAIL表示登出失败
    public static final int ACTION_RET_LOGOUT_FAIL = 8; 
  //ACTION_RET_PLATFORM_ENTER表示悬浮窗目前没有使用
    public static final int ACTION_RET_PLATFORM_ENTER = 9; 
  //ACTION_RET_PLATFORM_BACK表示悬浮窗目前没有使用
    public static final int ACTION_RET_PLATFORM_BACK = 10; 
  //ACTION_RET_PAUSE_PAGE表示暂停界面Close
    public static final int ACTION_RET_PAUSE_PAGE = 11; 
  //ACTION_RET_EXIT_PAGE表示退出游戏界面
    public static final int ACTION_RET_EXIT_PAGE = 12; 
  //ACTION_RET_ANTIADDICTIONQUERY表示防沉迷查询回调
    public static final int ACTION_RET_ANTIADDICTIONQUERY = 13; 
  //ACTION_RET_REALNAMEREGISTER表示实名注册回调
    public static final int ACTION_RET_REALNAMEREGISTER = 14; 
  //ACTION_RET_ACCOUNTSWITCH_SUCCESS 表示切换账号成功回调
    public static final int ACTION_RET_ACCOUNTSWITCH_SUCCESS = 15; 
  //ACTION_RET_ACCOUNTSWITCH_FAIL 表示切换账号失败回调
    public static final int ACTION_RET_ACCOUNTSWITCH_FAIL = 16; 
  //ACTION_RET_OPENSHOP 表示调用完SDK充值页面回调
    public static final int ACTION_RET_OPENSHOP = 17; 
  //ACTION_RET_LOWMEMORY表示内存不足
    public static final int ACTION_RET_LOWMEMORY = 18;
  //ACTION_RET_EXIT_WITH_DEFAULT表示退出游戏调用默认退出界面
    public static final int ACTION_RET_EXIT_WITH_DEFAULT = 19;	
    //ACTION_RET_USEREXTENSION表示扩展初始用户回调值
    public static final int ACTION_RET_USEREXTENSION = 50000;
   
    /**
     * Log tag used only by onResultCallback.
     */
    private static final String TAG = "MCGClientUserCallback";
        
    // 初始化成功回调函数
    public static void initSuccessCallback(String message)
    {
    	// Sends code 0, so initSuccessCallback("ok") reaches Unity as "code=0&msg=ok".
    	onResultCallback(ACTION_RET_INIT_SUCCESS, message);
    }
    
    // 初始化失败回调函数
    public static void initFailCallback(String message)
    {
    	onResultCallback(ACTION_RET_INIT_FAIL,message);	
    }
    
    // 登陆成功回调函数
    public static void loginSuccessCallback(String message)
    {
    	onResultCallback(ACTION_RET_LOGIN_SUCCESS, message);	
    }
    
    // 登陆失败回调函数
    public static void loginFailCallback(String message)
    {
    	// Sends code 5, not 3 or 6: timeout and cancel have their own codes, which this method
    	// never sends.
    	onResultCallback(ACTION_RET_LOGIN_FAIL, message);	
    	
    }
    
    // 登出成功回调函数
    public static void logoutSuccessCallback(String message)
    {
    	onResultCallback(ACTION_RET_LOGOUT_SUCCESS, message);	
    }
    
    // 登出失败回调函数
    public static void logoutFailCallback(String message)
    {
    	onResultCallback(ACTION_RET_LOGOUT_FAIL, message);	
    }
    
    // 退出游戏界面回调函数
    public static void exitCallback(String message)
    {
    	onResultCallback(ACTION_RET_EXIT_PAGE, message);
    }
    
    // 切换账号成功回调函数
    public static void accountSwitchSuccessCallback(String message)
    {
    	onResultCallback(ACTION_RET_ACCOUNTSWITCH_SUCCESS, message);	
    }
    
 // low memory回调函数
 	public static void onLowMemory() {
 		// Takes no message and always sends "lowMemory", so Unity receives
 		// "code=18&msg=lowMemory".
 		onResultCallback(ACTION_RET_LOWMEMORY, "lowMemory");
 	}

 	// 退出游戏调用默认退出界面回调函数
 	public static void exitWithDefaultCallback(String message) {
 		onResultCallback(ACTION_RET_EXIT_WITH_DEFAULT, message);
 	}	
    
    //发送消息给Unity3D
    public static void onResultCallback(int result, String message)
    {
        Log.d(TAG, "send message to Unity3D, message result=, " + result + "msg=" + message);
        // The %s conversion prints the int result in decimal and a null message as the text
        // "null"; the message is inserted unchanged after "msg=".
        UnityPlayer.UnitySendMessage(IDataManager.GAME_OBJECT, "UserExternalCall", String.format("%s=%s&%s=%s", 
        		"code", result,
        		"msg",message));
    }                     

}
