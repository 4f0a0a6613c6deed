package com.nordemex.training.adapter;

import com.nordemex.training.vo.NoticeMessage;

/**
 * Receives the NoticeMessage stored in the tapped row's tag.
 */
public interface NoticeClickCallback {
    void onNoticeClick(NoticeMessage data);
}
