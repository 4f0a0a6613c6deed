/*
 * Stand-in for Section of the SectionedRecyclerViewAdapter library
 * (io.github.luizgrp.sectionedrecyclerviewadapter, 1.1.x), which no package registry serves.
 * Own code, written from the app's callers: a header row (optional), the content rows, and a
 * footer row (optional), in that order.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Section {

    final SectionParameters parameters;

    public Section(SectionParameters sectionParameters) {
        this.parameters = sectionParameters;
    }

    final boolean hasHeader() {
        return parameters.headerResourceId != null;
    }

    final boolean hasFooter() {
        return parameters.footerResourceId != null;
    }

    /**
     * Rows this section takes in the adapter: content plus header and footer.
     */
    final int getSectionItemsTotal() {
        // Content rows always count in full here, since this stub has no loading, failed or empty
        // state; the library counts one row for those states.
        return getContentItemsTotal() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /**
     * position counts content rows only, from 0.
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // This stub throws, whereas the library returns an empty view holder by default.
        throw new UnsupportedOperationException("getHeaderViewHolder is needed when a header is set");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        throw new UnsupportedOperationException("getFooterViewHolder is needed when a footer is set");
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }
}
