/*
 * Starts YinHu SDK payments from a string map sent by the game. payForProduct copies the map's
 * values into YHPayParams on the SDK main thread and then calls pay. The other two overrides do no
 * work.
 */
package com.x.sdk.user;

import com.x.sdk.JoinPlatform.AbIAPPlatform;
import com.yinhu.sdk.YHPayParams;
import com.yinhu.sdk.YHSDK;
import com.yinhu.sdk.plugin.YinHuPay;

import java.util.Map;

public class SDKImplementIAP extends AbIAPPlatform {

	//获得订单号
	@Override
	public String getOrderId(final String pid) {
		// Always returns null, whatever pid is given.
		return null;
	}
	
	@Override
	public void payForProduct(final Map<String, String> payInfo){
		YHSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				YHPayParams params = new YHPayParams();
				// 购买数量
				params.setBuyNum(1);
				
				// Buy count 1 and coin count 100 are fixed; the map supplies only the price, ids,
				// names and levels.
				params.setCoinNum(100);
				params.setExtension(payInfo.get("order"));
				
				// 支付的金额，整型值。
				params.setPrice(Integer.parseInt(payInfo.get("money")));
				// 支付道具的ID
				params.setProductId(payInfo.get("goodsId"));
				// 元宝名称
				params.setProductName("元宝");
				// 描述
				params.setProductDesc(payInfo.get("productName"));
				// 角色ID
				params.setRoleId(payInfo.get("roleId"));
				//角色等级，整型值
				params.setRoleLevel(Integer.parseInt(payInfo.get("roleLv")));
				//角色名称 
				params.setRoleName(payInfo.get("roleName"));
				
				//角色所处的区服ID
				params.setServerId(payInfo.get("serverId"));
				//角色所处的区服名称
				params.setServerName(payInfo.get("serverName"));

				//VIP等级
				params.setVip(payInfo.get("vipLv"));
				// Reached only if the money and roleLv entries parse as integers; a missing or
				// non-numeric value throws NumberFormatException inside the runnable, and pay is
				// never called.
				YinHuPay.getInstance().pay(params);  
			}
		});
	}

	@Override
	public void resetPayState() {
		
	}

}
