/*
 * Exposes device queries and UI actions to Unity through a lazily created singleton. Memory,
 * storage, model and OS queries read Android services or /proc directly, and fall back to an empty
 * string, 0 or -1 on failure. UI work is not done in the calling method. ShowMessage, InstallAPK
 * and setNetworkMethod post a message code (0, 1 or 2) to mHandler, whose handleMessage routes it
 * back through the singleton to the matching handle method. init must run first, because it
 * creates that handler and the telephony service and registers the receiver that keeps the static
 * BatteryLevel current.
 */
package com.x.sdk.utils;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.x.sdk.XMainActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class MCGClientUtil {
	private TelephonyManager telephonyManager = null;
	/**
	 * Created lazily by getInstance; the handler dispatches its messages to this instance,
	 * whichever instance built the handler.
	 */
	private static MCGClientUtil mcUtil = null;
	/**
	 * Returned by getAvailableExternalMemorySize when external storage is not mounted, so that
	 * case differs from the 0 returned on an exception.
	 */
	private static final int ERROR = -1;

	/**
	 * Percentage written by the battery receiver; it stays 1 until the first battery broadcast
	 * arrives.
	 */
	public static int BatteryLevel = 1 ;

	/**
	 * Created by init; ShowMessage, InstallAPK and setNetworkMethod post to it and throw if init
	 * has not run.
	 */
	private Handler mHandler;
	private BroadcastReceiver batteryReceiver = null;

	/**
	 * Has no fraction digits, so formatFileSize prints whole units.
	 */
	private static DecimalFormat fileIntegerFormat = new DecimalFormat("#0");
	/**
	 * Has at most one fraction digit, shown only when it is not zero: 1.5 prints as 1.5 and 2.0
	 * prints as 2.
	 */
	private static DecimalFormat fileDecimalFormat = new DecimalFormat("#0.#");

	/**
	 * Not synchronized; the first call creates the shared instance and later calls return it.
	 */
	public static MCGClientUtil getInstance() {
		if (mcUtil == null)
			mcUtil = new MCGClientUtil();
		return mcUtil;
	}

    /**
     * Returns available memory in MiB, a low-memory flag and the low-memory threshold in MiB,
     * separated by semicolons; an exception while getting the service yields an empty string.
     */
    public static String getSystemMemory()
    {
        String _result = "";
        try
        {
        	ActivityManager _manager = (ActivityManager)XMainActivity.m_Context.getSystemService(Context.ACTIVITY_SERVICE);

            ActivityManager.MemoryInfo _memInfo = new ActivityManager.MemoryInfo();

            _manager.getMemoryInfo(_memInfo);

            try
            {
                // Shifting by 20 turns bytes into whole MiB, e.g. 3221225472 >> 20 = 3072, so a
                // result might read 3072;0;216.
                _result = String.valueOf(_memInfo.availMem >> 20);
                if (_memInfo.lowMemory) _result += ";1";
                else _result += ";0";
                _result += ";" + (_memInfo.threshold >> 20);
            }
            catch (Exception e)
            {
                Log.e("MCGClient GetSystemMemory", e.toString());
            }
        }
        catch (Exception e)
        {
            Log.e("MCGClient GetSystemMemory", e.toString());
        }
        return _result;
    }

	public boolean externalMemoryAvailable() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	public String getPhoneModel() {
		String phoneModel = "";
		try {
			phoneModel = android.os.Build.MODEL;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return phoneModel;

	}

	public String getOSVersion() {
		String osVersion = "";
		try {
			osVersion = android.os.Build.VERSION.RELEASE;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return osVersion;

	}

	/**
	 * Returns total RAM in bytes by parsing /proc/meminfo, or 0 on any exception.
	 */
	public long getTotalMemorySize() {
		long totalMemorySize = 0;
		try {
			String dir = "/proc/meminfo";
			FileReader fr = new FileReader(dir);
			@SuppressWarnings("resource")
			BufferedReader br = new BufferedReader(fr, 2048);
			// Only the first line is read, where MemTotal is expected; if it is missing, indexOf
			// gives -1, substring(-1) throws and the method returns 0.
			String memoryLine = br.readLine();
			String subMemoryLine = memoryLine.substring(memoryLine
					.indexOf("MemTotal:"));
			br.close();
			// Stripping every non-digit leaves the kB figure: "MemTotal:  3855048 kB" gives
			// 3855048, and times 1024 that is 3947569152 bytes.
			totalMemorySize = Integer.parseInt(subMemoryLine.replaceAll("\\D+",
					""));
			totalMemorySize *= 1024;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalMemorySize;

	}

	public long getTotalInternalMemorySize() {
		long totalInternalMemorySize = 0;
		try {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			// Total bytes on the data partition, computed in long as block count times block size;
			// the result is 0 on exception.
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			totalInternalMemorySize = totalBlocks * blockSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalInternalMemorySize;

	}

    /**
     * Queues a code-0 message so the dialog is built on the handler's thread; handleShowMessage
     * then sends the reply to _CallObj._Callback.
     */
    public void ShowMessage( String _title, String _msg, String _CallObj, String _Callback)
    {
    	Message msg = mHandler.obtainMessage( 0 ) ;
    	msg.obj = new AlertVO( _title, _msg, _CallObj, _Callback ) ;
    	mHandler.sendMessage( msg ) ;
    }

	/**
	 * Uses the same source as getSystemMemory but returns raw bytes and goes through the current
	 * Unity activity; the result is 0 on exception.
	 */
	public long getAvailableMemory() {
		long availableMemory = 0;
		try {
			ActivityManager am = (ActivityManager) UnityPlayer.currentActivity
					.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			availableMemory = mi.availMem;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return availableMemory;

	}

	public long getAvailableInternalMemorySize() {
		long availableInternalMemorySize = 0;
		try {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			// Counts only the blocks available to the app, not the total.
			long availableBlocks = stat.getAvailableBlocks();
			availableInternalMemorySize = availableBlocks * blockSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return availableInternalMemorySize;

	}

	public long getAvailableExternalMemorySize() {
		long availableExternalMemorySize = 0;
		try {
			if (externalMemoryAvailable()) {
				File path = Environment.getExternalStorageDirectory();
				StatFs stat = new StatFs(path.getPath());
				long blockSize = stat.getBlockSize();
				long availableBlocks = stat.getAvailableBlocks();
				availableExternalMemorySize = availableBlocks * blockSize;
			} else {
				availableExternalMemorySize = ERROR;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return availableExternalMemorySize;

	}

	/**
	 * Picks the largest unit the size reaches, dividing by 1024, 1048576 or 1073741824. Example:
	 * 1536 with isInteger false gives 1536 / 1024 = 1.5, printed as 1.5K.
	 */
	public String formatFileSize(long fileS, boolean isInteger) {
		DecimalFormat df;
		String fileSizeString = "";
		if (isInteger) {
			df = fileIntegerFormat;
		} else {
			df = fileDecimalFormat;
		}
		// Zero and negative sizes fail the fileS > 0 test and fall into the K branch, so 0 prints
		// as 0K.
		if (fileS < 1024 && fileS > 0) {
			fileSizeString = df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			fileSizeString = df.format((double) fileS / 1024) + "K";
		} else if (fileS < 1073741824) {
			fileSizeString = df.format((double) fileS / 1048576) + "M";
		} else {
			fileSizeString = df.format((double) fileS / 1073741824) + "G";
		}
		return fileSizeString;
	}

	//获取图片字节
	public byte[] getImage(String imagPath) {
		// Decoding and re-encoding at quality 100 returns the asset as PNG bytes, whatever its
		// stored format; an IOException leaves this empty array as the result.
		byte[] data = new byte[0];

		AssetManager assetManager = UnityPlayer.currentActivity.getResources()
				.getAssets();

		// try-with-resources closes the asset stream even when decoding fails.
		try (InputStream in = assetManager.open(imagPath)) {
			Bitmap bt = BitmapFactory.decodeStream(in);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bt.compress(Bitmap.CompressFormat.PNG, 100, baos);
			data = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;

	}

	/**
	 * Passes the APK path in the message field of an AlertVO under code 2; the other fields are
	 * left empty.
	 */
	public void InstallAPK(String _apkPath)
	{
		Message _msg = mHandler.obtainMessage(2) ;
		_msg.obj = new AlertVO( "", _apkPath, "", "") ;
		mHandler.sendMessage(_msg) ;
	}

	public void handle_install(Message _msg)
	{
		AlertVO vo = (AlertVO)_msg.obj ;
    	File file=new File(vo.message);
    	// A missing file ends the request silently, without killing the process.
    	if (!file.exists()){return;}
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	intent.setDataAndType(Uri.parse("file://" + file.toString()),"application/vnd.android.package-archive");
		UnityPlayer.currentActivity.startActivity(intent) ;
		// Runs after startActivity, so the installer has already been launched when this process
		// ends.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	//---------------------------------------------------
	public void restartApp(){

		// Relaunches by alarm: the launch intent is wrapped in a one-shot PendingIntent and fired
		// one second after this call.
		Intent i = UnityPlayer.currentActivity.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage( UnityPlayer.currentActivity.getBaseContext().getPackageName() );
		PendingIntent intent = PendingIntent.getActivity( UnityPlayer.currentActivity.getApplicationContext(), 0,
				i, PendingIntent.FLAG_ONE_SHOT);
		AlarmManager mgr = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
		// The alarm must be set before System.exit, since nothing after exit runs; RTC uses
		// wall-clock time and does not wake the device.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, intent);
		System.exit(0);
	}


	public	void	restartApp2(){


		// Restarts within the same process by starting the launch activity again; unlike
		// restartApp, it does not exit.
		Intent i = UnityPlayer.currentActivity.getBaseContext().getPackageManager()
				.getLaunchIntentForPackage( UnityPlayer.currentActivity.getBaseContext().getPackageName() );

		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //防止多次开启MainActivity
		UnityPlayer.currentActivity.startActivity(i);
	}

	//---------------------------------------------------

	public int getBatterLevel()
	{
		// Reads the static value kept by the battery receiver and makes no fresh query.
		return	BatteryLevel ;
	}

	/**
	 * Posts code 1 with no payload; handleSetWorkNet then shows the settings dialog on the
	 * handler's thread.
	 */
	public void setNetworkMethod(){
		Message _msg = mHandler.obtainMessage(1) ;
		_msg.obj = null ;
		mHandler.sendMessage(_msg) ;
	}

	public void handleSetWorkNet(){
		new AlertDialog.Builder(UnityPlayer.currentActivity)
		.setTitle("网络设置提示")
		.setMessage("网络连接不可用,是否进行设置?")
		.setPositiveButton("设置", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = null;

				// Above API 10 the public wireless settings action is used; older releases need
				// the explicit settings component.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				} else {
					intent = new Intent();
					intent
					.setComponent(new ComponentName(
							"com.android.settings",
							"com.android.settings.WirelessSettings"));
					intent.setAction(Intent.ACTION_VIEW);
				}
				UnityPlayer.currentActivity.startActivity(intent);
			}
		}).setNegativeButton("取消" ,
		        //按钮事件
		        new DialogInterface.OnClickListener() {
		                public void onClick(DialogInterface dialog, int which) {
		                        //点击取消后取消动作,回到刚开始的工作状态
		                    dialog.dismiss();
		                }
		        }).show();
	}

    /**
     * The parent of the cache directory is the app's data directory, so this yields that directory
     * plus /lib/.
     */
    public  String GetApkDbPath()
    {
        return UnityPlayer.currentActivity.getCacheDir().getParentFile().toString() + "/lib/";
    }

	public void copyStr( String val){
		try {
			ClipboardManager cmb = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			// Exceptions, such as a failed service lookup, are printed and ignored.
			cmb.setText(val);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Type 1 gives the device id, 2 the model and 3 the OS release; any other type, or a failure,
	 * gives an empty string.
	 */
	public String GetSystemInfo( int _type )
	{
        Log.e("Unity","获取GetSystemInfo");
		String _result = "";
		switch (_type)
		{
		// telephonyManager is set by init; before that this case throws, and the exception is
		// caught and logged.
		case 1: try { _result = telephonyManager.getDeviceId(); } catch (Exception e) { Log.e("MCGClientUtil.GetSystemInfo-error", e.getMessage()); }
			break;
		case 2: try { _result = android.os.Build.MODEL; } catch (Exception e) { Log.e("MCGClientUtil.GetSystemInfo-error", e.getMessage()); }
			break;
		case 3: try { _result = android.os.Build.VERSION.RELEASE; } catch (Exception e) { Log.e("MCGClientUtil.GetSystemInfo-error", e.getMessage()); }
			break;
		}
		return _result;
	}

	/**
	 * telephonyManager and the battery receiver are kept across calls. Each call makes a new
	 * handler.
	 */
	public void init(){
		if( telephonyManager == null ) {
			try{	// deviceID
				telephonyManager = (TelephonyManager)UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
			} catch(Exception e){
				Log.e("MCGClientUtil.init-error", e.getMessage());
			}
		} // if
		// A plain new Handler() binds to the calling thread's looper, so init must run on a thread
		// that has one, and the dialogs are built on that thread.
		initHandler();
		// The guard means repeated init calls register only one receiver.
		if( batteryReceiver == null ) {
			initBatteryListener();
		}
	}


	private	void	initBatteryListener()
	{
		batteryReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
				//获取当前电量    
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);    
				//电量的总刻度    
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);    
				//把它转成百分比    
				if( level >= 0 && scale > 0 )
				{
					// Integer division truncates: level 45 with scale 200 gives 4500 / 200 = 22.
					// Missing extras default to -1 and leave the old value in place.
					BatteryLevel = (level*100)/scale ;
				}
		   }
		};
		IntentFilter batteryFilter= new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// Battery-changed broadcasts are sticky, so the receiver gets the current level as soon as
		// it is registered.
		// The application context outlives the activity, so the one receiver keeps working.
		UnityPlayer.currentActivity.getApplicationContext().registerReceiver(batteryReceiver, batteryFilter);
	}

	private void initHandler(){
		// Codes 0, 1 and 2 come from ShowMessage, setNetworkMethod and InstallAPK; unknown codes
		// are ignored.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				  case 0:   //提示框

					  // The call goes to the static singleton, not necessarily to the instance
					  // that owns this handler.
					  mcUtil.handleShowMessage( msg ) ;
					  break;
				  case 1:   //进入网络设置
					  mcUtil.handleSetWorkNet() ;
					  break;
				  case 2:	//安装应用
					  mcUtil.handle_install( msg ) ;
					  break ;
				  default:
					  break;
				}
			}
		} ;
	}

	/**
	 * Writes the given text and the package, cache and external cache paths to the error log.
	 */
	public void shoss(String s)
	{
		Log.e("error", s) ;
		Log.e("path1", UnityPlayer.currentActivity.getPackageCodePath());
		Log.e("path2", UnityPlayer.currentActivity.getPackageResourcePath());
		Log.e("path311", UnityPlayer.currentActivity.getCacheDir().toString());
		Log.e("path312", UnityPlayer.currentActivity.getExternalCacheDir().toString());
	}

	private void handleShowMessage(Message msg){
		// Declared final so the button listeners can read the callback target after this method
		// returns.
		final AlertVO vo = (AlertVO)msg.obj ;
		AlertDialog.Builder adb = new AlertDialog.Builder( UnityPlayer.currentActivity ) ;
		adb.setTitle(vo.title)
		 .setMessage(vo.message)
		 .setNegativeButton("取消", new DialogInterface.OnClickListener(){ public void onClick(DialogInterface dialog, int which){
			 // Cancel reports CANCEL and the neutral button reports OK, both to the same Unity
			 // object and method.
			 UnityPlayer.UnitySendMessage(vo.CallObj, vo.CallBack, "CANCEL");
		 }})
		 .setNeutralButton("确定" , new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) {

			 UnityPlayer.UnitySendMessage(vo.CallObj, vo.CallBack, "OK");

		 }})
		 .create()
		 .show() ;
	}


}
