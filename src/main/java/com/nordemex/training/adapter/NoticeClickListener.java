package com.nordemex.training.adapter;

import android.view.View;

import com.nordemex.training.vo.Feedback;

class NoticeClickListener implements View.OnClickListener {
	final NoticeAdapter adapter;

	NoticeClickListener(NoticeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Checked at click time, so a null listener makes clicks do nothing. The tag must be a
		// Feedback.
		if(adapter.listener != null)
			adapter.listener.onNoticeClick((Feedback) v.getTag());
	}

}
