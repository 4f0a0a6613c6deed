/*
 * Lets the search view's close button clear a typed query first and leave the screen only when the
 * query is already empty.
 */
package com.nordemex.training.ui;

import android.support.v7.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {
    final SearchActivity activity;

    SearchCloseListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public boolean onClose() {
        if (activity.searchView.getQuery().length() > 0) {
            activity.searchView.setQuery("", false);
        } else {
            activity.onBackPressed();
        }
        // Returning false lets the SearchView's default close behaviour run as well.
        return false;
    }
}
