// Stand-in for the channel SDK's main object: the SDK is not served by any registry.
package com.quicksdk;

public class QuickSDK {
	private static final QuickSDK instance = new QuickSDK();

	public static QuickSDK getInstance() {
		return instance;
	}

	// The stand-in has no exit dialog of its own.
	public boolean isShowExitDialog() {
		return false;
	}
}
