/*
 * Shows a search box above a list of past queries. The history is loaded from UserPrefs in
 * onResume and saved back in onPause. searchAndRecord moves a query to the front of the history
 * without duplicates and opens SearchResultActivity with it. Opening the results pauses this
 * activity, so the new history is saved, and it is reloaded into the list on return.
 */
package com.nordemex.training.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import com.nordemex.training.R;
import com.nordemex.training.adapter.SearchHistoryAdapter;
import com.nordemex.training.util.UserPrefs;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    SearchView searchView;
    private RecyclerView historyList;
    SearchHistoryAdapter historyAdapter;
    SectionedRecyclerViewAdapter sectionAdapter;

    List<String> searchHistory;

    /**
     * With history [b, a, c] and query a, the new history is [a, b, c]. The list has no size cap,
     * and the shown list is not refreshed until the next onResume.
     */
    void searchAndRecord(String query) {
        List<String> newHistory = new ArrayList<>();
        newHistory.add(query);
        // Comparison is exact, so differently cased queries are kept as separate entries.
        for (String item : searchHistory) {
            if (!item.equals(query)) {
                newHistory.add(item);
            }
        }
        searchHistory = newHistory;
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("EXTRA_NAME_QUERY", query);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        searchView = (SearchView) findViewById(R.id.search_sv);
        searchView.setOnCloseListener(new SearchCloseListener(this));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        // Opens the search view expanded instead of as an icon.
        searchView.setIconified(false);

        historyList = (RecyclerView) findViewById(R.id.search_history_rv);
        historyList.setHasFixedSize(true);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchHistoryAdapter(this, new SearchHistoryCallback(this));
        sectionAdapter = new SectionedRecyclerViewAdapter();
        sectionAdapter.addSection(historyAdapter);
        historyList.setAdapter(sectionAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves on every pause, including when a search opens the results screen.
        UserPrefs.saveSearchHistory(this, searchHistory);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up whatever onPause last saved.
        searchHistory = UserPrefs.getSearchHistory(this);
        historyAdapter.setItems(searchHistory);
        sectionAdapter.notifyDataSetChanged();
    }
}
