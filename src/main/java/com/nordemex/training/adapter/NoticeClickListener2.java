package com.nordemex.training.adapter;

import android.view.View;

import com.nordemex.training.vo.Message2;

/**
 * Passes the Message2 stored in the tapped row's tag on to the callback; a null callback drops the
 * tap.
 */
class NoticeClickListener2 implements View.OnClickListener {

    final NoticeAdapter2 adapter;

    NoticeClickListener2(NoticeAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onNoticeClick((Message2) v.getTag());
        }
    }
}
