/*
 * Feeds a course-list request into CourseListActivity. The dismissOnComplete flag is passed
 * straight to ErrorHandlingSubscriber.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.Course;

import java.util.List;

/**
 * Stores the loaded courses, then calls activity.bindCourses(). finishLoad runs on completion.
 */
class CourseListCallback extends ErrorHandlingSubscriber {
    final CourseListActivity activity;

    CourseListCallback(CourseListActivity activity, Context context, boolean dismissOnComplete) {
        super(context, dismissOnComplete);
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        activity.finishLoad();
    }

    @Override
    public void onNext(Object o) {
        // The emitted object must be a list of Course; the cast is unchecked.
        onCourseListLoaded((List<Course>) o);
    }

    public void onCourseListLoaded(List<Course> courses) {
        // courses must be set first, because bindCourses reads the field instead of taking a
        // parameter.
        activity.courses = courses;
        activity.bindCourses();
    }
}
