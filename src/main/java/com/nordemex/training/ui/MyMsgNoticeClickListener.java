package com.nordemex.training.ui;

import com.nordemex.training.adapter.OnNoticeClickListener;
import com.nordemex.training.vo.Feedback;

class MyMsgNoticeClickListener implements OnNoticeClickListener
{
	
	MyMsgNoticeClickListener(MyMsgActivity activity)
	{
		this.activity = activity;
	}
	
	final MyMsgActivity activity;
	
	@Override
	public void onNoticeClick(Feedback item)
	{
		activity.openFeedback(item);
	}
	
}
