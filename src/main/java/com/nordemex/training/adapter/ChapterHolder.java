/*
 * Caches the views of one chapter timeline row so ChapterAdapter can fill them on each bind
 * without looking them up again.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordemex.training.R;

public class ChapterHolder extends RecyclerView.ViewHolder {

    /**
     * Carries the chapter tag read by the click handler.
     */
    public View rootView;

    /**
     * Checked when the chapter is complete; lineView below is the connector to the next row.
     */
    public CheckBox statusCheck;
    public View lineView;
    public TextView chapterText;
    public ImageView iconView;
    public TextView typeText;
    public TextView periodText;
    public TextView titleText;

    public ChapterHolder(View rootView) {
        super(rootView);

        this.rootView = rootView;
        statusCheck = (CheckBox) rootView.findViewById(R.id.status_cb);
        lineView = rootView.findViewById(R.id.line_view);
        chapterText = (TextView) rootView.findViewById(R.id.chapter_tv);
        iconView = (ImageView) rootView.findViewById(R.id.icon_iv);
        typeText = (TextView) rootView.findViewById(R.id.type_tv);
        periodText = (TextView) rootView.findViewById(R.id.period_tv);
        titleText = (TextView) rootView.findViewById(R.id.title_tv);
    }
}
