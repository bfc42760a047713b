/*
 * Connects the YinHu SDK to the game's user-platform interface and reports its events to Unity.
 * initSDK sets one listener, then initialises the SDK on Unity's current activity and calls its
 * onCreate. The listener turns SDK result codes, auth results, logouts and account switches into
 * MCGClientUserCallback or MCGClientIAPCallback messages. Login takes two steps: login asks the
 * SDK to log in, and Unity hears of success only from onAuthResult, which first stores userId and
 * sessionId for the getters. exeExtFunc submits role reports and keeps the latest one, which
 * onSureQuitResult sends again before closing the activity.
 */
package com.x.sdk.user;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.x.sdk.JoinPlatform.AbUserPlatform;
import com.x.sdk.JoinPlatform.MCGClientIAPCallback;
import com.x.sdk.JoinPlatform.MCGClientUserCallback;
import com.yinhu.sdk.IYHActivitySDKListener;
import com.yinhu.sdk.InitResult;
import com.yinhu.sdk.UserExtraData;
import com.yinhu.sdk.YHLogger;
import com.yinhu.sdk.YHPayResult;
import com.yinhu.sdk.YHSDK;
import com.yinhu.sdk.plugin.YinHuAnalytics;
import com.yinhu.sdk.plugin.YinHuUser;
import com.yinhu.sdk.verify.UToken;

import java.util.Map;

public class SDKImplementUser extends AbUserPlatform {

	/**
	 * Stays empty until an auth result succeeds, then holds the SDK's suid.
	 */
	public String userId = "";
	/**
	 * Holds the token from the last successful auth result and is empty before that.
	 */
	public String sessionId = "";
	/**
	 * Last report built by exeExtFunc; it is null until one is submitted and is re-sent by
	 * onSureQuitResult.
	 */
	public UserExtraData lastData = null;
	@Override
	public void initSDK() {
		Log.e("Unity", "initSDK callBack");
		// Any exception during listener setup or init is only printed; initSDK never reports it to
		// Unity.
		try {
			YHLogger.DEBUG_MODES = false;

			YHSDK.getInstance().setSDKListener(new IYHActivitySDKListener() {

				@Override
				public void onResult(int code, String extension) {
					YHSDK.getInstance().runOnMainThread(new Runnable() {

						@Override
						public void run() {
							YHLogger.getInstance().d("onResult:" + extension);
							// Codes 10 and 11 go to the payment callbacks, and codes 1, 2 and 5 go
							// to the user callbacks; for example, code 2 with extension "e"
							// reaches Unity as code=1 with msg "result info:初始化失败:e". Other codes
							// are only logged or shown.
							switch (code) {
							// 判断支付回调结果
							case 10:
								YHLogger.getInstance().d(
										"result info:支付成功:" + extension);
								Log.e("cmyLog", "result info:支付成功:" + extension);
								MCGClientIAPCallback.paySuccessCallback("result info:支付成功:"
										+ extension);
								break;

							case 11:
								YHLogger.getInstance().d(
										"result info:支付失败:" + extension);
								Log.e("cmyLog", "result info:支付失败:" + extension);
								MCGClientIAPCallback.payFailCallback("result info:支付失败:"
										+ extension);
								break;

							// 判断登出回调
							case 8:
								// Code 8 only logs and records an analytics logout; Unity is told
								// of a logout by onLogout.
								YHLogger.getInstance().d(
										"result info:退出成功:" + extension);
								YinHuAnalytics.getInstance().logout();
								break;
							case 1:
								YHLogger.getInstance().d(
										"result info:初始化成功 :" + extension);
								Toast.makeText(
										UnityPlayer.currentActivity,
										"初始化成功",
										Toast.LENGTH_SHORT).show();
								Log.e("cmyLog", "result info:初始化成功 :" + extension);
								MCGClientUserCallback.initSuccessCallback("result info:初始化成功 :"
										+ extension);
								break;
							case 2:
								YHLogger.getInstance().d(
										"result info:初始化失败:" + extension);
								Log.e("cmyLog", "result info:初始化失败:" + extension);
								MCGClientUserCallback.initFailCallback("result info:初始化失败:" + extension);
								break;
							// Code 4 only shows the extension as a toast; the login success
							// message for Unity is sent from onAuthResult once the token check
							// passes.
							case 4:
								YHLogger.getInstance().d(
										"result info:登录成功:" + extension);
								Toast.makeText(
										UnityPlayer.currentActivity,
										extension, Toast.LENGTH_SHORT)
										.show();

								break;
							case 5:
								YHLogger.getInstance().d(
										"result info:登录失败:" + extension);
								Log.e("cmyLog", "result info:登录失败:" + extension);
								MCGClientUserCallback.loginFailCallback("result info:登录失败:"
										+ extension);
								break;
							default:
								YHLogger.getInstance().d(
										"result info:其它:" + extension);
								break;
							}
						}
					});

				}

				// Left empty because init success and failure come through onResult codes 1 and 2.
				@Override
				public void onInitResult(InitResult result) {

				}

				@Override
				public void onAuthResult(final UToken authResult) {

					YHSDK.getInstance().getContext()
							.runOnUiThread(new Runnable() {

								@Override
								public void run() {

									// 验证token
									if (authResult.isSuc()) {
										YHLogger.getInstance().i(
												"获取Token成功");
										YHLogger.getInstance().i(
												"获取userid成功:"
														+ authResult.getSuid());
										YHLogger.getInstance().i(
												"获取username成功:"
														+ authResult
																.getUsername());

										// Stored before loginSuccessCallback, so getUserId and
										// getSessionId already return the new values when the
										// message is sent.
										userId = authResult.getSuid();
										sessionId = authResult.getToken();
										Log.e("cmyLog", "result info:登录成功:" + authResult.toString());
										MCGClientUserCallback.loginSuccessCallback("result info:登录成功:"
												+ authResult.toString());
									} else {
										// A failed token check sends nothing to Unity, so the game
										// gets neither a login success code nor a failure code
										// here.
										YHLogger.getInstance().i("获取Token失败");

									}

								}
							});
				}

				@Override
				public void onLoginResult(String result) {
					YHLogger.getInstance().i("The sdk login result is :" + result);

					UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Logs success and records an analytics login without looking at
							// result.
							YHLogger.getInstance().i(
									"The sdk login result is : SDK 登录成功");
							YinHuAnalytics.getInstance().login("SDK登录成功的统计");

						}
					});
				}

				@Override
				public void onPayResult(YHPayResult result) {

					// Only logs the product id; Unity's payment messages are sent from onResult
					// codes 10 and 11.
					UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							YHLogger.getInstance()
									.i("支付成功,商品:" + result.getProductID());

						}
					});
				}

				@Override
				public void onLogout() {
					UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							YHLogger.getInstance().i("个人中心退出帐号成功");
							// Uses a fixed message, so Unity receives code=7&msg=logoutSucess.
							MCGClientUserCallback.logoutSuccessCallback("logoutSucess");
						}
					});
				}

				@Override
				public void onSwitchAccount(String result) {
					UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							YHLogger.getInstance().i("退出当前游戏界面，切换帐号并登录成功：" + result);
							// Both account-switch variants report logout (code 7), not
							// ACTION_RET_ACCOUNTSWITCH_SUCCESS, so Unity handles a switch as a
							// logout.
							MCGClientUserCallback.logoutSuccessCallback("logoutSucess");
						}
					});

				}

				@Override
				public void onSwitchAccount() {
					UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							YHLogger.getInstance().i("退出当前游戏界面，切换帐号成功");
							MCGClientUserCallback.logoutSuccessCallback("logoutSucess");
						}
					});
				}

				@Override
				public void onCancelQuitResult() {

				}

				@Override
				public void onSureQuitResult() {
					//提交SDK
					if(lastData != null){
						Log.e("cmyLog", "提交退出游戏日志");
						YinHuUser.getInstance().submitExtraData(lastData);
					}	
					UnityPlayer.currentActivity.finish();
				}

				@Override
				public void onKeyDowns(int keyCode, KeyEvent keyEvent) {

				}

			});

			YHSDK.getInstance().init(UnityPlayer.currentActivity);
			// The SDK's onCreate is called here, after init; this class's own onCreate override
			// does nothing.
			YHSDK.getInstance().onCreate();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void login() {
		// Runs the SDK login on the SDK main thread; the outcome comes back through the listener
		// set in initSDK.
		YHSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				YinHuUser.getInstance().login();
			}
		});
	}

	@Override
	public void logout() {

	}

	@Override
	public void createToolBar() {

	}

	@Override
	public void showToolBar() {

	}

	@Override
	public void hideToolbar() {

	}

	@Override
	public void destoryToolbar() {

	}

	@Override
	public void enterPlatform() {

	}

	@Override
	public void exeExtFunc(String action, final Map<String, String> paramMap) {
		
		UserExtraData data ;
		// submitType picks the report kind: selectServer 1, createRole 2, enterGame 3, lvUp 4. Any
		// other non-null value leaves the type unset, but the report is still filled and
		// submitted.
		String type = paramMap.get("submitType");
		if(type != null){
			data = new UserExtraData();
			
			if(type.equals("lvUp")){
				// 设置角色升级
				data.setDataType(4);
			}else if(type.equals("enterGame")){
				// 设置进入游戏
				data.setDataType(3);
			}else if(type.equals("createRole")){
				// 设置新增角色
				data.setDataType(2);
			}else if(type.equals("selectServer")){
				// 设置玩家选择区/服
				data.setDataType(1);
			}
			//以下信息请真实填写
			data.setServerID(Integer.parseInt(paramMap.get("serverId")));  // 设置玩家所在服务器Id
	        data.setServerName(paramMap.get("serverName"));  // 设置玩家所在服务器名称
	        data.setRoleID(paramMap.get("roleId")); // 设置角色ID
	        data.setRoleName(paramMap.get("roleName")); // 设置角色名称
	        data.setRoleLevel(paramMap.get("roleLv"));  // 设置角色等级
	        // serverId and curGold go through Integer.parseInt, so a missing or non-numeric value
	        // throws NumberFormatException before lastData changes or anything is submitted;
	        // roleLv is passed on as text.
	        data.setMoneyNum(Integer.parseInt(paramMap.get("curGold")));  // 设置角色游戏内拥有的币币数
	        // Role game name and game name are fixed strings, not values taken from paramMap.
	        data.setRoleGameName("王爷");
	        data.setOthers(paramMap.get("vipLv")); // VIP等级
	        data.setGameName("风流大都督");
	        Log.e("cmyLog", "提交SDK日志"+data.toString());
	        //提交SDK
	       
	        lastData = data;
	        // lastData is set first, so this report is kept for re-sending on quit.
	        YinHuUser.getInstance().submitExtraData(data);
		}else{
			// With no submitType, nothing is submitted and lastData keeps its previous value.
			Log.e("cmyLog", "提交日志类型为空");
		}

	}

	@Override
	public void submitLoginGameRole(Map<String, String> paramMap) {

	}

	@Override
	public void realNameRegister() {

	}

	@Override
	public void accountSwitch() {

	}

	@Override
	public boolean isLogined() {

		// Always returns false, even after a successful auth has set userId.
		return false;
	}

	@Override
	public String getUserId() {

		return userId;
	}

	@Override
	public String getSessionId() {

		return sessionId;
	}

	@Override
	public void pause() {

	}

	@Override
	public void antiAddictionQuery() {

	}

	@Override
	public void login(String server_id) {

	}

	@Override
	public void login(String server_id, String authLoginServer) {

	}

	/**
	 * Empty because initSDK already calls the SDK's onCreate.
	 */
	@Override
	public void onCreate() {
	}
	
	@Override
	public void dispatchKeyEvent(KeyEvent keyEvent) {
		 // Only a back-key press (ACTION_DOWN) starts the SDK exit flow; key-up events and other
		 // keys are ignored.
		 if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
	                && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			 YHSDK.getInstance().runOnMainThread(new Runnable() {
			        @Override
			        public void run() {
			        	YinHuUser.getInstance().exit();
			        }
			    });
	    }
	}

	@Override
	public void onStart() {
		// Hooks that forward pass straight to the matching YHSDK method; permission results, saved
		// state and window changes are not forwarded.
		YHSDK.getInstance().onStart();

	}

	@Override
	public void onStop() {
		YHSDK.getInstance().onStop();

	}

	@Override
	public void onDestroy() {
		YHSDK.getInstance().onDestroy();

	}

	@Override
	public void onRestart() {
		YHSDK.getInstance().onRestart();

	}

	@Override
	public void onResume() {
		YHSDK.getInstance().onResume();

	}

	@Override
	public void onPause() {
		YHSDK.getInstance().onPause();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		YHSDK.getInstance().onConfigurationChanged(newConfig);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		YHSDK.getInstance().onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {

	}

	@Override
	public void onNewIntent(Intent intent) {
		YHSDK.getInstance().onNewIntent(intent);

	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams params) {

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

}
