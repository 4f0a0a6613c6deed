/*
 * Swipe-to-refresh handler for an activity that reloads only when checkNetwork reports a
 * connection. A pull while offline starts no load.
 */
package com.nordemex.training.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseActivity activity;

    SwipeRefreshListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if(activity.checkNetwork()) {
            activity.startLoading();
        }
    }
}
