/*
 * Swipe-to-refresh handler for a BaseMainFragment. Every pull calls startLoad with no network
 * check, unlike the activity-level SwipeRefreshListener.
 */
package com.nordemex.training.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseMainFragment fragment;

    FragmentRefreshListener(BaseMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.startLoad();
    }
}
