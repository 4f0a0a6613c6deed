/*
 * Loads the feedback list into MyMsgActivity. Each emitted list replaces the activity's list,
 * feeds the adapter and refreshes the section adapter. Completion ends the loading state through
 * finishLoad.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.Feedback;

import java.util.List;

class FeedbackListSubscriber extends ErrorHandlingSubscriber
{
	
	FeedbackListSubscriber(MyMsgActivity activity, Context context, boolean dismissProgressWhenTerminate)
	{
		super(context, dismissProgressWhenTerminate);
		this.activity = activity;
	}
	
	final MyMsgActivity activity;
	
	@Override
	public void onNext(Object t)
	{
		// Unchecked cast: the item must be a List of Feedback, and a null list throws inside
		// setFeedbacks.
		onFeedbackLoaded((List<Feedback>)t);
	}
	
	@Override
	public void onCompleted()
	{
		super.onCompleted();
		// finishLoad runs only when the stream completes, after the superclass has done its part.
		activity.finishLoad();
	}
	
	public void onFeedbackLoaded(List<Feedback> feedbacks)
	{
		activity.feedbackList = feedbacks;
		activity.feedbackAdapter.setFeedbacks(activity.feedbackList);
		activity.feedbackSectionAdapter.notifyDataSetChanged();
	}
	
}
