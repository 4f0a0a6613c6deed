/*
 * Waits for the first layout pass of the picture list so that its measured width is known, then
 * builds both picture grids from that width. Each item is a quarter of the list's width, and the
 * cover list's height is set to one item plus a density-scaled margin.
 */
package com.nordemex.training.ui;

import android.view.ViewTreeObserver;

import com.nordemex.training.adapter.PicAdapter;
import com.nordemex.training.util.Utils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

class AddSourceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AddSourceActivity activity;

    AddSourceLayoutListener(AddSourceActivity activity){
        this.activity = activity;
    }
    @Override
    public void onGlobalLayout() {
        int width = activity.picRecyclerView.getWidth();
        // This is integer division, so any remainder is dropped: a 1000-pixel list gives 250-pixel
        // items, and a 1003-pixel list gives the same.
        int itemWidth = width/4;
        // The listener removes itself before building anything, so this setup runs once rather
        // than on every later layout pass.
        activity.picRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.picAdapter = new PicAdapter(activity, itemWidth, activity.picSelectListener);
        activity.picSectionAdapter = new SectionedRecyclerViewAdapter();
        activity.picSectionAdapter.addSection(activity.picAdapter);
        activity.picRecyclerView.setAdapter(activity.picSectionAdapter);

        activity.coverRecyclerView.getLayoutParams().height = itemWidth+Utils.scaleByDensity(10);

        activity.coverAdapter = new PicAdapter(activity, itemWidth, activity.coverSelectListener);
        activity.coverSectionAdapter = new SectionedRecyclerViewAdapter();
        activity.coverSectionAdapter.addSection(activity.coverAdapter);
        activity.coverRecyclerView.setAdapter(activity.coverSectionAdapter);
    }
}
