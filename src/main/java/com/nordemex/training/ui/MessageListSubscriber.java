/*
 * Feeds a loaded notice list into MyMsgActivity. The list is kept in noticeList and handed to
 * noticeAdapter, and noticeSectionAdapter, which the message pager shows on page 0, is told to
 * redraw. On completion the base handling runs, then the activity's finishLoad().
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.NoticeMessage;

import java.util.List;

class MessageListSubscriber extends ErrorHandlingSubscriber
{
	
	MessageListSubscriber(MyMsgActivity activity, Context context, boolean dismissProgressWhenTerminate)
	{
		super(context, dismissProgressWhenTerminate);
		this.activity = activity;
	}
	
	final MyMsgActivity activity;
	
	@Override
	public void onNext(Object t)
	{
		onMessagesLoaded((List<NoticeMessage>)t);
	}
	
	@Override
	public void onCompleted()
	{
		super.onCompleted();
		activity.finishLoad();
	}
	
	public void onMessagesLoaded(List<NoticeMessage> messages)
	{
		activity.noticeList = messages;
		activity.noticeAdapter.setItems(activity.noticeList);
		activity.noticeSectionAdapter.notifyDataSetChanged();
	}
	
}
