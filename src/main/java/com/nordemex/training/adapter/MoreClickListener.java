package com.nordemex.training.adapter;

import android.view.View;

class MoreClickListener implements View.OnClickListener {

    final ItemBoxAdapter adapter;

    MoreClickListener(ItemBoxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Passes the index of the last loaded item, e.g. 4 with five items.
        adapter.callback.onMoreClick(adapter.a()-1);
    }
}
