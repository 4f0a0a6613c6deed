/*
 * Unboxes the tapped view's Integer tag as a position and hands it to the PicAdapter listener's
 * onItemClick.
 */
package com.nordemex.training.adapter;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {

    final PicAdapter adapter;

    GridItemClickListener(PicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick((Integer) v.getTag());
    }
}
