/*
 * Stores the loaded source group list in OverviewFragment.codeSources and gives bookViewPager a
 * new BookLibPagerAdapter built on this subscriber. On completion the base handling runs, then
 * finishLoad().
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.SourceGroup;

import java.util.List;

class SourceLobbySubscriber extends ErrorHandlingSubscriber
{
	
	SourceLobbySubscriber(OverviewFragment fragment, Context context, boolean dismissProgressWhenTerminate, boolean showErrorToastDuringTerminate)
	{
		super(context, dismissProgressWhenTerminate, showErrorToastDuringTerminate);
		this.fragment = fragment;
	}
	
	final OverviewFragment fragment;
	
	@Override
	public void onNext(Object t)
	{
		onSourcesLoaded((List<SourceGroup>)t);
	}
	
	@Override
	public void onCompleted()
	{
		super.onCompleted();
		fragment.finishLoad();
	}
	
	public void onSourcesLoaded(List<SourceGroup> groups)
	{
		fragment.codeSources = groups;
		// A new adapter replaces any earlier one, so the book pages are rebuilt from the new list.
		fragment.bookViewPager.setAdapter(new BookLibPagerAdapter(this));
	}
	
}
