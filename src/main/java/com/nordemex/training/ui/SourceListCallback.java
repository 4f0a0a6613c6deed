/*
 * Handles taps in the source list and opens the detail screen for the tapped source. The flag
 * methods return false except isEmpty, which returns true. The add and more callbacks do nothing.
 */
package com.nordemex.training.ui;

import android.content.Intent;

import com.nordemex.training.adapter.BoxCallback;
import com.nordemex.training.vo.Source;

class SourceListCallback implements BoxCallback<Source> {
    final SourceListActivity activity;

    SourceListCallback(SourceListActivity sourceListActivity) {
        this.activity = sourceListActivity;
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
        return true;
    }

    @Override
    public boolean canAdd() {
        return false;
    }

    @Override
    public void onAddClick() {
    }

    /**
     * The source travels through a static field on SourceDetailActivity rather than the intent. It
     * must be set before startActivity so the new screen can read it.
     */
    @Override
    public void onItemClick(Source source) {
        Intent intent = new Intent(activity, SourceDetailActivity.class);
        SourceDetailActivity.sourceToShow = source;
        activity.startActivity(intent);
    }

    @Override
    public void onMoreClick(int adapterPosition) {
    }
}
