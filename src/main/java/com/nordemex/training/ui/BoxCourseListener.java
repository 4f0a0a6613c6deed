/*
 * Drives BoxFragment's favourite-course section. It reports whether more items exist, appends the
 * next page from fragment.favoriteCourses when "more" is tapped, and opens CourseDetailActivity
 * for a tapped course. This section offers no add action.
 */
package com.nordemex.training.ui;

import android.content.Intent;

import com.nordemex.training.adapter.BoxCallback;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.Course;

class BoxCourseListener implements BoxCallback<Course> {
    final BoxFragment fragment;

    BoxCourseListener(BoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddClick() {
    }

    @Override
    public void onMoreClick(int position) {      //更多
        // position tells Utils.page where to continue in the full favourites list. The result is
        // appended to the pages already shown, not put in their place.
        fragment.favorAdapter.addItems(Utils.page(fragment.favoriteCourses, position));
        fragment.sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(Course course) {    //item点击
        Intent i = new Intent(fragment.activity, CourseDetailActivity.class);
        // Only the course id goes in the Intent.
        i.putExtra("EXTRA_NAME_COURSE_ID", course.crseId);
        fragment.startActivity(i);
    }

    @Override
    public boolean canAdd() {
        return false;
    }

    @Override
    public boolean hasMore(int position) {
        // False until a load has set favoriteCourses. With 12 favourites, position 10 still has
        // more and position 12 does not.
        return fragment.favoriteCourses != null && position < fragment.favoriteCourses.size();
    }

    @Override
    public boolean hasFooter() {
        return true;           //脚部
    }

    @Override
    public boolean isEmpty() {
        return true;
    }
}
