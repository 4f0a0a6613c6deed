/*
 * Stores the fragment's own sources from a load and shows their first page in the resource
 * section. fragment.finishLoad is called once the stream completes.
 */
package com.nordemex.training.ui;

import android.content.Context;

import com.nordemex.training.network.ErrorHandlingSubscriber;
import com.nordemex.training.util.Utils;
import com.nordemex.training.vo.Source;

import java.util.List;

class BoxSourceCallback extends ErrorHandlingSubscriber {
    final BoxFragment fragment;

    BoxSourceCallback(BoxFragment fragment, Context context, boolean dismissOnComplete, boolean showToastOnError) {
        super(context, dismissOnComplete, showToastOnError);
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        fragment.finishLoad();
    }

    @Override
    public void onNext(Object o) {
        onSourcesLoaded((List<Source>) o);
    }

    public void onSourcesLoaded(List<Source> sources) {
        // The list is stored as received, with no filtering or copy. BoxSourceListener reads
        // exactly this list when it pages through Utils.page.
        fragment.mySources = sources;
        fragment.resourceAdapter.setItems(Utils.firstPage(fragment.mySources));
        fragment.sectionAdapter.notifyDataSetChanged();
    }
}
