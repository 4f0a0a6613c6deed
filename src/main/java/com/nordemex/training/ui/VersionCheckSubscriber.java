/*
 * Compares the server's version info with the installed package and, when the server's versionNo
 * is higher, shows a dialog that back and outside taps cannot dismiss. The download path and
 * forced-update flag are stored on MainActivity first, because UpdateConfirmClickListener,
 * ApkDownloadThread and ExitDialogClickListener read them from there. When no update is found, a
 * toast says so unless hideNoUpdateHint is set.
 */
package com.nordemex.training.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nordemex.training.R;
import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.VersionInfo;

class VersionCheckSubscriber extends ErrorHandlingSubscriber
{
	
	@Override
	public void onNext(Object t)
	{
		handleVersionInfo((VersionInfo)t);
	}
	
	VersionCheckSubscriber(MainActivity activity, Context context, boolean dismissProgressAwhileTerminate, boolean hideNoUpdateHint)
	{
		super(context, dismissProgressAwhileTerminate);
		this.activity = activity;
		this.hideNoUpdateHint = hideNoUpdateHint;
	}
	
	final MainActivity activity;
	final boolean hideNoUpdateHint;
	
	public void handleVersionInfo(VersionInfo info)
	{
		// A null payload does nothing: no stored path, no dialog and no toast.
		if (info != null)
		{
			activity.apkPath = info.versionPath;
			activity.updateRequired = info.forceUpdate;
			PackageManager pm = activity.getPackageManager();
			PackageInfo pi;
			try
			{
				pi = pm.getPackageInfo(activity.getPackageName(), 0);
				// Equal numbers count as up to date. Server 12 against installed 12 takes the else
				// branch, while 13 against 12 shows the dialog.
				if (info.versionNo > pi.versionCode)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.hint).setCancelable(false).setMessage(R.string.confirm_update)
							.setPositiveButton(R.string.yes, new UpdateConfirmClickListener(this));
					// A forced update gets no negative button, so with setCancelable(false) the
					// yes button is the only way to close the dialog.
					if (!activity.updateRequired)
						builder.setNegativeButton(R.string.next_time_alert, null);
					builder.show();
				}
				else
				{
					// The no-update toast appears only when hideNoUpdateHint is false.
					if (!hideNoUpdateHint)
						activity.showToastRes(R.string.no_app_update);
				}
			}
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}
	}
	
}
