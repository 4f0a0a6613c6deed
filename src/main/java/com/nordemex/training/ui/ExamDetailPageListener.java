package com.nordemex.training.ui;

import android.support.v4.view.ViewPager;

/**
 * On each page change, sets the title from questionAdapter for that page and updates the question
 * numbers.
 */
class ExamDetailPageListener implements ViewPager.OnPageChangeListener {
    final ExamDetailActivity activity;

    ExamDetailPageListener(ExamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        activity.setTitle(activity.questionAdapter.getPageTitle(i));
        activity.updateQuestionNumbers();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
