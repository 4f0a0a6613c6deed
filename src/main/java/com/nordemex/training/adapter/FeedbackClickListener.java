/*
 * Click handler attached to each feedback row; it hands the row's Feedback to the adapter's
 * OnFeedbackClickListener.
 */
package com.nordemex.training.adapter;

import android.view.View;

import com.nordemex.training.vo.Feedback;

class FeedbackClickListener implements View.OnClickListener {
	/**
	 * The adapter is kept rather than its listener, so a listener assigned after binding still
	 * receives clicks.
	 */
	final FeedbackAdapter adapter;

	FeedbackClickListener(FeedbackAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Checked at click time, so a null listener makes clicks do nothing. The tag must be a
		// Feedback.
		if(adapter.listener != null)
			adapter.listener.onFeedbackClick((Feedback) v.getTag());
	}

}
