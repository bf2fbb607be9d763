/*
 * Runs SystemUtils and GameApp on Robolectric against a live ApplicationActivity, then reads
 * results back from the SDK singletons and the bridge's record of Lua calls. start runs before
 * each test to fix the Android ID, empty the shared record and create the activity. The SDK
 * singletons keep their fields between tests.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import java.nio.file.Paths;

import com.jy175.sanguo.GameApp;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.User;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.manifest.ActivityData;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.manifest.IntentFilterData;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {
	private Application app;
	private ApplicationActivity activity;

	@Before
	public void start() {
		app = RuntimeEnvironment.getApplication();
		// Fixed so that both the device ID answer and the user ID at sign-in are known: "a1b2c3".
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		// The record is static; left uncleared, the logout test's entry for handle 8 would break
		// the login test's check that 8 is untouched.
		Cocos2dxLuaJavaBridge.called.clear();
		// setup() runs onCreate; without it User has no listener and login would throw.
		activity = Robolectric.buildActivity(ApplicationActivity.class).setup().get();
	}

	// The activity that the manifest names as the launcher, as a device reads it.
	private static String launcher() {
		// Only activity intent filters are read, so no resource or asset folders are given.
		AndroidManifest manifest = new AndroidManifest(Paths.get("src/main/AndroidManifest.xml"), null, null);
		for (ActivityData data : manifest.getActivityDatas().values())
			for (IntentFilterData filter : data.getIntentFilters())
				if (filter.getCategories().contains(Intent.CATEGORY_LAUNCHER))
					return data.getName();
		return null;
	}

	@Test
	public void startsGameAppAndLauncherActivity() {
		assertEquals(ApplicationActivity.class.getName(), launcher());
		assertSame(app, GameApp.getInstance());
		assertSame(activity, ApplicationActivity.activity_);
	}

	@Test
	public void reportsActiveNetwork() {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Ethernet should report "unconnected": only Wi-Fi and mobile get names of their own, and
		// having no active network reports the same.
		int[] types = { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET };
		String[] names = { "wifi", "mobile", "unconnected" };
		for (int i = 0; i < types.length; i++) {
			shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					types[i], 0, true, NetworkInfo.State.CONNECTED));
			assertEquals(names[i], GameApp.getNetWork());
		}
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals("unconnected", GameApp.getNetWork());
	}

	@Test
	public void answersDeviceFacts() {
		ShadowBuild.setModel("SM-G9600");
		assertEquals("SM-G9600", SystemUtils.getVersion());
		assertEquals(Extend.CHANNEL_TYPE, SystemUtils.getChannelType());
		assertEquals("a1b2c3", SystemUtils.getDeviceId());
		// "0" is expected while QuickSDK answers false.
		assertEquals("0", SystemUtils.isShowExitDialog());
	}

	@Test
	public void loginCallsLoginLuaFunctionWithGuest() {
		// Handle 7 is for sign-in and 8 for sign-out; as the test runs on the main thread,
		// runOnUiThread runs the login at once.
		SystemUtils.setCommonCallback(7, 8);
		SystemUtils.login();
		// Only the prefix is fixed, because the value is uid|token and each sign-in makes a new
		// random token.
		assertTrue(Cocos2dxLuaJavaBridge.called.get(7).startsWith("a1b2c3|"));
		assertFalse(Cocos2dxLuaJavaBridge.called.containsKey(8));
	}

	@Test
	public void logoutCallsLogoutLuaFunction() {
		SystemUtils.setCommonCallback(7, 8);
		SystemUtils.logout();
		assertTrue(Cocos2dxLuaJavaBridge.called.containsKey(8));
	}

	@Test
	public void exitWindowsClosesActivity() {
		SystemUtils.exitWindows();
		// Runs whatever was posted to the main looper before finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void roleInfoReachesUser() {
		SystemUtils.setGameRoleInfo("<r><a2>42</a2><a4>Liu Bei</a4></r>", true);
		assertEquals("Liu Bei", User.getInstance().roleInfo.getGameRoleName());
		assertTrue(User.getInstance().isCreateRole);
	}

	@Test
	public void payHandsOrderAndRoleToPayment() {
		SystemUtils.pay("<o><a1>30</a1><a2>3</a2><a3>ord-1</a3></o>", "<r><a2>42</a2></r>");
		// Amount 30 over count 3 gives price 10; the role string's a2 becomes the role ID.
		assertEquals("ord-1", Payment.getInstance().orderInfo.getCpOrderID());
		assertEquals(10, Payment.getInstance().orderInfo.getPrice(), 0);
		assertEquals("42", Payment.getInstance().roleInfo.getGameRoleID());
	}
}
