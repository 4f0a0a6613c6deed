/*
 * Fills the home screen's course section from a loaded course list. Old rows are cleared and
 * courses that have already ended are dropped. The first page of the rest is then inflated and
 * bound, one row per course, and an empty result gets a placeholder with a course picture.
 * Completion also tells the fragment that loading has finished.
 */
package com.nordemex.training.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nordemex.training.R;
import com.nordemex.training.adapter.CourseHolder;
import com.nordemex.training.adapter.MyCourseAdapter;
import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.Course;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class HomeCourseSubscriber extends ErrorHandlingSubscriber<List<Course>> {
    final HomeFragment fragment;

    HomeCourseSubscriber(HomeFragment fragment, Context context, boolean showProgress, boolean showError) {
        super(context, showProgress, showError);
        this.fragment=fragment;
    }

    @Override public void onNext(List<Course> result) {
        showCourses(result);
    }

    public void showCourses(List<Course> result){
        View view;
        // Clearing first keeps repeated loads from stacking duplicate rows.
        fragment.myCourseLayout.removeAllViews();

        List<Course> courses = new ArrayList<>();
        for (Course c : result) {
            // A null end time counts as open-ended. A course that ends exactly now is kept,
            // because compareTo returns 0.
            if (c.edTime==null || c.edTime.compareTo(new Date()) >= 0) {
                courses.add(c);
            }
        }
        for (Course c : Utils.firstPage(courses)) {
            view = fragment.getLayoutInflater().inflate(R.layout.item_my_course, null);
            CourseHolder holder = new CourseHolder(view);
            MyCourseAdapter.bindCourse(fragment.getContext(), holder, c, fragment.activity);
            fragment.myCourseLayout.addView(view);
        }

        // The test uses the filtered list, so a result in which every course has ended still shows
        // the placeholder.
        if (courses.size() == 0) {
            view = fragment.getLayoutInflater().inflate(R.layout.item_no_data, null);
            ImageView imageView = (ImageView)view.findViewById(R.id.pic_iv);
            imageView.setImageDrawable(fragment.getResources().getDrawable(R.mipmap.pic_course));
            fragment.myCourseLayout.addView(view);
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        fragment.finishLoad();
    }
}
