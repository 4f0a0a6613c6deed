/*
 * Row click handler that reads the course stored as the row's tag and passes it to the adapter's
 * CourseCallback.
 */
package com.nordemex.training.adapter;

import android.view.View;

import com.nordemex.training.vo.Course;

class CourseClickListener implements View.OnClickListener {

    final MyCourseAdapter adapter;

    CourseClickListener(MyCourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // bindCourse attaches this handler to every row, so the listener may be null and is
        // checked at click time.
        if (adapter.listener != null) {
            adapter.listener.onCourseClick((Course) view.getTag());
        }
    }
}
