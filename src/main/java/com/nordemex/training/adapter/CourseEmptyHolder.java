/*
 * Keeps a reference to its adapter and caches the empty row's picture view, looking it up once
 * when the holder is built.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.nordemex.training.R;

/**
 * Holds the no-data row of MyCourseAdapter; the adapter toggles only its picture.
 */
class CourseEmptyHolder extends RecyclerView.ViewHolder {

    final MyCourseAdapter adapter;
    private final View rootView;
    final ImageView picView;

    CourseEmptyHolder(MyCourseAdapter adapter, View rootView) {
        super(rootView);

        this.adapter = adapter;
        this.rootView = rootView;
        // The cast expects pic_iv to be an ImageView in the row layout; if the id is absent,
        // picView is null.
        picView = (ImageView) rootView.findViewById(R.id.pic_iv);
    }
}
