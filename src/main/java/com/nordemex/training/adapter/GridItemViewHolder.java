package com.nordemex.training.adapter;

import android.support.v7.widget.ev;
import android.view.View;

class GridItemViewHolder extends ev {

    final PicAdapter adapter;
    final View itemView;

    /**
     * Makes the cell square at the adapter's imageSize, sized once when the holder is created
     * rather than on each bind.
     */
    GridItemViewHolder(PicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        itemView = view;
        itemView.getLayoutParams().width = adapter.imageSize;
        itemView.getLayoutParams().height = adapter.imageSize;
    }
}
