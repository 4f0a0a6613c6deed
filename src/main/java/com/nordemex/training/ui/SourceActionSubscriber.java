/*
 * Subscribes to a source action on the source-detail screen.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;

class SourceActionSubscriber extends ErrorHandlingSubscriber {
    final SourceDetailActivity activity;

    SourceActionSubscriber(SourceDetailActivity sourceDetailActivity, Context context, boolean showProgress) {
        super(context, showProgress);
        this.activity = sourceDetailActivity;
    }

    /**
     * Receives the emitted String but acts on nothing, so success has no visible effect of its own
     * here.
     */
    public void onActionDone(String message) {
    }

    @Override
    public void onNext(Object o) {
        this.onActionDone((String) o);
    }
}
