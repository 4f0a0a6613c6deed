package com.nordemex.training.ui;

import android.support.v7.widget.fs;

class SearchQueryListener implements fs {
    final SearchActivity activity;

    SearchQueryListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public boolean a(String str) {
        // Passes the string to searchAndRecord; both methods return false.
        activity.searchAndRecord(str);
        return false;
    }

    @Override
    public boolean b(String newText) {
        return false;
    }
}
