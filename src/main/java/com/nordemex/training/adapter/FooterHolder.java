/*
 * Caches the footer views of an ItemBoxAdapter section: a title line for load-more or end-of-list
 * text, and an empty-state layout. The section decides which one is visible.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nordemex.training.R;

class FooterHolder extends RecyclerView.ViewHolder {

    final ItemBoxAdapter adapter;
    final View rootView;
    final TextView titleView;
    final View emptyView;

    FooterHolder(ItemBoxAdapter adapter, View rootView) {
        super(rootView);

        this.adapter = adapter;
        this.rootView = rootView;
        titleView = (TextView) rootView.findViewById(R.id.title_tv);
        emptyView = rootView.findViewById(R.id.no_data_layout);
    }
}
