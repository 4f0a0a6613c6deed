/*
 * Forwards a tap on the add cell to the PicAdapter listener's onAddClick, ignoring which view was
 * tapped.
 */
package com.nordemex.training.adapter;

import android.view.View;

class GridAddClickListener implements View.OnClickListener {

    final PicAdapter adapter;

    GridAddClickListener(PicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAddClick();
    }
}
