/*
 * Caches the views of one notice row: an icon area holding an image and a text label, plus title,
 * date and note text. Fields are package-private, so only code in this package reads or fills
 * them; the class itself does no binding and attaches no listeners.
 */
package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordemex.training.R;

public class NoticeViewHolder extends RecyclerView.ViewHolder {

    final View itemView;
    final View iconLayout;
    final ImageView iconView;
    final TextView iconTextView;
    final TextView titleView;
    final TextView dateView;
    final TextView noteView;

    public NoticeViewHolder(View view) {
        super(view);
        itemView = view;
        iconLayout = view.findViewById(R.id.notice_msg_icon_layout);
        iconView = (ImageView) view.findViewById(R.id.notice_msg_icon_iv);
        iconTextView = (TextView) view.findViewById(R.id.notice_msg_icon_tv);
        titleView = (TextView) view.findViewById(R.id.notice_msg_title_tv);
        dateView = (TextView) view.findViewById(R.id.notice_msg_date_tv);
        noteView = (TextView) view.findViewById(R.id.notice_msg_note_tv);
    }
}
