/*
 * Links a course-detail request to CourseDetailActivity. The dismissOnComplete flag is passed
 * straight to ErrorHandlingSubscriber.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.Course;

/**
 * Hands the loaded Course to bindCourse and ends the loading state on completion.
 */
class CourseDetailCallback extends ErrorHandlingSubscriber {
    final CourseDetailActivity activity;

    CourseDetailCallback(CourseDetailActivity activity, Context context, boolean dismissOnComplete) {
        super(context, dismissOnComplete);
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // finishLoad runs after the base onCompleted has finished.
        activity.finishLoad();
    }

    @Override
    public void onNext(Object o) {
        // Any other emitted type fails this cast with a ClassCastException.
        onCourseLoaded((Course) o);
    }

    public void onCourseLoaded(Course course) {
        activity.bindCourse(course);
    }
}
