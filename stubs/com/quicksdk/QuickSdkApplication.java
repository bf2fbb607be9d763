// Stand-in for the channel SDK's application class: the SDK is not served by any registry.
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
