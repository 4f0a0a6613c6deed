/*
 * Tap handler for notice rows, created on every bind by NoticeMessageAdapter.onBindItemViewHolder.
 */
package com.nordemex.training.adapter;

import android.view.View;

import com.nordemex.training.vo.NoticeMessage;

/**
 * Passes the NoticeMessage stored in the tapped row's tag on to the callback; a null callback drops the
 * tap.
 */
class NoticeMessageClickListener implements View.OnClickListener {

    final NoticeMessageAdapter adapter;

    NoticeMessageClickListener(NoticeMessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            // The tag comes from bindNoticeItem; a row tagged with anything else throws
            // ClassCastException here.
            adapter.callback.onNoticeClick((NoticeMessage) v.getTag());
        }
    }
}
