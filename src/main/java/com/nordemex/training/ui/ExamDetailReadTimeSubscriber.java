/*
 * Forwards each Integer from the read-time stream to onReadTimeLoaded.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;

/**
 * Subscriber for the read-time report (isChapterComplete), tied to the exam detail screen it was created from.
 */
class ExamDetailReadTimeSubscriber extends ErrorHandlingSubscriber<Integer> {
    final ExamDetailActivity activity;

    ExamDetailReadTimeSubscriber(ExamDetailActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity=activity;
    }

    @Override public void onNext(Integer readTime) {
        onReadTimeLoaded(readTime);
    }

    /**
     * The body is empty, so the value is dropped; errors and progress are left to
     * ErrorHandlingSubscriber.
     */
    public void onReadTimeLoaded(Integer readTime){
    }
}
