/*
 * Shows toasts and one reusable progress dialog over Unity's current activity, always posting the
 * UI work to that activity's UI thread. The single instance keeps the activity it was given on
 * first use.
 */
package com.x.sdk.JoinPlatform;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class MCGWidget {
	private static MCGWidget widget = null;
	
	private ProgressDialog dialog;
	private Context context = null;
	
	private MCGWidget(Context context) {
		this.context = context;
		// One dialog is built per instance, and showLoading and disLoading reuse it.
		dialog = new ProgressDialog(context);
	}
	
	public static synchronized MCGWidget getInstance() {
		if (widget == null) {
			// 需要Activity作为context，用于runOnUiThread和显示对话框
			widget = new MCGWidget(UnityPlayer.currentActivity);
		}
		
		return widget;
	}
	
	public void showError(final String errorMsg){
		((Activity)context).runOnUiThread(new Runnable(){
			@Override
			public void run(){
				Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
			}
		});			
	}
	
	public void showLoading(final String msg){
		
		// Runs on the calling thread, before show is posted.
		dialog.setCanceledOnTouchOutside(false);
		((Activity)context).runOnUiThread(new Runnable(){
			@Override
			public void run(){
				dialog.setMessage(msg);
				dialog.show();
			}
		});
	}
	
	public void disLoading(){
		((Activity)context).runOnUiThread(new Runnable(){
			@Override
			public void run(){
				// Makes disLoading harmless when nothing is showing.
				if(dialog != null && dialog.isShowing()){
					dialog.dismiss();
				}
			}
		});
	}
	
}
