package com.nordemex.training.adapter;

import android.view.View;

/**
 * Attached to the whole last row (the footer); calls onClearHistory.
 */
class HistoryClearClickListener implements View.OnClickListener {

    final SearchHistoryAdapter adapter;

    HistoryClearClickListener(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onClearHistory();
    }
}
