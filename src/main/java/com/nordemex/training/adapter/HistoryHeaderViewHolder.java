package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Wraps the opening row (the header); hidden while the list has no entries.
 */
class HistoryHeaderViewHolder extends RecyclerView.ViewHolder {

    final View rootView;

    final SearchHistoryAdapter adapter;

    HistoryHeaderViewHolder(SearchHistoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        rootView = view;
    }
}
