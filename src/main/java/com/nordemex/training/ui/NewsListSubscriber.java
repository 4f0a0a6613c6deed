/*
 * Receives a loaded news list for NewsListActivity, sets it on newsAdapter and refreshes
 * sectionAdapter so the list redraws. After the base completion handling it ends the activity's
 * loading state through finishLoad. Unlike MessageListSubscriber, it keeps no copy of the list on
 * the activity.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.NoticeNews;

import java.util.List;

class NewsListSubscriber extends ErrorHandlingSubscriber
{
	
	NewsListSubscriber(NewsListActivity activity, Context context, boolean dismissProgressWhenTerminate)
	{
		super(context, dismissProgressWhenTerminate);
		this.activity = activity;
	}

	final NewsListActivity activity;
	
	@Override
	public void onNext(Object t)
	{
		onNewsLoaded((List<NoticeNews>)t);
	}
	
	@Override
	public void onCompleted()
	{
		super.onCompleted();
		activity.finishLoad();
	}
	
	public void onNewsLoaded(List<NoticeNews> newsList)
	{
		activity.newsAdapter.setItems(newsList);
		activity.sectionAdapter.notifyDataSetChanged();
	}
	
}
