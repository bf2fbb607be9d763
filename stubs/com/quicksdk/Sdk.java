// Stand-in for the channel SDK's exit: the SDK is not served by any registry.
package com.quicksdk;

import android.app.Activity;

public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	public void exit(Activity activity) {
		activity.finish();
	}
}
