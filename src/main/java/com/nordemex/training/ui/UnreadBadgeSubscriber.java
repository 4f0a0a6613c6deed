/*
 * Counts unread notices in a loaded list and shows the count on MainActivity's badge at index 3 of
 * unreadBadges, hiding that badge when nothing is unread. Unlike MeMessageBadgeSubscriber, it
 * displays the number itself.
 */
package com.nordemex.training.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.NoticeMessage;

import java.util.List;

class UnreadBadgeSubscriber extends ErrorHandlingSubscriber
{
	
	UnreadBadgeSubscriber(MainActivity activity, Context context, boolean dismissProgressWhenTerminate, boolean showErrorToastDuringTerminate)
	{
		super(context, dismissProgressWhenTerminate, showErrorToastDuringTerminate);
		this.activity = activity;
	}
	
	final MainActivity activity;
	
	@Override
	public void onNext(Object t)
	{
		updateBadge((List<NoticeMessage>)t);
	}
	
	public void updateBadge(List<NoticeMessage> messages)
	{
		int unreadCount = 0;
		for (NoticeMessage msg : messages)
		{
			if (!msg.isRead)
				unreadCount++;
		}
		// Only this one badge is changed, and the others keep their state. For example, 2 of 5
		// unread shows "2", while an empty list hides it.
		final TextView unreadBadge = activity.unreadBadges.get(3);
		if (unreadCount > 0)
		{
			unreadBadge.setVisibility(View.VISIBLE);
			unreadBadge.setText(String.valueOf(unreadCount));
		}
		else
		{
			unreadBadge.setVisibility(View.GONE);
		}
	}
	
}
