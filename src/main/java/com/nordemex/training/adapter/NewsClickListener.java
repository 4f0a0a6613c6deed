/*
 * Reads the NoticeNews that bindNewsItem stored as the row's tag and passes it to the adapter's
 * callback, doing nothing when that callback is null.
 */
package com.nordemex.training.adapter;

import android.view.View;

import com.nordemex.training.vo.NoticeNews;

class NewsClickListener implements View.OnClickListener {

    final NewsAdapter adapter;

    NewsClickListener(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.callback != null) {
            adapter.callback.onNewsClick((NoticeNews) v.getTag());
        }
    }
}
