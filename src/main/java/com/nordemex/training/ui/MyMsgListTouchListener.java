/*
 * Disables the activity's refresh layout while a finger moves over the list and re-enables it when
 * the gesture ends or is cancelled, so a drag over the list does not start a refresh. The event is
 * never consumed.
 */
package com.nordemex.training.ui;

import android.view.MotionEvent;
import android.view.View;

class MyMsgListTouchListener implements View.OnTouchListener
{
	
	MyMsgListTouchListener(MyMsgActivity activity)
	{
		this.activity = activity;
	}
	
	final MyMsgActivity activity;
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_MOVE:
				activity.refreshLayout.setEnabled(false);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				activity.refreshLayout.setEnabled(true);
				break;
			default:
				break;
		}
		return false;
	}
}
