/*
 * Receives the source list for the list screen, stores it on the activity, shows it, and ends
 * loading when the stream completes.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.Source;

import java.util.List;

class SourceListSubscriber extends ErrorHandlingSubscriber {
    final SourceListActivity activity;

    SourceListSubscriber(SourceListActivity sourceListActivity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = sourceListActivity;
    }

    @Override
    public void onNext(Object o) {
        setSourceList((List<Source>) o);
    }

    public void setSourceList(List<Source> sources) {
        // Stores the list first, then rebinds the shown list.
        activity.sources = sources;
        activity.bindSources();
    }

    /**
     * The base class's completion handling runs first, then finishLoad.
     */
    @Override
    public void onCompleted() {
        super.onCompleted();
        activity.finishLoad();
    }
}
