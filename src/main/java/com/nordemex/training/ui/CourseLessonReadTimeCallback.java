/*
 * Receives a chapter's read time from a request and stores it on the shared
 * CourseLessonActivity.currentChapter. CourseLessonTimer keeps counting from that value.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;

class CourseLessonReadTimeCallback extends ErrorHandlingSubscriber {
    final CourseLessonActivity activity;

    CourseLessonReadTimeCallback(CourseLessonActivity activity, Context context, boolean dismissOnComplete) {
        super(context, dismissOnComplete);
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        onReadTimeLoaded((Integer) o);
    }

    public void onReadTimeLoaded(Integer readTime) {
        // If the chapter was cleared before the response arrived, the value is dropped.
        if (CourseLessonActivity.currentChapter != null) {
            CourseLessonActivity.currentChapter.readTime = readTime;
        }

    }
}
