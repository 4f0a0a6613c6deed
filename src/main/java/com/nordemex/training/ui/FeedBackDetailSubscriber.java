/*
 * Receives one feedback record and gives it to the activity's reply adapter. On completion it runs
 * the base class's completion handling first and then tells the activity that loading has
 * finished.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.Feedback;

class FeedBackDetailSubscriber extends ErrorHandlingSubscriber<Feedback> {
    final FeedBackDetailActivity activity;

    FeedBackDetailSubscriber(FeedBackDetailActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity=activity;
    }

    @Override public void onNext(Feedback result) {
        onFeedbackLoaded(result);
    }

    public void onFeedbackLoaded(Feedback result){
        activity.replyAdapter.setFeedback(result);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        activity.finishLoad();
    }
}
