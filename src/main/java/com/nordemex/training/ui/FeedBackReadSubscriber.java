/*
 * Forwards each String result to onRepliesRead.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;

/**
 * Subscriber for the request that marks the feedback's replies read. It holds the feedback screen that started it.
 */
class FeedBackReadSubscriber extends ErrorHandlingSubscriber<String> {
    final FeedBackDetailActivity activity;

    FeedBackReadSubscriber(FeedBackDetailActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity=activity;
    }

    @Override public void onNext(String result) {
        onRepliesRead(result);
    }

    /**
     * The body is empty, so results are dropped and only ErrorHandlingSubscriber's handling takes
     * effect.
     */
    public void onRepliesRead(String result){
    }
}
