/*
 * On each page change in ExamDetailActivity's question pager, sets the screen title to that page's
 * title and refreshes the question numbers. Scroll callbacks are ignored.
 */
package com.nordemex.training.ui;

import android.support.v4.view.ViewPager;

class ExamDetailPageListener implements ViewPager.OnPageChangeListener {
    final ExamDetailActivity activity;

    ExamDetailPageListener(ExamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.setTitle(activity.questionAdapter.getPageTitle(position));
        // This runs after the title update and only on selection, not while the pager is still
        // scrolling.
        activity.updateQuestionNumbers();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
