/*
 * Forwards a course tap in CourseListActivity to showCourseDetail, passing only the course's
 * crseId.
 */
package com.nordemex.training.ui;

import com.nordemex.training.adapter.CourseCallback;
import com.nordemex.training.vo.Course;

class CourseListItemListener implements CourseCallback {
    final CourseListActivity activity;

    CourseListItemListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCourseClick(Course item) {
        activity.showCourseDetail(item.crseId);
    }
}
