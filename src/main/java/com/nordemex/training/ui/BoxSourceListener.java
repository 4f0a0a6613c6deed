/*
 * Drives BoxFragment's resource section. It pages through fragment.mySources, opens
 * SourceDetailActivity for a tapped source, and forwards the add action to the fragment's
 * add-source button.
 */
package com.nordemex.training.ui;

import android.content.Intent;

import com.nordemex.training.adapter.BoxCallback;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.Source;

class BoxSourceListener implements BoxCallback<Source> {
    final BoxFragment fragment;

    BoxSourceListener(BoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddClick() {
        // performClick runs whatever click handler the button has, so the add cell and the button
        // behave the same.
        fragment.addSourceButton.performClick();
    }

    @Override
    public void onMoreClick(int position) {
        fragment.resourceAdapter.addItems(Utils.page(fragment.mySources, position));
        fragment.sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(Source source) {
        Intent intent = new Intent(fragment.activity, SourceDetailActivity.class);
        // The source is handed over through a static field rather than the Intent. It must be set
        // before startActivity, because SourceDetailActivity reads it in onCreate.
        SourceDetailActivity.sourceToShow = source;
        fragment.startActivity(intent);
    }

    @Override
    public boolean canAdd() {
        return true;
    }

    @Override
    public boolean hasMore(int position) {
        // Same rule as the course section: false while mySources is null, otherwise true while
        // position is below the list size.
        return fragment.mySources != null && position < fragment.mySources.size();
    }

    @Override
    public boolean hasFooter() {
        return true;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }
}
