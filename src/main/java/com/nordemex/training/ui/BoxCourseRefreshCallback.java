/*
 * Handles a refresh of BoxFragment's courses. Like BoxCourseCallback, it rebuilds the favourites
 * from the collected courses and resets the section to the first page. It also calls
 * fragment.finishLoad when the stream completes.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.Course;

import java.util.ArrayList;
import java.util.List;

class BoxCourseRefreshCallback extends ErrorHandlingSubscriber {
    final BoxFragment fragment;

    BoxCourseRefreshCallback(BoxFragment fragment, Context context, boolean dismissOnComplete, boolean showToastOnError) {
        super(context, dismissOnComplete, showToastOnError);
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        // The base completion step runs first, and then the fragment's finishLoad is called.
        super.onCompleted();
        fragment.finishLoad();
    }

    @Override
    public void onNext(Object o) {
        onCoursesLoaded(((List<Course>) o));
    }

    public void onCoursesLoaded(List<Course> courses) {
        // The list is rebuilt rather than added to, so a refresh drops courses that are no longer
        // collected and paging starts again from the first page.
        fragment.favoriteCourses = new ArrayList<>();      //初始化
        for (Course c : courses) {
            if (c.isCollect) {
                fragment.favoriteCourses.add(c);
            }
        }
        fragment.favorAdapter.setItems(Utils.firstPage(fragment.favoriteCourses));
        fragment.sectionAdapter.notifyDataSetChanged();
    }
}
