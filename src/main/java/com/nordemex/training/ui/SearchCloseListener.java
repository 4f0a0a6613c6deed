package com.nordemex.training.ui;

import android.support.v7.widget.fr;

class SearchCloseListener implements fr {
    final SearchActivity activity;

    SearchCloseListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public boolean a() {
        // A non-empty query is cleared. Closing again with an empty query goes back.
        if (activity.searchView.e().length() > 0) {
            activity.searchView.setQuery("", false);
        } else {
            activity.onBackPressed();
        }
        return false;
    }
}
