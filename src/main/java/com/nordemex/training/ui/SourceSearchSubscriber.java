/*
 * Loads sources for the search-result screen, keeps those whose title contains the query, fills
 * the source section with them, and ends loading when the stream completes.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.Source;

import java.util.ArrayList;
import java.util.List;

class SourceSearchSubscriber extends ErrorHandlingSubscriber {
    final SearchResultActivity activity;

    SourceSearchSubscriber(SearchResultActivity searchResultActivity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = searchResultActivity;
    }

    /**
     * The title is lower-cased and then searched for activity.query as a substring. For example,
     * "Safety Manual" becomes "safety manual", which matches "manual". An empty query keeps every
     * source.
     */
    public void filterSources(List<Source> sources) {
        List<Source> filtered = new ArrayList<>();
        for (Source source : sources) {
            if (source.sourceTitle.toLowerCase().indexOf(activity.query) > -1) {
                filtered.add(source);
            }
        }

        // The section adapter is refreshed because the source adapter is one section inside it.
        activity.sourceAdapter.setItems(filtered);
        activity.sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        activity.finishLoad();
    }

    @Override
    public void onNext(Object o) {
        filterSources((List<Source>) o);
    }
}
