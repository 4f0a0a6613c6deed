package com.nordemex.training.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordemex.training.R;

/**
 * Closing row of the notice list; holds the end-of-list text and the no-data picture, each shown
 * or hidden by NoticeMessageAdapter.
 */
class NoticeFooterViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;
    final TextView msgView;
    final ImageView picView;

    final NoticeMessageAdapter adapter;

    NoticeFooterViewHolder(NoticeMessageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        rootView = view;
        msgView = (TextView) view.findViewById(R.id.msg_tv);
        picView = (ImageView) view.findViewById(R.id.pic_iv);
    }
}
