/*
 * Loads courses for the search-result screen and keeps only those whose title contains the
 * activity's query. It puts the matches into the course section and ends the screen's loading
 * state when the stream completes.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.Course;

import java.util.ArrayList;
import java.util.List;

class CourseSearchSubscriber extends ErrorHandlingSubscriber {
    final SearchResultActivity activity;

    CourseSearchSubscriber(SearchResultActivity searchResultActivity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = searchResultActivity;
    }

    /**
     * A title matches when its lower-cased text contains activity.query. For example, "Java
     * Basics" becomes "java basics", which matches the query "basic". An empty query matches every
     * course.
     */
    public void filterCourses(List<Course> courses) {
        List<Course> filtered = new ArrayList<>();
        for (Course course : courses) {
            if (course.crseTitle.toLowerCase().indexOf(activity.query) > -1) {
                filtered.add(course);
            }
        }

        // Refreshes the combined section adapter because the course adapter is one section inside
        // it.
        activity.courseAdapter.setItems(filtered);
        activity.sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Runs the base completion handling before the activity's finishLoad.
     */
    @Override
    public void onCompleted() {
        super.onCompleted();
        activity.finishLoad();
    }

    @Override
    public void onNext(Object o) {
        filterCourses((List<Course>) o);
    }
}
