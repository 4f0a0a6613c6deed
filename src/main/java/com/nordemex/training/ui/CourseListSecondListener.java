package com.nordemex.training.ui;

import com.nordemex.training.adapter.CourseCallback;
import com.nordemex.training.vo.Course;

/**
 * Same behaviour as CourseListItemListener: opens detail by course id.
 */
class CourseListSecondListener implements CourseCallback {
    final CourseListActivity activity;

    CourseListSecondListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCourseClick(Course item) {
        activity.showCourseDetail(item.crseId);
    }
}
