/*
 * Keeps process-wide state in static fields: the current user, a ready flag and the app id, all
 * set when the application is created.
 */
package com.nordemex.training;

import android.app.Application;
import android.content.Context;

import com.nordemex.training.util.Utils;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.vo.UserStats;

public class ZyoApplication extends Application {

	private static UserStats user;

	public static boolean ready;

	public static String appId;

	public static UserStats getCurrentUser() {
		return user;
	}

	public static void setUser(Context context, UserStats user) {
		ZyoApplication.user = user;
		// A null user sets the badge to 0; otherwise the badge shows the user's allUnclick count.
		Utils.updateBadge(context, user == null ? 0 : user.allUnclick);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ApiClient.init(getApplicationContext());
		ready = true;
		appId = getString(R.string.zyo_app_id);
	}


}
