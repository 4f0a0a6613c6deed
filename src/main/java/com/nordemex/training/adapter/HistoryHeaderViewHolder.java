package com.nordemex.training.adapter;

import android.support.v7.widget.ev;
import android.view.View;

/**
 * Wraps the clear-all row; hidden while there are no entries.
 */
class HistoryHeaderViewHolder extends ev {

    final View rootView;

    final SearchHistoryAdapter adapter;

    HistoryHeaderViewHolder(SearchHistoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        rootView = view;
    }
}
