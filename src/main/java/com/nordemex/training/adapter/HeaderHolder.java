/*
 * Caches a section header's title text and add button; ItemBoxAdapter fills the title and,
 * depending on its callback, wires the button to AddClickListener or hides it.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nordemex.training.R;

class HeaderHolder extends RecyclerView.ViewHolder {

    final ItemBoxAdapter adapter;
    final TextView titleView;
    final Button addButton;

    HeaderHolder(ItemBoxAdapter adapter, View rootView) {
        super(rootView);

        this.adapter = adapter;
        titleView = (TextView) rootView.findViewById(R.id.title_tv);
        addButton = (Button) rootView.findViewById(R.id.add_btn);
    }
}
