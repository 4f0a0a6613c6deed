package com.nordemex.training.adapter;

import android.view.View;

/**
 * Unboxes the Integer position set as the tag at bind time and hands it to onSearchHistory.
 */
class HistoryQueryClickListener implements View.OnClickListener {

    final SearchHistoryAdapter adapter;

    HistoryQueryClickListener(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        adapter.callback.onSearchHistory(position);
    }
}
