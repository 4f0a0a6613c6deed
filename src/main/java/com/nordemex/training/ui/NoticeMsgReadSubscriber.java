/*
 * Subscriber for marking a notice message read from NewsDetailActivity; results go to the empty
 * onMarkedRead.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;

class NoticeMsgReadSubscriber extends ErrorHandlingSubscriber
{
	
	NoticeMsgReadSubscriber(NewsDetailActivity activity, Context context, boolean dismissProgressWhenTerminate)
	{
		super(context, dismissProgressWhenTerminate);
		this.activity = activity;
	}
	
	final NewsDetailActivity activity;
	
	@Override
	public void onNext(Object t)
	{
		// Raw subscriber, so a non-String item throws ClassCastException here.
		onMarkedRead((String)t);
	}
	
	public void onMarkedRead(String result)
	{
	}
	
}
