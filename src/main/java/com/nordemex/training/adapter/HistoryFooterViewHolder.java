package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Wraps the clear-all row (the footer); hidden while there are no entries.
 */
class HistoryFooterViewHolder extends RecyclerView.ViewHolder {

    final View rootView;

    final SearchHistoryAdapter adapter;

    HistoryFooterViewHolder(SearchHistoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        rootView = view;
    }
}
