/*
 * Closes the dialog and sets MainActivity.downloadCancelled, which ends ApkDownloadThread's loop
 * after its current write. When the update is mandatory it also finishes the activity.
 */
package com.nordemex.training.ui;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener
{
	
	ExitDialogClickListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	final MainActivity activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		activity.downloadCancelled = true;
		if (activity.updateRequired)
		{
			activity.finish();
		}
	}
	
}
