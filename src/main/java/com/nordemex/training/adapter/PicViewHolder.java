/*
 * Holds a root view and its image view with id pic for a RecyclerView row that shows one picture.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nordemex.training.R;

public class PicViewHolder extends RecyclerView.ViewHolder {
    final View rootView;
    final ImageView picView;

    public PicViewHolder(View rootView) {
        super(rootView);

        this.rootView = rootView;
        picView = (ImageView) rootView.findViewById(R.id.pic);
    }
}
