/*
 * Builds the quiz list's tabbed pager. Each page is a vertical RecyclerView backed by one of the
 * activity's two section adapters. Tab count and titles both come from tabTitles, and pages are
 * added to and removed from the container directly.
 */
package com.nordemex.training.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

class QuizListPagerAdapter extends PagerAdapter {
    final QuizListActivity activity;

    QuizListPagerAdapter(QuizListActivity quizListActivity) {
        this.activity = quizListActivity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new RecyclerView is created each time a page is instantiated, and destroyItem removes
        // it again.
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Position 0 shows the current quizzes, and every other position shows the history
        // adapter. With three titles, pages 1 and 2 would both show history.
        recyclerView.setAdapter(position == 0 ? activity.currentSectionAdapter : activity.historySectionAdapter);
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles holds string resource ids, which are resolved here.
        return activity.getString(activity.tabTitles[position]);
    }
}
