package com.nordemex.training.adapter;

import android.view.View;

class MoreClickListener implements View.OnClickListener {

    final ItemBoxAdapter adapter;

    MoreClickListener(ItemBoxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Passes the number of loaded items, where the next page starts, e.g. 5 with five items.
        adapter.callback.onMoreClick(adapter.getContentItemsTotal());
    }
}
