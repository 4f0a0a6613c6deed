/*
 * Click handler for a section header's add button; it forwards the tap to the owning
 * ItemBoxAdapter's callback.
 */
package com.nordemex.training.adapter;

import android.view.View;

class AddClickListener implements View.OnClickListener {

    final ItemBoxAdapter adapter;

    AddClickListener(ItemBoxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.onAddClick();
    }
}
