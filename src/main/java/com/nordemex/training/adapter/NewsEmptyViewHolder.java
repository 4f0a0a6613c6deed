/*
 * Wraps the news section's footer and caches its picture view, whose visibility NewsAdapter sets
 * on each footer bind to show the no-data state.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nordemex.training.R;

class NewsEmptyViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;
    final ImageView picView;

    final NewsAdapter adapter;

    NewsEmptyViewHolder(NewsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        rootView = view;
        picView = (ImageView) view.findViewById(R.id.pic_iv);
    }
}
