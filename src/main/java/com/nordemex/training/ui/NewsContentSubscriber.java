package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;

class NewsContentSubscriber extends ErrorHandlingSubscriber
{
	
	NewsContentSubscriber(NewsDetailActivity activity, Context context, boolean dismissProgressWhenTerminate)
	{
		super(context, dismissProgressWhenTerminate);
		this.activity = activity;
	}
	
	final NewsDetailActivity activity;
	
	@Override
	public void onNext(Object t)
	{
		onContentLoaded((String)t);
	}
	
	public void onContentLoaded(String result)
	{
	}
	
}
