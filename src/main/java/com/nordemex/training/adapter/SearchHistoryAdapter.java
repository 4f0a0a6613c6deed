/*
 * Feeds one section of a sectioned RecyclerView with query strings. setItems copies the list, and
 * the item count treats a never-set list as zero. Each item row tags its query and delete views
 * with the row position; the click listeners read that tag to call onSearchHistory or
 * onDeleteHistory, and a footer tap calls onClearHistory. Listeners are attached only when a
 * callback was given.
 */
package com.nordemex.training.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordemex.training.R;

import java.util.ArrayList;
import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

/**
 * Past queries placed between an opening row and a clear-all row; both of those rows hide while
 * there are no entries.
 */
public class SearchHistoryAdapter extends StatelessSection {

    SearchHistoryCallback callback;
    private List<String> items;

    public SearchHistoryAdapter(Context context, SearchHistoryCallback callback) {
        super(new SectionParameters.Builder(R.layout.item_search_history)
                .headerResourceId(R.layout.item_search_history_header)
                .footerResourceId(R.layout.item_search_history_footer)
                .build()
        );
        this.callback = callback;
    }

    @Override
    public int getContentItemsTotal() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new HistoryItemViewHolder(this, view);
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new HistoryFooterViewHolder(this, view);
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        final HistoryFooterViewHolder vh = (HistoryFooterViewHolder) holder;
        // Visibility is set in both branches, since the same holder may be rebound after the list
        // switches between empty and non-empty.
        if (getContentItemsTotal() == 0) {
            vh.rootView.setVisibility(View.GONE);
        } else {
            vh.rootView.setVisibility(View.VISIBLE);
        }
        // A fresh listener is set on every bind; with no callback the footer gets none and taps on
        // it do nothing.
        if (callback != null) {
            vh.rootView.setOnClickListener(new HistoryClearClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HistoryHeaderViewHolder(this, view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        final HistoryHeaderViewHolder vh = (HistoryHeaderViewHolder) holder;
        if (getContentItemsTotal() == 0) {
            vh.rootView.setVisibility(View.GONE);
        } else {
            vh.rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HistoryItemViewHolder vh = (HistoryItemViewHolder) holder;
        String query = items.get(position);
        vh.queryView.setText(query);
        // The tag is the same index used for items.get, so the callback receives an index into the
        // list last passed to setItems.
        vh.queryView.setTag(position);
        vh.deleteView.setTag(position);
        if (callback != null) {
            vh.queryView.setOnClickListener(new HistoryQueryClickListener(this));
            vh.deleteView.setOnClickListener(new HistoryDeleteClickListener(this));
        }
    }

    public void setItems(List<String> items) {
        // Copying keeps later edits to the caller's list out of this section until setItems runs
        // again.
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }
}
