/*
 * Applies the search screen's history actions to the activity's list: clearing it, deleting one
 * entry, or running a past search again.
 */
package com.nordemex.training.ui;

class SearchHistoryCallback implements com.nordemex.training.adapter.SearchHistoryCallback {
    final SearchActivity activity;

    SearchHistoryCallback(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void onClearHistory() {
        // After each change the items are pushed to the history adapter, and the section adapter
        // that contains it is refreshed.
        activity.searchHistory.clear();
        activity.historyAdapter.setItems(activity.searchHistory);
        activity.sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteHistory(int position) {
        activity.searchHistory.remove(position);
        activity.historyAdapter.setItems(activity.searchHistory);
        activity.sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchHistory(int position) {
        // The entry is taken out of the list first and then handed to searchAndRecord. An
        // out-of-range position throws.
        String removed = activity.searchHistory.remove(position);
        activity.searchAndRecord(removed);
    }
}
