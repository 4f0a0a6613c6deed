/*
 * Counts the unread notices in a loaded list and shows that count on the first of the main
 * activity's unread badges. The badge is hidden when the count is zero.
 */
package com.nordemex.training.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.NoticeNews;

import java.util.List;

class MainUnreadSubscriber extends ErrorHandlingSubscriber<List<NoticeNews>> {
    final MainActivity activity;

    MainUnreadSubscriber(MainActivity activity, Context context, boolean showProgress, boolean showError) {
        super(context, showProgress, showError);
        this.activity=activity;
    }

    @Override public void onNext(List<NoticeNews> result) {
        updateUnreadBadge(result);
    }

    public void updateUnreadBadge(List<NoticeNews> result){
        int unreadNum = 0;
        for (NoticeNews g : result) {
            if (!g.isRead) {
                unreadNum++;
            }
        }
        TextView unreadBadge = activity.unreadBadges.get(0);
        if (unreadNum > 0) {
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setText(String.valueOf(unreadNum));
        } else {
            // GONE rather than INVISIBLE, so a hidden badge takes no space. Three unread notices
            // would instead show the text 3.
            unreadBadge.setVisibility(View.GONE);
        }
    }
}
