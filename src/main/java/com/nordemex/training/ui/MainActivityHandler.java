/*
 * Applies ApkDownloadThread's messages to MainActivity. Code 1 copies downloadProgress into the
 * progress bar, 2 starts installation, and 3 shows the download-failed toast. Any other code is
 * ignored.
 */
package com.nordemex.training.ui;

import android.os.Handler;
import android.os.Message;

import com.nordemex.training.R;

class MainActivityHandler extends Handler
{
	
	MainActivityHandler(MainActivity activity)
	{
		this.activity = activity;
	}
	
	final MainActivity activity;
	
	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1:
				activity.progressBar.setProgress(activity.downloadProgress);
				break;
			case 2:
				activity.installApk();
				break;
			case 3:
				activity.showToastRes(R.string.download_failed);
				break;
			default:
				break;
		}
	}
	
}
