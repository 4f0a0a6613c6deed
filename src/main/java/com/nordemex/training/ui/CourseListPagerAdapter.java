/*
 * Builds the pages for CourseListActivity's tabs, one per entry in tabTitles, each a full-size
 * RecyclerView showing a vertical list. Page 0 shows currentSectionAdapter and every other page
 * shows historySectionAdapter. The adapters live in the activity, so their data outlasts pages
 * being destroyed and rebuilt.
 */
package com.nordemex.training.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

class CourseListPagerAdapter extends PagerAdapter {
    final CourseListActivity activity;

    CourseListPagerAdapter(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView view = new RecyclerView(activity);
        ViewGroup.LayoutParams params =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.setHasFixedSize(true);
        view.setLayoutManager(new LinearLayoutManager(activity));
        // With two tab titles, position 0 gets the current list and position 1 the history list; a
        // third tab would also show history.
        view.setAdapter(position == 0 ? activity.currentSectionAdapter : activity.historySectionAdapter);
        container.addView(view);
        // The view itself is returned as the page key. That is why isViewFromObject compares by
        // identity and destroyItem casts the key back to a View.
        return view;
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
        // tabTitles holds string resource ids, which are turned into title text here.
        return activity.getString(activity.tabTitles[position]);
    }
}
