package com.nordemex.training.adapter;

import android.support.v7.widget.ev;
import android.view.View;

/**
 * Wraps the closing row; hidden while the list has no entries.
 */
class HistoryFooterViewHolder extends ev {

    final View rootView;

    final SearchHistoryAdapter adapter;

    HistoryFooterViewHolder(SearchHistoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        rootView = view;
    }
}
