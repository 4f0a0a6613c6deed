package com.nordemex.training.adapter;

import android.content.Context;
import android.support.v7.widget.ev;
import android.view.View;

import com.nordemex.training.R;

import java.util.ArrayList;
import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.d;
import io.github.luizgrp.sectionedrecyclerviewadapter.h;

/**
 * Past queries placed between a clear-all row and a closing row; both of those rows hide while
 * there are no entries.
 */
public class SearchHistoryAdapter extends h {

    SearchHistoryCallback callback;
    private List<String> items;

    public SearchHistoryAdapter(Context context, SearchHistoryCallback callback) {
        super(new d(R.layout.item_search_history)
                .a(R.layout.item_search_history_header)
                .b(R.layout.item_search_history_footer)
                .a()
        );
        this.callback = callback;
    }

    @Override
    public int a() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ev a(View view) {
        return new HistoryItemViewHolder(this, view);
    }

    @Override
    public ev b(View view) {
        return new HistoryHeaderViewHolder(this, view);
    }

    @Override
    public void a(ev holder) {
        final HistoryHeaderViewHolder vh = (HistoryHeaderViewHolder) holder;
        // Also hidden before setItems, since the count is then zero.
        if (a() == 0) {
            vh.rootView.setVisibility(View.GONE);
        } else {
            vh.rootView.setVisibility(View.VISIBLE);
        }
        // The whole row takes the tap that clears the history.
        if (callback != null) {
            vh.rootView.setOnClickListener(new HistoryClearClickListener(this));
        }
    }

    @Override
    public ev c(View view) {
        return new HistoryFooterViewHolder(this, view);
    }

    @Override
    public void b(ev holder) {
        final HistoryFooterViewHolder vh = (HistoryFooterViewHolder) holder;
        if (a() == 0) {
            vh.rootView.setVisibility(View.GONE);
        } else {
            vh.rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(ev holder, int position) {
        final HistoryItemViewHolder vh = (HistoryItemViewHolder) holder;
        String query = items.get(position);
        vh.queryView.setText(query);
        // Tags hold the position at bind time, which the tap listeners unbox. With no callback no
        // listener is attached, so those listeners do not check for null.
        vh.queryView.setTag(position);
        vh.deleteView.setTag(position);
        if (callback != null) {
            vh.queryView.setOnClickListener(new HistoryDeleteClickListener(this));
            vh.deleteView.setOnClickListener(new HistoryQueryClickListener(this));
        }
    }

    /**
     * Copies into a new list so the caller's later edits are not seen; a null argument throws.
     */
    public void setItems(List<String> items) {
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }
}
