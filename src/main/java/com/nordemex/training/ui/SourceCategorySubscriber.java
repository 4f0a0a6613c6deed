/*
 * Subscriber for AddSourceActivity's source category request.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.vo.SourceGroup;

import java.util.List;

/**
 * Receives the source group list and hands it to AddSourceActivity.
 */
class SourceCategorySubscriber extends ErrorHandlingSubscriber {
    final AddSourceActivity activity;

    SourceCategorySubscriber(AddSourceActivity activity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = activity;
    }

    /**
     * Each emission replaces categories and rebinds the spinner, so a repeated emission resets the
     * spinner to the new data.
     */
    public void onSourcesLoaded(List<SourceGroup> data) {
        // The list is stored as given, with no copy.
        activity.categories = data;
        // The categories are assigned before the spinner is bound.
        activity.bindCategorySpinner(null);
    }

    @Override
    public void onNext(Object o) {
        // This is a raw cast, so a non-List item throws ClassCastException.
        onSourcesLoaded((List) o);
    }
}
