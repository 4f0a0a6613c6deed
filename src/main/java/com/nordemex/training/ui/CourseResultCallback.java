/*
 * Handles clicks on course rows in the search results and opens the detail screen for the tapped
 * course. Every flag method returns false, and the add and more callbacks do nothing.
 */
package com.nordemex.training.ui;

import android.content.Intent;

import com.nordemex.training.adapter.BoxCallback;
import com.nordemex.training.vo.Course;

class CourseResultCallback implements BoxCallback<Course> {
    final SearchResultActivity activity;

    CourseResultCallback(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public boolean hasFooter() {
        return false;
    }

    @Override
    public boolean hasMore(int position) {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean canAdd() {
        return false;
    }

    @Override
    public void onAddClick() {
    }

    /**
     * Passes only the course's crseId, under the extra key that CourseDetailActivity reads, rather
     * than the whole course object.
     */
    @Override
    public void onItemClick(Course course) {
        Intent intent = new Intent(activity, CourseDetailActivity.class);
        intent.putExtra("EXTRA_NAME_COURSE_ID", course.crseId);
        activity.startActivity(intent);
    }

    @Override
    public void onMoreClick(int adapterPosition) {
    }
}
