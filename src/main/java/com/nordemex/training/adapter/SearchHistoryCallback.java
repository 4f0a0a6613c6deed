package com.nordemex.training.adapter;

/**
 * Positions index the list last passed to setItems, as of bind time.
 */
public interface SearchHistoryCallback {
    void onSearchHistory(int position);
    void onClearHistory();
    void onDeleteHistory(int position);
}
