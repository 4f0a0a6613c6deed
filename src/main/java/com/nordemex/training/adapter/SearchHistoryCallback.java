/*
 * Receives history actions; positions index the list last passed to setItems.
 */
package com.nordemex.training.adapter;

public interface SearchHistoryCallback {
    void onDeleteHistory(int position);
    void onClearHistory();
    void onSearchHistory(int position);
}
