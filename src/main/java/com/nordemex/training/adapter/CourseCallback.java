/*
 * Receives the course a user tapped in a MyCourseAdapter row.
 */
package com.nordemex.training.adapter;

import com.nordemex.training.vo.Course;

public interface CourseCallback {
    void onCourseClick(Course course);
}
