/*
 * Connects sign-in to Lua. onCreate records this activity in activity_ and registers the one User
 * listener, which sends sign-in as "uid|token" to the switch-account handle and sign-out as an
 * empty string to the logout handle. login and logout only hand the request to User on the UI
 * thread, and their results come back through that listener, so onCreate must have run first.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;

import com.quicksdk.User;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ApplicationActivity extends Activity {
	public static ApplicationActivity activity_ = null;
	// Handles of the Lua functions that SystemUtils.setCommonCallback stores.
	public static int switchAccountLuaCallback_ = 0;
	public static int LogoutLuaCallback_ = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity_ = this;
		User.getInstance().setListener(new User.Listener() {
			@Override
			public void onLogin(String uid, String token) {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(
						switchAccountLuaCallback_, uid + "|" + token);
			}

			@Override
			public void onLogout() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(LogoutLuaCallback_, "");
			}
		});
	}

	public void login() {
		runOnUiThread(new Runnable() {
			public void run() {
				User.getInstance().login(activity_);
			}
		});
	}

	public void logout() {
		runOnUiThread(new Runnable() {
			public void run() {
				User.getInstance().logout(activity_);
			}
		});
	}
}
