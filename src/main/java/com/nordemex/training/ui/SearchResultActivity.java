/*
 * Shows courses and sources for a search query in one list with two sections, courses above
 * sources. The query comes from the intent and is lower-cased. startLoading requests the course
 * list and the source list, counting each as a pending load, and hands each reply to a subscriber
 * built from this activity.
 */
package com.nordemex.training.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nordemex.training.R;
import com.nordemex.training.adapter.ItemBoxAdapter;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;
import com.nordemex.training.vo.Course;
import com.nordemex.training.vo.Source;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

public class SearchResultActivity extends BaseActivity {
    private RecyclerView resultList;
    ItemBoxAdapter<Course> courseAdapter;
    ItemBoxAdapter<Source> sourceAdapter;
    SectionedRecyclerViewAdapter sectionAdapter;

    String query;

    @Override
    protected void startLoading() {
        super.startLoading();
        // With no query nothing is requested, and the list stays empty.
        if (query != null) {
            // Each request gets its own increment, so two loads are pending after this method.
            pendingLoads++;
            new ApiRequest<>(ApiClient.getApiEndpoint().getCourseList(),
                    new CourseSearchSubscriber(this, this, false));
            pendingLoads++;
            new ApiRequest<>(ApiClient.getApiEndpoint().getSource(),
                    new SourceSearchSubscriber(this, this, false));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        query = getIntent().getStringExtra("EXTRA_NAME_QUERY");
        if (query != null) {
            // Lower-casing uses the default locale.
            query = query.toLowerCase();
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.search_result_sr);

        resultList = (RecyclerView) findViewById(R.id.search_result_rv);
        resultList.setHasFixedSize(true);
        resultList.setLayoutManager(new LinearLayoutManager(this));

        courseAdapter = new ItemBoxAdapter<>(this, new CourseResultCallback(this));
        sourceAdapter = new ItemBoxAdapter<>(this, new SourceResultCallback(this));
        sectionAdapter = new SectionedRecyclerViewAdapter();
        // Sections show in the order added, so courses come before sources.
        sectionAdapter.addSection(courseAdapter);
        sectionAdapter.addSection(sourceAdapter);

        resultList.setAdapter(sectionAdapter);
    }
}
