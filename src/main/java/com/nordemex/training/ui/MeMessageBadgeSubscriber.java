/*
 * Shows or hides MeFragment's new-message marker from a loaded notice list by counting the
 * messages whose isRead is false.
 */
package com.nordemex.training.ui;

import android.content.Context;
import android.view.View;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.NoticeMessage;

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
		updateMessageBadge((List<NoticeMessage>)t);
	}
	
	public void updateMessageBadge(List<NoticeMessage> messages)
	{
		int unreadCount = 0;
		// Only whether the count is positive matters, and the number itself is never displayed. An
		// empty list gives 0 and hides the marker, while 1 of 10 unread shows it.
		for (NoticeMessage msg : messages)
		{
			if (!msg.isRead)
				unreadCount++;
		}
		fragment.newMsgView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
	}
	
}
