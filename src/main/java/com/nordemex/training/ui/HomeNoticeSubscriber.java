/*
 * Fills the home screen's group news section from a loaded notice list and sets its unread dot.
 * Rows are rebuilt from scratch for the first page of notices, and an empty list gets a
 * placeholder with a news picture. The dot shows when any notice in the full list is unread, not
 * only one on the first page.
 */
package com.nordemex.training.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nordemex.training.R;
import com.nordemex.training.adapter.NewsAdapter;
import com.nordemex.training.adapter.NewsViewHolder;
import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.NoticeNews;

import java.util.List;

class HomeNoticeSubscriber extends ErrorHandlingSubscriber<List<NoticeNews>> {
    final HomeFragment fragment;

    HomeNoticeSubscriber(HomeFragment fragment, Context context, boolean showProgress, boolean showError) {
        super(context, showProgress, showError);
        this.fragment=fragment;
    }

    @Override public void onNext(List<NoticeNews> result) {
        showNotices(result);
    }

    public void showNotices(List<NoticeNews> result){
        View view;
        fragment.groupNewsLayout.removeAllViews();
        for (NoticeNews g : Utils.firstPage(result)) {
            view = fragment.getLayoutInflater().inflate(R.layout.item_group_news, null);
            NewsViewHolder holder = new NewsViewHolder(view);
            NewsAdapter.bindNewsItem(fragment.getContext(), holder, g, fragment.activity);
            fragment.groupNewsLayout.addView(view);
        }

        // No filtering is done here, unlike the course and test sections, so the size of the raw
        // result decides the placeholder.
        if (result.size() == 0) {
            view = fragment.getLayoutInflater().inflate(R.layout.item_no_data, null);
            ImageView imageView = (ImageView)view.findViewById(R.id.pic_iv);
            imageView.setImageResource(R.mipmap.pic_news);
            fragment.groupNewsLayout.addView(view);
        }

        // The scan stops at the first unread notice. An empty list leaves the dot INVISIBLE, which
        // still keeps its space in the layout.
        boolean hasUnread = false;
        for (NoticeNews noticeNews : result) {
            if (!noticeNews.isRead) {
                hasUnread = true;
                break;
            }
        }

        fragment.allGroupNewsDot.setVisibility(hasUnread ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        fragment.finishLoad();
    }
}
