package com.nordemex.training.adapter;

import com.nordemex.training.vo.Message2;

/**
 * Receives the Message2 stored in the tapped row's tag.
 */
public interface NoticeClickCallback {
    void onNoticeClick(Message2 data);
}
