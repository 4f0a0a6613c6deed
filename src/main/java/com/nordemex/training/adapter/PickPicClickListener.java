/*
 * Passes the PicItem that bindPicItem stored as the cell's tag to the adapter's listener; it is
 * attached only when that listener is non-null.
 */
package com.nordemex.training.adapter;

import android.view.View;

import com.nordemex.training.vo.PicItem;

class PickPicClickListener implements View.OnClickListener {

    final PickPicAdapter adapter;

    PickPicClickListener(PickPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPicClick((PicItem) v.getTag());
    }
}
