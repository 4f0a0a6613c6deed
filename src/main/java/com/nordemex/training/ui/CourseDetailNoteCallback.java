package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;

/**
 * The returned string is ignored; only the superclass error handling has an effect.
 */
class CourseDetailNoteCallback extends ErrorHandlingSubscriber {
    final CourseDetailActivity activity;

    CourseDetailNoteCallback(CourseDetailActivity activity, Context context, boolean dismissOnComplete) {
        super(context, dismissOnComplete);
        this.activity = activity;
    }

    public void onStringLoaded(String feedback) {
    }

    @Override
    public void onNext(Object o) {
        onStringLoaded((String) o);
    }
}
