/*
 * Logs the user out on confirmation by clearing the stored and the in-memory user, then starting
 * LoginActivity in a fresh task.
 */
package com.nordemex.training.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.nordemex.training.ZyoApplication;
import com.nordemex.training.util.UserPrefs;

class LogoutClickListener implements DialogInterface.OnClickListener
{
	
	LogoutClickListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	final MainActivity activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Both the saved preference and the application-held user are set to null, so no later
		// read finds the old account.
		UserPrefs.saveUser(activity, null);
		ZyoApplication.setUser(activity, null);
		Intent intent = new Intent(activity, LoginActivity.class);
		// for finish activities AND CLEAR ALL TASKS
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
	}
	
}
