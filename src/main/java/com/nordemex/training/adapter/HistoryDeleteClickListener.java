package com.nordemex.training.adapter;

import android.view.View;

/**
 * Hands the row position stored in the tag to onDeleteHistory.
 */
class HistoryDeleteClickListener implements View.OnClickListener {

    final SearchHistoryAdapter adapter;

    HistoryDeleteClickListener(SearchHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        adapter.callback.onDeleteHistory(position);
    }
}
