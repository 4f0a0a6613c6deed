/*
 * Caches one source cell's views: a file view, a progress bar and an image view.
 * SourceDetailAdapter shows the progress bar and image view for image sources and only the file
 * view otherwise.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nordemex.training.R;

public class SourceDetailViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public View fileView;
    public ProgressBar progressBar;
    public ImageView imageView;
    public SourceDetailViewHolder(View view) {
        super(view);
        itemView = view;
        fileView = itemView.findViewById(R.id.source_detail_file);
        progressBar = (ProgressBar) view.findViewById(R.id.source_detail_pb);
        imageView = (ImageView) view.findViewById(R.id.source_detail_img);
    }
}
