/*
 * Caches the views of one ItemBoxAdapter box row, whose layout serves both sources and courses: a
 * file-type badge or picture area at the top, subtitle and content text, and course-only status
 * and study labels. ItemBoxAdapter shows or hides each area per item type on every bind.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordemex.training.R;

class SourceHolder extends RecyclerView.ViewHolder {

    final ItemBoxAdapter adapter;
    final View rootView;
    /**
     * Badge shown for sources without a picture URL; its background colour and icon set apart
     * pictures from other files.
     */
    final View fileTypeLayout;
    final ImageView fileTypeIcon;
    final TextView fileTypeName;
    private final TextView fileTypeSub;
    final ImageView picView;
    /**
     * Made visible for courses only.
     */
    final View picNoteLayout;
    final TextView subtitleView;
    final TextView contentView;
    final View picLayout;
    /**
     * Course completion state, with statusText filled from the study status format.
     */
    final CheckBox statusCheck;
    final TextView statusText;
    final TextView mustStudyView;
    final TextView optionStudyView;
    final TextView rookieView;

    SourceHolder(ItemBoxAdapter adapter, View rootView) {
        super(rootView);

        this.adapter = adapter;
        this.rootView = rootView;

        fileTypeLayout = rootView.findViewById(R.id.file_type_layout);
        fileTypeIcon = (ImageView) rootView.findViewById(R.id.file_type_img_iv);
        fileTypeName = (TextView) rootView.findViewById(R.id.file_type_name_tv);
        fileTypeSub = (TextView) rootView.findViewById(R.id.file_type_sub_tv);

        picView = (ImageView) rootView.findViewById(R.id.pic_iv);
        picNoteLayout = rootView.findViewById(R.id.pic_note_layout);
        subtitleView = (TextView) rootView.findViewById(R.id.subtitle_tv);
        contentView = (TextView) rootView.findViewById(R.id.content_tv);
        picLayout = rootView.findViewById(R.id.pic_layout);
        statusCheck = (CheckBox) rootView.findViewById(R.id.status_cb);
        statusText = (TextView) rootView.findViewById(R.id.status_tv);
        mustStudyView = (TextView) rootView.findViewById(R.id.must_study_tv);
        optionStudyView = (TextView) rootView.findViewById(R.id.option_study_tv);
        rookieView = (TextView) rootView.findViewById(R.id.rookie_traning_tv);
    }
}
