/*
 * Subscriber for saving a course favorite from CourseDetailActivity.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;

/**
 * The returned string is ignored; only the superclass error handling has an effect.
 */
class CourseDetailFavorCallback extends ErrorHandlingSubscriber {
    final CourseDetailActivity activity;

    CourseDetailFavorCallback(CourseDetailActivity activity, Context context, boolean dismissOnComplete) {
        super(context, dismissOnComplete);
        this.activity = activity;
    }

    public void onFavorSaved(String message) {
    }

    @Override
    public void onNext(Object o) {
        // Raw subscriber: the item is cast to String, so any other type throws ClassCastException
        // before onFavorSaved runs.
        onFavorSaved((String) o);
    }
}
