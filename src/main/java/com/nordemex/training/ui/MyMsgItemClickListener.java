/*
 * Passes a clicked notice from the list adapter's callback straight to MyMsgActivity.openNotice.
 */
package com.nordemex.training.ui;

import com.nordemex.training.adapter.NoticeClickCallback;
import com.nordemex.training.vo.NoticeMessage;

class MyMsgItemClickListener implements NoticeClickCallback
{
	
	MyMsgItemClickListener(MyMsgActivity activity)
	{
		this.activity = activity;
	}
	
	final MyMsgActivity activity;
	
	@Override
	public void onNoticeClick(NoticeMessage item)
	{
		activity.openNotice(item);
	}
	
}
