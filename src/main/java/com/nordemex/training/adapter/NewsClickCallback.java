/*
 * Receives the NoticeNews that NewsClickListener reads from the tapped row's tag.
 */
package com.nordemex.training.adapter;

import com.nordemex.training.vo.NoticeNews;

public interface NewsClickCallback {
    void onNewsClick(NoticeNews news);
}
