/*
 * Receives the course group list for OverviewFragment and stores it in courseTypes. It then
 * attaches a new CourseLobbyPagerAdapter, which reads that list through this subscriber's
 * fragment. On completion the base handling runs first, then fragment.finishLoad().
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.CourseGroup;

import java.util.List;

class CourseLobbySubscriber extends ErrorHandlingSubscriber
{
	
	CourseLobbySubscriber(OverviewFragment fragment, Context context, boolean dismissProgressWhenTerminate, boolean showErrorToastDuringTerminate)
	{
		super(context, dismissProgressWhenTerminate, showErrorToastDuringTerminate);
		this.fragment = fragment;
	}
	
	final OverviewFragment fragment;
	
	@Override
	public void onNext(Object t)
	{
		onCoursesLoaded((List<CourseGroup>)t);
	}
	
	@Override
	public void onCompleted()
	{
		super.onCompleted();
		fragment.finishLoad();
	}
	
	public void onCoursesLoaded(List<CourseGroup> groups)
	{
		fragment.courseTypes = groups;
		// A new adapter replaces the old one instead of notifying it, so every page is rebuilt
		// from the new list.
		fragment.courseViewPager.setAdapter(new CourseLobbyPagerAdapter(this));
	}
	
}
