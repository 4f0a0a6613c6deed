/*
 * Starts the update download when the user accepts the update dialog. Below Android 6.0 it starts
 * at once; otherwise it starts only if requestStoragePermission() returns true, and nothing
 * happens here on false.
 */
package com.nordemex.training.ui;

import android.content.DialogInterface;
import android.os.Build;

class UpdateConfirmClickListener implements DialogInterface.OnClickListener
{
	
	UpdateConfirmClickListener(VersionCheckSubscriber owner)
	{
		this.owner = owner;
	}
	
	final VersionCheckSubscriber owner;
	
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || owner.activity.requestStoragePermission())
		{
			owner.activity.showDownloadDialog();
		}
	}
	
}
