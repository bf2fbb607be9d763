/*
 * Application subclass that keeps a static reference to itself once created and reports the active
 * network as one of three strings.
 */
package com.jy175.sanguo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quicksdk.QuickSdkApplication;

public class GameApp extends QuickSdkApplication {
	private static GameApp instance = null;

	@Override
	public void onCreate() {
		super.onCreate();
		// getNetWork reads this field, so it works only after onCreate has run.
		instance = this;
	}

	public static GameApp getInstance() {
		return instance;
	}

	public static String getNetWork() {
		ConnectivityManager connectivityManager = (ConnectivityManager) instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		if (info == null) {
			return "unconnected";
		}
		int nType = info.getType();
		if (nType == ConnectivityManager.TYPE_MOBILE) {
			return "mobile";
		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		// Any other connected network type, such as ethernet, is also reported as unconnected.
		return "unconnected";
	}
}
