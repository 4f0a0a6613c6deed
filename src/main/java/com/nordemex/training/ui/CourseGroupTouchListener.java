/*
 * Turns touches on OverviewFragment's course area into a click that opens CourseListActivity for
 * the group in selectedCourseType, which CourseItemTouchListener sets. The down position is kept
 * on the fragment. A move of more than 10 pixels on either axis drops the choice, and on lift a
 * surviving choice is launched with its code and description.
 */
package com.nordemex.training.ui;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class CourseGroupTouchListener implements View.OnTouchListener
{
	
	CourseGroupTouchListener(OverviewFragment fragment)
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
				fragment.courseDownX = event.getX();
				fragment.courseDownY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// a drag cancels the pending click
				if (Math.abs(fragment.courseDownX - event.getX()) > 10 || Math.abs(fragment.courseDownY - event.getY()) > 10)
				{
					fragment.selectedCourseType = null;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (fragment.selectedCourseType != null)
				{
					Intent intent = new Intent(fragment.activity, CourseListActivity.class);
					intent.putExtra("EXTRA_NAME_COURSE_GROUP", fragment.selectedCourseType.codeCrseGroup);
					intent.putExtra("EXTRA_NAME_COURSE_GROUP_DESC", fragment.selectedCourseType.crseGroupDesc);
					fragment.startActivity(intent);
					// Clearing after the launch means a later lift opens nothing unless an item is
					// touched again.
					fragment.selectedCourseType = null;
				}
				break;
			default:
				break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
	
}
