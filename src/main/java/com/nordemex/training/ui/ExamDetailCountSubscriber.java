package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;

/**
 * Subscriber for an Integer count request, tied to the exam detail screen it was created from.
 */
class ExamDetailCountSubscriber extends ErrorHandlingSubscriber<Integer> {
    final ExamDetailActivity activity;

    ExamDetailCountSubscriber(ExamDetailActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity=activity;
    }

    @Override public void onNext(Integer count) {
        onCountChanged(count);
    }

    public void onCountChanged(Integer count){
    }
}
