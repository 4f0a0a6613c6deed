/*
 * Wraps the test section's footer and caches its picture view, which TestAdapter hides or shows on
 * each footer bind for the no-data state.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nordemex.training.R;

class TestEmptyViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;
    final ImageView picView;

    final TestAdapter adapter;

    TestEmptyViewHolder(TestAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        rootView = view;
        picView = (ImageView) view.findViewById(R.id.pic_iv);
    }
}
