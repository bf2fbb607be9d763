// Stand-in for the channel SDK's device facts: the SDK is not served by any registry.
package com.quicksdk;

import android.app.Activity;
import android.provider.Settings;

public class Extend {
	// The stand-in's own channel number, not 0, so a run tells it from the fallback.
	public static final int CHANNEL_TYPE = 9999;
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return CHANNEL_TYPE;
	}

	public String getDeviceID(Activity activity) {
		return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
