package com.nordemex.training.ui;

import android.content.Context;
import android.view.View;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.Message2;

import java.util.List;

class MeMessageBadgeSubscriber extends ErrorHandlingSubscriber
{
	
	MeMessageBadgeSubscriber(MeFragment fragment, Context context, boolean dismissProgressWhenTerminate, boolean showErrorToastDuringTerminate)
	{
		super(context, dismissProgressWhenTerminate, showErrorToastDuringTerminate);
		this.fragment = fragment;
	}
	
	final MeFragment fragment;
	
	@Override
	public void onNext(Object t)
	{
		updateMessageBadge((List<Message2>)t);
	}
	
	public void updateMessageBadge(List<Message2> messages)
	{
		int unreadCount = 0;
		for (Message2 msg : messages)
		{
			if (!msg.isRead)
				unreadCount++;
		}
		fragment.newMsgView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
	}
	
}
