// Stand-in for the channel SDK's sign-in service: the SDK is not served by any registry.
// Sign-in signs in a guest at once, with the device's Android ID as user id and a new token
// each time; sign-out signs that user out. Both are told to the one registered listener.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;

import java.util.UUID;

public class User {
	public interface Listener {
		void onLogin(String uid, String token);

		void onLogout();
	}

	private static final User instance = new User();
	private Listener listener;
	public GameRoleInfo roleInfo;
	public boolean isCreateRole;

	public static User getInstance() {
		return instance;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void login(Activity activity) {
		String uid = Extend.getInstance().getDeviceID(activity);
		listener.onLogin(uid, UUID.randomUUID().toString());
	}

	public void logout(Activity activity) {
		listener.onLogout();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		this.roleInfo = roleInfo;
		this.isCreateRole = isCreateRole;
	}
}
