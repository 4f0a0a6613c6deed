/*
 * Takes the course list loaded for BoxFragment, keeps only courses marked as collected, and shows
 * the first page of them in the favourites section.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.Course;

import java.util.ArrayList;
import java.util.List;

class BoxCourseCallback extends ErrorHandlingSubscriber {
    final BoxFragment fragment;

    BoxCourseCallback(BoxFragment fragment, Context context, boolean dismissOnComplete, boolean showToastOnError) {
        super(context, dismissOnComplete, showToastOnError);
        this.fragment = fragment;
    }

    @Override
    public void onNext(Object o) {
        // The request must emit a List of Course; the cast is unchecked, and a list of another
        // element type fails later, when the loop reads an item as a Course.
        onCoursesLoaded(((List<Course>) o));
    }

    public void onCoursesLoaded(List<Course> courses) {
        // Each load builds a new list instead of adding to the old one, so courses no longer
        // collected drop out. BoxCourseListener pages through this same list.
        fragment.favoriteCourses = new ArrayList<Course>();
        for (Course c : courses) {
            if (c.isCollect) {
                fragment.favoriteCourses.add(c);
            }
        }
        fragment.favorAdapter.setItems(Utils.firstPage(fragment.favoriteCourses));
        fragment.sectionAdapter.notifyDataSetChanged();
    }
}
