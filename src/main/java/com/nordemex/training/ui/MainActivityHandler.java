package com.nordemex.training.ui;

import android.os.Handler;
import android.os.Message;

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
			default:
				break;
		}
	}
	
}
