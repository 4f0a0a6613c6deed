package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;

class NewsDetailSubscriber extends ErrorHandlingSubscriber
{
	
	NewsDetailSubscriber(NewsDetailActivity activity, Context context, boolean dismissProgressWhenTerminate)
	{
		super(context, dismissProgressWhenTerminate);
		this.activity = activity;
	}
	
	final NewsDetailActivity activity;
	
	@Override
	public void onNext(Object t)
	{
		onDetailLoaded((String)t);
	}
	
	public void onDetailLoaded(String result)
	{
	}
	
}
