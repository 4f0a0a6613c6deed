/*
 * Holds one grid cell's root view and, on creation, sets its layout width and height both to the
 * adapter's imageSize, so every cell is a square of that size.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class GridItemViewHolder extends RecyclerView.ViewHolder {

    final PicAdapter adapter;
    final View rootView;

    GridItemViewHolder(PicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        rootView = view;
        rootView.getLayoutParams().width = adapter.imageSize;
        rootView.getLayoutParams().height = adapter.imageSize;
    }
}
