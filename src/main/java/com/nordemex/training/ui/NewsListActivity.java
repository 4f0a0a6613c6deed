/*
 * Lists all notice news in a RecyclerView through one NewsAdapter section inside a
 * SectionedRecyclerViewAdapter. startLoading sends the news-list request to NewsListSubscriber,
 * which receives this activity, and item clicks go to NewsItemClickListener.
 */
package com.nordemex.training.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.nordemex.training.R;
import com.nordemex.training.adapter.NewsAdapter;
import com.nordemex.training.network.ApiClient;
import com.nordemex.training.network.ApiRequest;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

public class NewsListActivity extends BaseActivity {
    NewsAdapter newsAdapter;
    SectionedRecyclerViewAdapter sectionAdapter;
    private RecyclerView recyclerView;

    @Override
    protected void startLoading() {
        super.startLoading();
        // Sent each time the base class starts a load, replacing what the list showed before.
        new ApiRequest<>(ApiClient.getApiEndpoint().getNoticeNewsList(), new NewsListSubscriber(this, this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.news_list_sr);
        recyclerView = (RecyclerView) findViewById(R.id.news_list_rv);
        // Declares that the RecyclerView's own size does not change with its contents, so item
        // changes do not relayout it.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created empty and wrapped as the only section; the subscriber is what
        // fills it.
        newsAdapter = new NewsAdapter(this, new NewsItemClickListener(this));
        sectionAdapter = new SectionedRecyclerViewAdapter();
        sectionAdapter.addSection(newsAdapter);
        recyclerView.setAdapter(sectionAdapter);
    }
}
