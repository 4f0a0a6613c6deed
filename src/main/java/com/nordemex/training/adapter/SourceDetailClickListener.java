/*
 * Unboxes the position bindSourceDetail stored as the cell's tag and passes it to the adapter
 * callback's onSourceClick.
 */
package com.nordemex.training.adapter;

import android.view.View;

class SourceDetailClickListener implements View.OnClickListener {

    final SourceDetailAdapter adapter;

    SourceDetailClickListener(SourceDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.callback.onSourceClick((Integer) v.getTag());
    }
}
