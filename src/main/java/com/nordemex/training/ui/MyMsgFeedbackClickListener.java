/*
 * Passes the Feedback of a tapped feedback row to MyMsgActivity.openFeedback.
 */
package com.nordemex.training.ui;

import com.nordemex.training.adapter.OnFeedbackClickListener;
import com.nordemex.training.vo.Feedback;

class MyMsgFeedbackClickListener implements OnFeedbackClickListener
{
	
	MyMsgFeedbackClickListener(MyMsgActivity activity)
	{
		this.activity = activity;
	}
	
	final MyMsgActivity activity;
	
	@Override
	public void onFeedbackClick(Feedback item)
	{
		activity.openFeedback(item);
	}
	
}
