/*
 * Turns touches on OverviewFragment's book area into a click that opens SourceListActivity for the
 * group in selectedCodeSource. The down position goes into bookDownX and bookDownY. A move of more
 * than 10 pixels on either axis clears the choice, and on lift a surviving choice is launched with
 * its code and description, then cleared.
 */
package com.nordemex.training.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class SourceGroupTouchListener implements View.OnTouchListener
{
	
	SourceGroupTouchListener(OverviewFragment fragment)
	{
		this.fragment = fragment;
	}
	
	final OverviewFragment fragment;
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				fragment.bookDownX = event.getX();
				fragment.bookDownY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// a drag cancels the pending click
				if (Math.abs(fragment.bookDownX - event.getX()) > 10 || Math.abs(fragment.bookDownY - event.getY()) > 10)
				{
					fragment.selectedCodeSource = null;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (fragment.selectedCodeSource != null)
				{
					Intent intent = new Intent(fragment.activity, SourceListActivity.class);
					intent.putExtra("EXTRA_NAME_SOURCE_GROUP", fragment.selectedCodeSource.codeSourceGroup);
					intent.putExtra("EXTRA_NAME_SOURCE_GROUP_DESC", fragment.selectedCodeSource.sourceGroupDesc);
					fragment.startActivity(intent);
					fragment.selectedCodeSource = null;
				}
				break;
			default:
				break;
		}
		// The event is never consumed, so the view's own scrolling and touch handling still run.
		return false;
	}
	
}
