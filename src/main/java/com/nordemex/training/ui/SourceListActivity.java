/*
 * Lists the sources of one group. onCreate reads the group code and description from the intent
 * and sets up a one-section list. startLoading fetches every source with getSource, and
 * bindSources filters them to the group before showing them.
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
import com.nordemex.training.vo.Source;

import java.util.ArrayList;
import java.util.List;

public class SourceListActivity extends BaseActivity {

    /**
     * The full, unfiltered result of the last load. While it is null, bindSources does nothing.
     */
    List<Source> sources;
    private io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter sectionAdapter;
    private ItemBoxAdapter<Source> adapter;
    private RecyclerView recyclerView;
    /**
     * Null when the intent has no group extra, in which case bindSources shows every source.
     */
    private String groupCode;
    private String groupDesc;

    final void bindSources() {
        if (sources != null) {
            List<Source> list = new ArrayList<>();
            for (Source s : sources) {
                // With groupCode "G1" and sources in groups G1, G2, G1, the list gets the first
                // and third; with no groupCode all three pass. A source with a null
                // codeSourceGroup never matches a non-null groupCode.
                if (groupCode == null || groupCode.equals(s.codeSourceGroup)) {
                    list.add(s);
                }
            }
            adapter.setItems(list);
            // The RecyclerView holds sectionAdapter rather than the section, so the outer adapter
            // is told to redraw after the section's items change.
            sectionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void startLoading() {
        super.startLoading();
        // Counts this request as pending before it is sent. SourceListSubscriber receives this
        // activity as both target and context.
        pendingLoads++;
        new ApiRequest<>(ApiClient.getApiEndpoint().getSource(), new SourceListSubscriber(this, this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_source_list);
        groupCode = getIntent().getStringExtra("EXTRA_NAME_SOURCE_GROUP");
        groupDesc = getIntent().getStringExtra("EXTRA_NAME_SOURCE_GROUP_DESC");
        // Without a description extra, the title is left as it was.
        if (groupDesc != null) {
            setTitle(groupDesc);
        }
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.source_list_sr);
        recyclerView = (RecyclerView) findViewById(R.id.source_list_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemBoxAdapter<>(this, new SourceListCallback(this));
        sectionAdapter = new io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter();
        sectionAdapter.addSection(adapter);
        recyclerView.setAdapter(sectionAdapter);
    }
}
