/*
 * Starts a recorded search when the user submits the query. Typing alone does nothing.
 */
package com.nordemex.training.ui;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final SearchActivity activity;

    SearchQueryListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    /**
     * Returning false lets the SearchView also perform its default submit action.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.searchAndRecord(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
