/*
 * On every touch action, stores the touched block's tag as OverviewFragment.selectedCourseType
 * without consuming the event. CourseGroupTouchListener later opens or drops that choice.
 */
package com.nordemex.training.ui;

import android.view.MotionEvent;
import android.view.View;

import com.nordemex.training.vo.CourseGroup;

class CourseItemTouchListener implements View.OnTouchListener
{
	
	CourseItemTouchListener(CourseLobbyPagerAdapter owner)
	{
		this.owner = owner;
	}
	
	final CourseLobbyPagerAdapter owner;
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		owner.owner.fragment.selectedCourseType = (CourseGroup)v.getTag();
		return false;
	}
	
}
