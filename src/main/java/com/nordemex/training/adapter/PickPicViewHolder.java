/*
 * Caches one picture cell's views: the picture, a checked marker, a progress bar and a sort-number
 * label. Fields are public and mutable, and PickPicAdapter.bindPicItem shows or hides the marker
 * and label together from PicItem.isChecked.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordemex.training.R;

public class PickPicViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public ImageView picView;
    public ImageView checkedView;
    public ProgressBar progressBar;
    public TextView sortView;
    public PickPicViewHolder(View view) {
        super(view);
        itemView = view;
        picView = (ImageView) view.findViewById(R.id.item_pick_pic_iv);
        checkedView = (ImageView) view.findViewById(R.id.item_pick_pic_checked_iv);
        progressBar = (ProgressBar) view.findViewById(R.id.item_pick_pic_gb);
        sortView = (TextView) view.findViewById(R.id.item_pick_pic_sort_tv);
    }
}
