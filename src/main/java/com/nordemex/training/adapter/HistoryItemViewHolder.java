/*
 * Caches a history row's query text view and delete view; SearchHistoryAdapter tags both with the
 * row position and, when it has a callback, attaches the query and delete click listeners to them.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nordemex.training.R;

class HistoryItemViewHolder extends RecyclerView.ViewHolder {

    final SearchHistoryAdapter adapter;
    final TextView queryView;
    final View deleteView;

    HistoryItemViewHolder(SearchHistoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        queryView = (TextView) view.findViewById(R.id.query);
        deleteView = view.findViewById(R.id.del);
    }
}
