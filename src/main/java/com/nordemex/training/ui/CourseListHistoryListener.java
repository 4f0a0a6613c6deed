/*
 * Click callback for the history course list; it opens CourseListActivity's detail screen for the
 * tapped course.
 */
package com.nordemex.training.ui;

import com.nordemex.training.adapter.CourseCallback;
import com.nordemex.training.vo.Course;

/**
 * Same behaviour as CourseListItemListener: opens detail by course id.
 */
class CourseListHistoryListener implements CourseCallback {
    final CourseListActivity activity;

    CourseListHistoryListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCourseClick(Course item) {
        // Only crseId is passed on; no other field of Course is read.
        activity.showCourseDetail(item.crseId);
    }
}
