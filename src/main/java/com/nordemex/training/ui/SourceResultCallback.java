/*
 * Handles taps on source rows in the search results and opens the detail screen for the tapped
 * source. Every flag method returns false, and the add and more callbacks do nothing.
 */
package com.nordemex.training.ui;

import android.content.Intent;

import com.nordemex.training.adapter.BoxCallback;
import com.nordemex.training.vo.Source;

class SourceResultCallback implements BoxCallback<Source> {
    final SearchResultActivity activity;

    SourceResultCallback(SearchResultActivity searchResultActivity) {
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
     * As in the source list, the tapped source is handed over through SourceDetailActivity's
     * static sourceToShow field before the launch.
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
