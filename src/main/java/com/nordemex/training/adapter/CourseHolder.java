/*
 * Caches the views of one course card; MyCourseAdapter.bindCourse fills them and sets the tag and
 * click handler on rootView.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordemex.training.R;

public class CourseHolder extends RecyclerView.ViewHolder {

    final View rootView;
    final ImageView picView;
    final CheckBox statusCheck;
    final TextView statusText;
    final TextView subtitleText;
    final TextView contentText;
    /**
     * Only one of mustStudyText and optionStudyText is shown, chosen by the course's job type in
     * bindCourse.
     */
    final TextView mustStudyText;
    final TextView optionStudyText;
    final TextView rookieText;

    public CourseHolder(View rootView) {
        super(rootView);

        this.rootView = rootView;
        picView = (ImageView) rootView.findViewById(R.id.pic_iv);
        statusCheck = (CheckBox) rootView.findViewById(R.id.status_cb);
        statusText = (TextView) rootView.findViewById(R.id.status_tv);
        subtitleText = (TextView) rootView.findViewById(R.id.subtitle_tv);
        contentText = (TextView) rootView.findViewById(R.id.content_tv);
        mustStudyText = (TextView) rootView.findViewById(R.id.must_study_tv);
        optionStudyText = (TextView) rootView.findViewById(R.id.option_study_tv);
        rookieText = (TextView) rootView.findViewById(R.id.rookie_traning_tv);
    }
}
