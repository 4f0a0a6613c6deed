/*
 * Row click handler that hands the item stored in the row's tag to the owning section's callback.
 */
package com.nordemex.training.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final ItemBoxAdapter adapter;

    ItemClickListener(ItemBoxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.onItemClick(view.getTag());
    }
}
