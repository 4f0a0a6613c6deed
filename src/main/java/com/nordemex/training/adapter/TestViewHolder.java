/*
 * Caches one test row's views: subtitle (chapter type description), title, completion checkbox,
 * status line and note line. Fields are package-private, and TestAdapter.bindTestItem fills every
 * one of them and also sets the row's tag and click listener.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nordemex.training.R;

public class TestViewHolder extends RecyclerView.ViewHolder {

    final View itemView;
    final TextView subtitleView;
    final TextView contentView;
    final CheckBox statusBox;
    final TextView statusView;
    final TextView noteView;

    public TestViewHolder(View view) {
        super(view);
        itemView = view;
        subtitleView = (TextView) view.findViewById(R.id.subtitle_tv);
        contentView = (TextView) view.findViewById(R.id.content_tv);
        statusBox = (CheckBox) view.findViewById(R.id.status_cb);
        statusView = (TextView) view.findViewById(R.id.status_tv);
        noteView = (TextView) view.findViewById(R.id.note_tv);
    }
}
