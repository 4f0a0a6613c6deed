package com.nordemex.training.adapter;

import android.view.View;

/**
 * Unboxes the Integer position set as the tag at bind time and hands it to onDeleteHistory.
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
