package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;

/**
 * Subscriber for the feedback submit request. It holds the feedback screen that started it.
 */
class FeedBackSubmitSubscriber extends ErrorHandlingSubscriber<String> {
    final FeedBackDetailActivity activity;

    FeedBackSubmitSubscriber(FeedBackDetailActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity=activity;
    }

    @Override public void onNext(String result) {
        onFeedbackSent(result);
    }

    public void onFeedbackSent(String result){
    }
}
